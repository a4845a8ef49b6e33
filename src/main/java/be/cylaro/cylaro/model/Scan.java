package be.cylaro.cylaro.model;

/**
 * Result of a barcode lookup: the id of the comic found.
 */
public class Scan {

    private int id;

    public int getId() {
        return id;
    }
}
