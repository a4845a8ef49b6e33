/*
 * Distinct ApiResponseEvent subtype with type argument CartAmount, adding no members.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.CartAmount;

public class CartAmountLoadedEvent extends ApiResponseEvent<CartAmount> {
}
