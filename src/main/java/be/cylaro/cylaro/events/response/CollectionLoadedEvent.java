/*
 * ApiResponseEvent subtype with type argument ComicCollection, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.ComicCollection;

public class CollectionLoadedEvent extends ApiResponseEvent<ComicCollection> {
}
