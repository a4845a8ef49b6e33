/*
 * Model of a single order with its reference, payment id, creation time, status text and two
 * amounts, read through getters only.
 */
package be.cylaro.cylaro.model;

public class Order {

    /**
     * The status field is a plain String not limited to these values, so compare with equals; any
     * other value is kept as is.
     */
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_PAID = "paid";
    public static final String STATUS_FAILED = "failed";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_REFUNDED = "refunded";
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_CANCELLED = "cancelled";
    public static final String STATUS_CHARGED_BACK = "charged_back";

    private String refId;
    private String paymentId;
    private String createdAt;
    private String status;
    /**
     * total is kept as text while amount is an int; nothing here converts or relates the two.
     */
    private String total;
    private int amount;

    public String getRefId() {
        return refId;
    }

    public String getPaymentId() { return paymentId; }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public String getTotal() { return total; }
}
