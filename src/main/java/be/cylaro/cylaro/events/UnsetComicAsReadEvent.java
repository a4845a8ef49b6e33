/*
 * Wraps one Comic object by reference; it is set once and only read afterwards.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Comic;

public class UnsetComicAsReadEvent {
    private Comic comic;

    public UnsetComicAsReadEvent(Comic comic) {
        this.comic = comic;
    }

    public Comic getComic() {
        return comic;
    }
}
