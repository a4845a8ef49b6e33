/*
 * Entry for an info list: an id from the constants below plus string resource ids for its title
 * and description.
 */
package be.cylaro.cylaro.model;

public class InfoItem {

    /**
     * Fixed ids from 0 to 8 that identify each entry, passed in through the constructor.
     */
    public final static int PROFILE = 0;
    public final static int FEEDBACK = 1;
    public final static int FAQ = 2;
    public final static int FACEBOOK = 3;
    public final static int RATING = 4;
    public final static int SHARE = 5;
    public final static int IXVOFEN = 6;
    public final static int TERMS = 7;
    public final static int PRIVACY = 8;

    private int id;

    private int titleResId;
    private int descResId;

    public InfoItem(int id, int titleResId, int descResId) {
        this.id = id;
        this.titleResId = titleResId;
        this.descResId = descResId;
    }

    public int getId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDescResId() {
        return descResId;
    }
}
