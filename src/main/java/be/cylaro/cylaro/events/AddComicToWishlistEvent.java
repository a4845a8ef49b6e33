/*
 * Wraps one comic id; the value is set once and only read afterwards.
 */
package be.cylaro.cylaro.events;

public class AddComicToWishlistEvent {
    private int comicId;

    public AddComicToWishlistEvent(int comicId) {
        this.comicId = comicId;
    }

    public int getComicId() {
        return comicId;
    }
}
