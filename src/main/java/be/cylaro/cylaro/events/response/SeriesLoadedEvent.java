/*
 * ApiResponseEvent subtype over Series that also carries a Serie.ListType and an optional search
 * string, both set only by its constructors and exposed through getters.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.model.Series;

public class SeriesLoadedEvent extends ApiResponseEvent<Series> {

    private Serie.ListType listType;
    private String search;

    public SeriesLoadedEvent(Serie.ListType listType, String search) {
        super();
        this.listType = listType;
        this.search = search;
    }

    /**
     * Leaves search at its default null, so getSearch returns null for events built with only a
     * list type.
     */
    public SeriesLoadedEvent(Serie.ListType listType) {
        super();
        this.listType = listType;
    }

    public Serie.ListType getListType() {
        return listType;
    }

    public String getSearch() {
        return search;
    }
}
