/*
 * ApiResponseEvent subtype with type argument Nutifications, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Nutifications;

public class NutificationsLoadedEvent extends ApiResponseEvent<Nutifications> {
}
