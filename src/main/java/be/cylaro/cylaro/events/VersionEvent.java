package be.cylaro.cylaro.events;

/**
 * No fields at all; only the event type carries meaning.
 */
public class VersionEvent {

    // yes, this an empty event

}
