/*
 * Wraps a single status string, read only through its getter.
 */
package be.cylaro.cylaro.model;

public class OrderStatus {

    private String status;

    public String getStatus() {
        return status;
    }
}
