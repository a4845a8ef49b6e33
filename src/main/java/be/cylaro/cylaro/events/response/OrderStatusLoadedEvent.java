/*
 * ApiResponseEvent subtype with type argument OrderStatus, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.OrderStatus;

public class OrderStatusLoadedEvent extends ApiResponseEvent<OrderStatus> {
}
