/*
 * ApiResponseEvent subtype with type argument UserResult, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.UserResult;

public class UserLoadedEvent extends ApiResponseEvent<UserResult> {
}
