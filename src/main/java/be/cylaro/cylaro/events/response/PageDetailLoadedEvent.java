/*
 * ApiResponseEvent subtype with type argument PageDetail, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.PageDetail;

public class PageDetailLoadedEvent extends ApiResponseEvent<PageDetail> {
}
