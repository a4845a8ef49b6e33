/*
 * ApiResponseEvent subtype with type argument Wishlist, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Wishlist;

public class WishlistLoadedEvent extends ApiResponseEvent<Wishlist> {
}
