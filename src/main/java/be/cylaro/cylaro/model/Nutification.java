/*
 * Model of one notification item with a type, subject and message, read and viewed flags, a
 * creation time and a linked Comic.
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

public class Nutification {

    public static final String TYPE_LIKE="like";
    public static final String TYPE_NEW_RELEASE="new_release";
    public static final String TYPE_REVIEW="review";
    public static final String TYPE_FOR_SALE="for_sale";


    private int id;
    /**
     * type keeps the raw string; nothing checks it against the TYPE_ constants, so compare with
     * equals, for example TYPE_LIKE.equals(getType()).
     */
    private String type;
    private String subject;
    private String message;
    private int read;
    private int viewed;

    @SerializedName("created_at")
    private String createdAt;

    private Comic comic;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only an exact 1 counts as read or viewed; 0, 2 or any other value gives false.
     */
    public boolean isRead() {
        return read==1;
    }

    public boolean isViewed() {
        return viewed==1;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Comic getComic() {
        return comic;
    }

}
