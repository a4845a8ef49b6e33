package be.cylaro.cylaro.events;

/**
 * No fields, so every instance is alike; only the type carries meaning.
 */
public class LoadCountriesEvent {

    // yes, this an empty event

}
