/*
 * Holds the id of one review, set once at construction.
 */
package be.cylaro.cylaro.events;

public class FlagReviewEvent {
    private int reviewId;

    public FlagReviewEvent(int reviewId) {
        this.reviewId = reviewId;
    }

    public int getReviewId() {
        return reviewId;
    }
}
