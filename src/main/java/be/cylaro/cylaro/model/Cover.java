package be.cylaro.cylaro.model;

import java.io.Serializable;

/**
 * An edition or cover type of a comic. The date is text; released uses 1 for true.
 */
public class Cover implements Serializable {

    private int id;
    private String title;
    private String date;
    private int released;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public boolean isReleased() {
        return released == 1;
    }
}
