/*
 * Carries one stripweb id, set in the constructor and never changed.
 */
package be.cylaro.cylaro.events;

public class StripwebEvent {
    private int stripwebId;

    public StripwebEvent(int stripwebId) {
        this.stripwebId = stripwebId;
    }

    public int getStripwebId() {
        return stripwebId;
    }
}
