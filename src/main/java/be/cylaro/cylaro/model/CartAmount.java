/*
 * Holds one integer amount value read from an API response.
 */
package be.cylaro.cylaro.model;

public class CartAmount {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
