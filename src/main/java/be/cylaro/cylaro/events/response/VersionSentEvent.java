/*
 * ApiResponseEvent subtype with type argument VersionInfo, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.VersionInfo;

public class VersionSentEvent extends ApiResponseEvent<VersionInfo> {
}
