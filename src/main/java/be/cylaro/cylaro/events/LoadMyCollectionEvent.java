package be.cylaro.cylaro.events;

/**
 * Has no fields; any instance is interchangeable with any other.
 */
public class LoadMyCollectionEvent {

    // yes, this an empty event

}
