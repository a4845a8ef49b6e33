package be.cylaro.cylaro.events;

/**
 * No payload at all; receiving this type is the whole message.
 */
public class LoadDiscoverEvent {

    // yes, this an empty event

}
