/*
 * Pairs a comic id with review text; the string is stored as given, with no check for null or
 * empty.
 */
package be.cylaro.cylaro.events;

public class AddReviewEvent {
    private int comicId;
    private String review;

    public AddReviewEvent(int comicId, String review) {
        this.comicId = comicId;
        this.review = review;
    }

    public int getComicId() {
        return comicId;
    }

    public String getReview() {
        return review;
    }
}
