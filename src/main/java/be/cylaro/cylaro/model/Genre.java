/*
 * Genre with a numeric id and a title read from the API.
 */
package be.cylaro.cylaro.model;

public class Genre {
    private int id;

    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
