/*
 * Pairs a comic id with an integer amount; the amount is not range-checked, so zero or negatives
 * are kept as given.
 */
package be.cylaro.cylaro.events;

public class SetComicAsDoubleEvent {
    private int comicId;
    private int amount;

    public SetComicAsDoubleEvent(int comicId, int amount) {
        this.comicId = comicId;
        this.amount = amount;
    }

    public int getComicId() {
        return comicId;
    }

    public int getAmount() { return amount; }
}
