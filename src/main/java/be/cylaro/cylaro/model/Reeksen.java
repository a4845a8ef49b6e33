/*
 * Mutable holder for a list of Reeks; the setter stores the given reference without copying it.
 */
package be.cylaro.cylaro.model;

import java.util.List;

public class Reeksen {

    private List<Reeks> reeksen;

    public List<Reeks> getReeksen() {
        return reeksen;
    }

    public void setReeksen(List<Reeks> reeksen) {
        this.reeksen = reeksen;
    }
}
