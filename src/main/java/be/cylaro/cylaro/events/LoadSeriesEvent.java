/*
 * Describes a series request either by list type alone or as a paged text search, chosen by which
 * constructor is used.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Serie;

public class LoadSeriesEvent {

    private Serie.ListType listType;
    private int page;
    private String search;

    /**
     * Leaves page at 0 and search null, so only the list type carries a value.
     */
    public LoadSeriesEvent(Serie.ListType type) {
        this.listType = type;
    }

    public LoadSeriesEvent(int page, String search) {
        this.listType = Serie.ListType.Search;
        this.page = page;
        this.search = search;
    }

    public Serie.ListType getListType() {
        return listType;
    }

    public int getPage() {
        return page;
    }

    public String getSearch() { return search; }
}
