/*
 * Distinct ApiResponseEvent subtype with type argument Covers, adding no members.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Covers;

public class CoversLoadedEvent extends ApiResponseEvent<Covers> {
}
