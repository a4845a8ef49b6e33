/*
 * Contract for address and contact details plus isValid; what counts as valid is left to each
 * implementation.
 */
package be.cylaro.cylaro.model;

public interface UserDetails {
    boolean isValid();

    String getFirstname();

    String getLastname();

    String getCompany();

    String getStreet();

    String getNr();

    String getZip();

    String getLocation();

    String getTelephone();

    String getEmail();

    String getBus();

    Country getCountry();

}
