/*
 * Carries a whole Comic object by reference rather than just its id, fixed at construction.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Comic;

public class RemoveComicFromCollectionEvent {
    private Comic comic;

    public RemoveComicFromCollectionEvent(Comic comic) {
        this.comic = comic;
    }

    public Comic getComic() {
        return comic;
    }
}
