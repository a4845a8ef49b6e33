package be.cylaro.cylaro.util;

import be.cylaro.cylaro.Constants;

/**
 * Euro prices as shown in the shop, the cart and the orders.
 */
public class ShopUtil {

    /**
     * The API sends some prices as text; it is shown as it came, e.g. "12.50" gives "€ 12.50".
     */
    public static String formatPrice(String price) {
        return String.format("%s %s", Constants.EURO, price);
    }

    /**
     * Two decimals in the device's number format, e.g. 12.5 gives "€ 12,50" in Dutch.
     */
    public static String formatPrice(double price) {
        return String.format("%s %.2f", Constants.EURO, price);
    }
}
