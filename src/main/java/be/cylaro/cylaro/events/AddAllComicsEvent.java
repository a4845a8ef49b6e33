/*
 * Carries one series id, set in the constructor and never changed afterwards.
 */
package be.cylaro.cylaro.events;

public class AddAllComicsEvent {
    private int serieId;

    public AddAllComicsEvent(int serieId) {
        this.serieId = serieId;
    }

    public int getSerieId() {
        return serieId;
    }
}
