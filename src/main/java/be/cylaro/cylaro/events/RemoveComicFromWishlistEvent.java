/*
 * Wraps one Comic object by reference; it is set once and only read afterwards.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Comic;

public class RemoveComicFromWishlistEvent {
    private Comic comic;

    public RemoveComicFromWishlistEvent(Comic comic) {
        this.comic = comic;
    }

    public Comic getComic() {
        return comic;
    }
}
