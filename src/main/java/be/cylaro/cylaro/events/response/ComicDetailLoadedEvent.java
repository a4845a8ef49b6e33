/*
 * ApiResponseEvent subtype with type argument ComicDetail, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.ComicDetail;

public class ComicDetailLoadedEvent extends ApiResponseEvent<ComicDetail> {
}
