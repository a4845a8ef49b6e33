/*
 * Carries one Comic object by reference, fixed at construction and read through getComic.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Comic;

public class UnsetComicAsLentEvent {
    private Comic comic;

    public UnsetComicAsLentEvent(Comic comic) {
        this.comic = comic;
    }

    public Comic getComic() {
        return comic;
    }
}
