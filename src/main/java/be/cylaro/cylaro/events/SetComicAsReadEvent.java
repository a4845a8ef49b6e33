/*
 * Wraps a single Comic object, fixed at construction and returned as is.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Comic;

public class SetComicAsReadEvent {
    private Comic comic;

    public SetComicAsReadEvent(Comic comic) {
        this.comic = comic;
    }

    public Comic getComic() {
        return comic;
    }
}
