package be.cylaro.cylaro.events;

/**
 * Carries no data, so all instances are interchangeable.
 */
public class LoadWishlistEvent {

    // yes, this an empty event

}
