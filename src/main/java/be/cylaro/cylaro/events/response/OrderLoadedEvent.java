package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Cart;

/**
 * Typed with Cart, not Orders or OrderStatus, the same as CartLoadedEvent.
 */
public class OrderLoadedEvent extends ApiResponseEvent<Cart> {
}
