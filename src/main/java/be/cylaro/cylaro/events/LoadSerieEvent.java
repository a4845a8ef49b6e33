/*
 * Holds a series id and a boolean sort flag, both set once in the constructor; the flag is read
 * through isNormalSort.
 */
package be.cylaro.cylaro.events;

public class LoadSerieEvent {
    private boolean normalSort;
    private int serieId;

    public LoadSerieEvent(boolean normalSort, int serieId) {
        this.normalSort = normalSort;
        this.serieId = serieId;
    }

    public int getSerieId() {
        return serieId;
    }

    public boolean isNormalSort() {
        return normalSort;
    }
}
