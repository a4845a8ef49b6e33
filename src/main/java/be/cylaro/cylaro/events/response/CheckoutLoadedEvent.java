/*
 * Distinct ApiResponseEvent subtype with type argument Checkout, adding no members.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Checkout;

public class CheckoutLoadedEvent extends ApiResponseEvent<Checkout> {
}
