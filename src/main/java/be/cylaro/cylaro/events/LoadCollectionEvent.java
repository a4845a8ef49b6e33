/*
 * Bundles a page number, two collection ids and a search string for one collection request; all
 * four are fixed at construction and no ranges are checked.
 */
package be.cylaro.cylaro.events;

public class LoadCollectionEvent {
    private int page;
    private int collectionId;
    private int collectionValueId;
    /**
     * Stored as given, so it may be null or empty if the caller passes that.
     */
    private String search;

    public LoadCollectionEvent(int page, int collectionId, int collectionValueId, String search) {
        this.page = page;
        this.collectionId = collectionId;
        this.collectionValueId = collectionValueId;
        this.search = search;
    }

    public int getPage() {
        return page;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public int getCollectionValueId() {
        return collectionValueId;
    }

    public String getSearch() {
        return search;
    }
}
