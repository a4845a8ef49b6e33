/*
 * Wraps a single review id, fixed when the object is built.
 */
package be.cylaro.cylaro.events;

public class LikeReviewEvent {
    private int reviewId;

    public LikeReviewEvent(int reviewId) {
        this.reviewId = reviewId;
    }

    public int getReviewId() {
        return reviewId;
    }
}
