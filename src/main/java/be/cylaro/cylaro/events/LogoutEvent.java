package be.cylaro.cylaro.events;

/**
 * Has no fields; receiving this type is the entire message.
 */
public class LogoutEvent {

    // yes, this an empty event

}
