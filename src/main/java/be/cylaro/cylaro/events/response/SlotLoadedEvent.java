/*
 * ApiResponseEvent subtype with type argument SlotDetail, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.SlotDetail;

public class SlotLoadedEvent extends ApiResponseEvent<SlotDetail> {
}
