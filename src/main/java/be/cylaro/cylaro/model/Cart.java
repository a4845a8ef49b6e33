/*
 * Shopping cart as received from the API: comics, totals, a tip string, the buyer and the delivery
 * choice. Two methods render the buyer's address and the delivery address as newline-separated
 * text. isValid decides whether checkout data is complete, and checks the delivery address only
 * when pickup and same-address are both off.
 */
package be.cylaro.cylaro.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Cart {

    private List<Comic> comics;
    private double subTotal;
    private double total;
    private double rest;
    private String tip;
    private int amount;
    private User user;
    private Delivery delivery;

    public List<Comic> getComics() {
        return comics;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getTotal() {
        return total;
    }

    public double getRest() {
        return rest;
    }

    public String getTip() {
        return tip;
    }

    public int getAmount() {
        return amount;
    }

    public User getUser() {
        return user;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    /**
     * Builds one line each for email, name, street, postal code with place, country and phone,
     * skipping empty ones. It returns an empty string when user is null or nothing is set.
     */
    public String getUserDetails() {
        List<String> details = new ArrayList<>();

        if (user != null) {
            if (StringUtils.isNoneEmpty(user.getEmail())) {
                details.add(user.getEmail());
            }

            // Nulls become empty and the result is trimmed, so a missing part leaves no stray
            // spaces. Firstname "Ann" with no lastname gives "Ann"; with neither set the line is
            // "" and is dropped.
            String name = String.format("%s %s",
                    StringUtils.defaultString(user.getFirstname()),
                    StringUtils.defaultString(user.getLastname())).trim();

            if (StringUtils.isNotEmpty(name)) {
                details.add(name);
            }

            String street = String.format("%s %s %s",
                    StringUtils.defaultString(user.getStreet()),
                    StringUtils.defaultString(user.getNr()),
                    StringUtils.defaultString(user.getBus())).trim();

            if (StringUtils.isNotEmpty(street)) {
                details.add(street);
            }

            String city = String.format("%s %s",
                    StringUtils.defaultString(user.getZip()),
                    StringUtils.defaultString(user.getLocation())).trim();

            if (StringUtils.isNotEmpty(city)) {
                details.add(city);
            }

            Country country = user.getCountry();

            if (country != null && StringUtils.isNotEmpty(user.getCountry().getTitle())) {
                details.add(country.getTitle());
            }

            if (StringUtils.isNotEmpty(user.getTelephone())) {
                details.add(user.getTelephone().trim());
            }
        }

        return StringUtils.join(details, "\n");
    }

    /**
     * Same layout as the user block, but with company after the name and no email line.
     */
    public String getDeliveryDetails() {
        List<String> details = new ArrayList<>();

        if (delivery != null) {
            String name = String.format("%s %s",
                    StringUtils.defaultString(delivery.getFirstname()),
                    StringUtils.defaultString(delivery.getLastname())).trim();

            if (StringUtils.isNotEmpty(name)) {
                details.add(name);
            }

            if (StringUtils.isNotEmpty(delivery.getCompany())) {
                details.add(delivery.getCompany());
            }

            String street = String.format("%s %s %s",
                    StringUtils.defaultString(delivery.getStreet()),
                    StringUtils.defaultString(delivery.getNr()),
                    StringUtils.defaultString(delivery.getBus())).trim();

            if (StringUtils.isNotEmpty(street)) {
                details.add(street);
            }

            String city = String.format("%s %s",
                    StringUtils.defaultString(delivery.getZip()),
                    StringUtils.defaultString(delivery.getLocation())).trim();

            if (StringUtils.isNotEmpty(city)) {
                details.add(city);
            }

            Country country = delivery.getCountry();

            if (country != null && StringUtils.isNotEmpty(delivery.getCountry().getTitle())) {
                // The country line is added only after at least one earlier line, so a delivery
                // holding only a country yields no address text.
                if (details.size() != 0) {
                    details.add(country.getTitle());
                }
            }

            if (StringUtils.isNotEmpty(delivery.getTelephone())) {
                details.add(delivery.getTelephone().trim());
            }
        }

        return StringUtils.join(details, "\n");
    }

    /**
     * When pickup or same-address is set, only the user must be valid; otherwise the delivery must
     * be valid too. Agreed conditions are required in both cases, and both user and delivery are
     * dereferenced without null checks.
     */
    public boolean isValid() {
        return (getDelivery().willPickup() || getDelivery().isSame()) ?
                (getUser().hasAgreedConditions() && getUser().isValid()) :
                (getUser().hasAgreedConditions() && getUser().isValid() && getDelivery().isValid());
    }

}
