/*
 * Country extended with three decimal values that Gson reads from the fields minus_50, minus_100
 * and free. The getters expose them under camel-case names.
 */
package be.cylaro.cylaro.model;

import java.io.Serializable;

public class Country extends Answer implements Serializable {

    public static final int BELGIUM = 1;

    private double minus_50;
    private double minus_100;
    private double free;

    public double getMinus50() {
        return minus_50;
    }

    public double getMinus100() {
        return minus_100;
    }

    public double getFree() {
        return free;
    }

}
