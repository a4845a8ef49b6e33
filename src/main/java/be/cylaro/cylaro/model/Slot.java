package be.cylaro.cylaro.model;

/**
 * A block of a page: type 1 is the hero (a banner collection), type 2 a horizontal row.
 */
public class Slot {

    private int type;
    private String title;
    private Collection collection;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Collection getCollection() {
        return collection;
    }
}
