package be.cylaro.cylaro.events;

/**
 * Carries nothing; handlers cannot tell instances apart, only the type.
 */
public class LoadCoversEvent {

    // yes, this an empty event

}
