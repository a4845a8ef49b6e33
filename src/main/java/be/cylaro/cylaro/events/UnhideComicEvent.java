/*
 * Holds a single comic id, fixed when the object is built.
 */
package be.cylaro.cylaro.events;

public class UnhideComicEvent {
    private int comicId;

    public UnhideComicEvent(int comicId) {
        this.comicId = comicId;
    }

    public int getComicId() {
        return comicId;
    }
}
