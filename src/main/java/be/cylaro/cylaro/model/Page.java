/*
 * A titled page built from its list of slots; each slot carries its own type and collection.
 */
package be.cylaro.cylaro.model;

import java.util.List;

public class Page {

    private String title;
    private List<Slot> slots;

    public String getTitle() {
        return title;
    }

    public List<Slot> getSlots() {
        return slots;
    }
}
