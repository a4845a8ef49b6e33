/*
 * Carries a single comic id that cannot change after construction.
 */
package be.cylaro.cylaro.events;

public class HideComicEvent {
    private int comicId;

    public HideComicEvent(int comicId) {
        this.comicId = comicId;
    }

    public int getComicId() {
        return comicId;
    }
}
