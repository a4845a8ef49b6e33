/*
 * Distinct ApiResponseEvent subtype over Void, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;

public class SavedContestParticipationEvent extends ApiResponseEvent<Void> {
}
