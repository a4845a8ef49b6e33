/*
 * Holds one ISBN string, read from the API as nr.
 */
package be.cylaro.cylaro.model;

public class Isbn {

    private String nr;

    public String getNr() {
        return nr;
    }

}
