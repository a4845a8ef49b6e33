package be.cylaro.cylaro.events;

/**
 * No payload; the event type alone is the whole signal.
 */
public class LoadUserEvent {

    // yes, this an empty event

}
