/*
 * ApiResponseEvent subtype with type argument Session, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Session;

public class FacebookUserLoggedInEvent extends ApiResponseEvent<Session> {
}
