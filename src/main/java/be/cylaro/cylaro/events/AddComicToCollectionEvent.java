/*
 * Carries a single comic id, fixed at construction because no setter exists.
 */
package be.cylaro.cylaro.events;

public class AddComicToCollectionEvent {
    private int comicId;

    public AddComicToCollectionEvent(int comicId) {
        this.comicId = comicId;
    }

    public int getComicId() {
        return comicId;
    }
}
