package be.cylaro.cylaro.model;

/**
 * One star bucket of a comic's ratings: the stars, their share in percent and their count.
 */
public class Rating {

    private int value;
    private int ratio;
    private int count;

    public int getValue() {
        return value;
    }

    public int getRatio() {
        return ratio;
    }

    public int getCount() {
        return count;
    }
}
