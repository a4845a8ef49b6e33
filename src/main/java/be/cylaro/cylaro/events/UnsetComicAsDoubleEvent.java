/*
 * Carries only a comic id, with no amount, set once at construction.
 */
package be.cylaro.cylaro.events;

public class UnsetComicAsDoubleEvent {
    private int comicId;

    public UnsetComicAsDoubleEvent(int comicId) {
        this.comicId = comicId;
    }

    public int getComicId() {
        return comicId;
    }
}
