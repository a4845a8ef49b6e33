/*
 * Holds one comic id, set in the constructor and only read afterwards.
 */
package be.cylaro.cylaro.events;

public class LoadComicDetailEvent {
    private int comicId;

    public LoadComicDetailEvent(int comicId) {
        this.comicId = comicId;
    }

    public int getComicId() {
        return comicId;
    }
}
