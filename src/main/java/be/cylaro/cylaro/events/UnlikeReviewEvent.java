/*
 * Carries a single review id that cannot change after construction.
 */
package be.cylaro.cylaro.events;

public class UnlikeReviewEvent {
    private int reviewId;

    public UnlikeReviewEvent(int reviewId) {
        this.reviewId = reviewId;
    }

    public int getReviewId() {
        return reviewId;
    }
}
