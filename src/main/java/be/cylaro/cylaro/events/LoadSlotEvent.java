/*
 * Pairs a page number with a slot id, both fixed at construction and returned unchanged.
 */
package be.cylaro.cylaro.events;

public class LoadSlotEvent {
    private int page;
    private int slotId;

    public LoadSlotEvent(int page, int slotId) {
        this.page = page;
        this.slotId = slotId;
    }

    public int getPage() {
        return page;
    }

    public int getSlotId() {
        return slotId;
    }
}
