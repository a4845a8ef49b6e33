package be.cylaro.cylaro.events;

/**
 * Carries no data; receivers react to the event type alone.
 */
public class ClickedSaveEvent {
    // yes, this an empty event
}
