/*
 * Delivery choice and address for a cart, decoded from JSON keys that all carry a "delivery"
 * prefix. It implements UserDetails so it can be handled like a user address, and isValid checks
 * the fields needed when this address is used.
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

public class Delivery implements UserDetails {

    /**
     * 1 means pickup; read by willPickup.
     */
    @SerializedName("deliveryPickup")
    private int pickup;

    @SerializedName("deliveryFirstname")
    private String firstname;

    @SerializedName("deliveryLastname")
    private String lastname;

    @SerializedName("deliveryCompany")
    private String company;

    @SerializedName("deliveryStreet")
    private String street;

    /**
     * The JSON key deliveryNr fills number, which is exposed as getNr.
     */
    @SerializedName("deliveryNr")
    private String number;

    @SerializedName("deliveryBus")
    private String bus;

    @SerializedName("deliveryZip")
    private String zip;

    @SerializedName("deliveryLocation")
    private String location;

    @SerializedName("deliveryTelephone")
    private String telephone;

    @SerializedName("deliveryCountry")
    private Country country;

    @SerializedName("deliveryCharge")
    private double charge;

    /**
     * 1 makes Cart.isValid skip checking this address.
     */
    @SerializedName("deliveryIsSame")
    private int isSame;

    @SerializedName("deliveryComments")
    private String comments;

    public boolean willPickup() {
        return pickup == 1;
    }

    public boolean isSame() {
        return isSame == 1;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCompany() {
        return company;
    }

    public String getStreet() {
        return street;
    }

    public String getNr() {
        return number;
    }

    public String getBus() {
        return bus;
    }

    @Override
    public String getZip() {
        return zip;
    }

    /**
     * Always an empty string; a delivery holds no email.
     */
    @Override
    public String getEmail() {
        return "";
    }

    public String getLocation() {
        return location;
    }

    public String getTelephone() {
        return telephone;
    }

    public Country getCountry() {
        return country;
    }

    public double getCharge() {
        return charge;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Requires firstname, lastname, street, number, zip, location and telephone all to be
     * non-empty, plus a non-null country. Company, bus and comments are optional.
     */
    public boolean isValid() {
        return StringUtils.isNoneEmpty(firstname, lastname, street, number, zip, location, telephone) && country != null;
    }
}
