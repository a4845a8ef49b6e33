/*
 * ApiResponseEvent subtype with type argument Countries, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Countries;

public class CountriesLoadedEvent extends ApiResponseEvent<Countries> {
}
