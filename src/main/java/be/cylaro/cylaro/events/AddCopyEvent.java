/*
 * Pairs a comic id with a Copy object; both are set in the constructor and exposed only through
 * getters.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Copy;

public class AddCopyEvent {
    private int comicId;
    private Copy copy;

    public AddCopyEvent(int comicId, Copy copy) {
        this.comicId = comicId;
        this.copy = copy;
    }

    public int getComicId() {
        return comicId;
    }

    public Copy getCopy() {
        return copy;
    }
}
