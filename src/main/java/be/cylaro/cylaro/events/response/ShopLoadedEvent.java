/*
 * ApiResponseEvent subtype with type argument ShopCollection, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.ShopCollection;

public class ShopLoadedEvent extends ApiResponseEvent<ShopCollection> {
}
