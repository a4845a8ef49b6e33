/*
 * ApiResponseEvent subtype with type argument RatingDetail, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.RatingDetail;

public class RatingDetailLoadedEvent extends ApiResponseEvent<RatingDetail> {
}
