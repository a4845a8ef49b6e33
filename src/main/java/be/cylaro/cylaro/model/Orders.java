/*
 * Holds a list of Order entries; the getter returns the stored list, possibly null.
 */
package be.cylaro.cylaro.model;

import java.util.List;

public class Orders {

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
