/*
 * Pairs a comic id with an integer rating; no bounds are enforced on the rating here.
 */
package be.cylaro.cylaro.events;

public class RateComicEvent {
    private int comicId;
    private int rating;

    public RateComicEvent(int comicId, int rating) {
        this.comicId = comicId;
        this.rating = rating;
    }

    public int getComicId() {
        return comicId;
    }

    public int getRating() {
        return rating;
    }
}
