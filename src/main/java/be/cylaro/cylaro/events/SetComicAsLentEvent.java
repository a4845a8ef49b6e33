/*
 * Carries one Comic object by reference, set once in the constructor.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Comic;

public class SetComicAsLentEvent {
    private Comic comic;

    public SetComicAsLentEvent(Comic comic) {
        this.comic = comic;
    }

    public Comic getComic() {
        return comic;
    }
}
