/*
 * Pairs a comic id with a page number; neither value is range-checked, so a page of zero or below
 * is kept as given.
 */
package be.cylaro.cylaro.events;

public class LoadRatingDetailEvent {
    private int comicId;
    private int page;

    public LoadRatingDetailEvent(int comicId, int page) {
        this.comicId = comicId;
        this.page = page;
    }

    public int getComicId() {
        return comicId;
    }

    public int getPage() {
        return page;
    }
}
