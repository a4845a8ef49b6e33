/*
 * Distinct ApiResponseEvent subtype with type argument Badge, adding no members.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Badge;

public class BadgeLoadedEvent extends ApiResponseEvent<Badge> {
}
