/*
 * Id and display title of an author, read-only, with no setters.
 */
package be.cylaro.cylaro.model;

public class Author {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
