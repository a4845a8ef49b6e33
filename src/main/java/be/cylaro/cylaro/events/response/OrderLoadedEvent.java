package be.cylaro.cylaro.events.response;

/**
 * A CartLoadedEvent, so the cart listeners also receive a loaded order.
 */
public class OrderLoadedEvent extends CartLoadedEvent {
}
