/*
 * ApiResponseEvent subtype with type argument Cart, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Cart;

public class CartLoadedEvent extends ApiResponseEvent<Cart> {
}
