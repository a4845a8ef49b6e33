/*
 * Cart extended with a reference id and a creation time, both kept as strings.
 */
package be.cylaro.cylaro.model;

public class CartOrder extends Cart {

    private String refId;
    private String createdAt;

    public String getRefId() {
        return refId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}
