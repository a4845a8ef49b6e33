/*
 * Holds a single series id, set once in the constructor.
 */
package be.cylaro.cylaro.events;

public class ReadAllComicsEvent {
    private int serieId;

    public ReadAllComicsEvent(int serieId) {
        this.serieId = serieId;
    }

    public int getSerieId() {
        return serieId;
    }
}
