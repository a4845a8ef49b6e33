/*
 * Holds four URL strings, one for each size of the same image. It is Serializable so that Contest
 * and its prizes, which hold an Image, can be put in a Bundle.
 */
package be.cylaro.cylaro.model;

import java.io.Serializable;

/**
 * The URLs of one image in four sizes.
 */
public class Image implements Serializable {

    private String small;
    private String medium;
    private String large;
    private String xlarge;

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    public String getLarge() {
        return large;
    }

    public String getXlarge() {
        return xlarge;
    }
}
