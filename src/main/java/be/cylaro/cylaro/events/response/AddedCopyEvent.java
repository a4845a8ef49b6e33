/*
 * Distinct ApiResponseEvent subtype with type argument Copy, adding no members.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Copy;

public class AddedCopyEvent extends ApiResponseEvent<Copy> {
}
