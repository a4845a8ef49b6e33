/*
 * Holds one integer badge value read from an API response.
 */
package be.cylaro.cylaro.model;

public class Badge {

    private int badge;

    public int getBadge() {
        return badge;
    }
}
