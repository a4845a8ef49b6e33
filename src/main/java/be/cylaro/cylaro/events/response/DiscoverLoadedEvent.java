/*
 * ApiResponseEvent subtype with type argument Discover, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Discover;

public class DiscoverLoadedEvent extends ApiResponseEvent<Discover> {
}
