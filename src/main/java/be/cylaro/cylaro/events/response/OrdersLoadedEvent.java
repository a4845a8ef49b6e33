/*
 * ApiResponseEvent subtype with type argument Orders, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Orders;

public class OrdersLoadedEvent extends ApiResponseEvent<Orders> {
}
