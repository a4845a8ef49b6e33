/*
 * ApiResponseEvent subtype with type argument MyCollection, adding no members of its own.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.MyCollection;

public class MyCollectionLoadedEvent extends ApiResponseEvent<MyCollection> {
}
