package be.cylaro.cylaro.model;

import java.io.Serializable;

/**
 * A user's review of a comic. created_at is shown as sent. liked and own use 1 for true and are
 * seen from the current user.
 */
public class Review implements Serializable {

    private int id;
    private int rating;
    private String review;
    private User user;
    private String created_at;
    private int likes;
    private int liked;
    private int own;

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public User getUser() {
        return user;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked == 1;
    }

    public void setLiked(boolean liked) {
        this.liked = liked ? 1 : 0;
    }

    public boolean isOwn() {
        return own == 1;
    }
}
