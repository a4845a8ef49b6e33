/*
 * Holds a single series id, fixed at construction since no setter exists.
 */
package be.cylaro.cylaro.events;

public class AddAllComicsToWishlistEvent {
    private int serieId;

    public AddAllComicsToWishlistEvent(int serieId) {
        this.serieId = serieId;
    }

    public int getSerieId() {
        return serieId;
    }
}
