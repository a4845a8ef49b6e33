/*
 * ApiResponseEvent subtype with type argument ContestDetail, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.ContestDetail;

public class ContestLoadedEvent extends ApiResponseEvent<ContestDetail> {
}
