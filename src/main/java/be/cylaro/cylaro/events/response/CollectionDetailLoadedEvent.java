/*
 * ApiResponseEvent subtype with type argument CollectionDetail, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.CollectionDetail;

public class CollectionDetailLoadedEvent extends ApiResponseEvent<CollectionDetail> {
}
