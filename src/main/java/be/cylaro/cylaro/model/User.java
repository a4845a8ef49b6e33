/*
 * Holds the profile fields, with getters for all of them and setters for most. The birthday is
 * kept as API text and parsed on demand by getBirthdayDate, which getBirthdayString reuses for
 * display. Gender is kept as the API string and mapped to the enum through findByApiValue. isValid
 * checks the fields an address needs.
 */
package be.cylaro.cylaro.model;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.List;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;

/**
 * The logged-in user's profile, also the buyer's details of the cart. The birthday is text as
 * "yyyy-MM-dd", where "0000-00-00" means none. The conditions flag uses 1 for true.
 */
public class User implements UserDetails, Serializable {

    /**
     * Each constant pairs the string the API uses with the string resource shown to the user.
     */
    public enum Gender {
        MALE("male", R.string.gender_male),
        FEMALE("female", R.string.gender_female),
        UNKNOWN("unknown", R.string.gender_unknown),
        X("x", R.string.gender_x);

        private final String apiValue;
        private final int nameRes;

        Gender(String apiValue, int nameRes) {
            this.apiValue = apiValue;
            this.nameRes = nameRes;
        }

        /**
         * Returns null for a null or unknown value.
         */
        public static Gender findByApiValue(String apiValue) {
            // A linear search over the constants with an exact, case-sensitive match, so "Male"
            // gives null; calling equals on the constant's value keeps a null argument from
            // throwing.
            for (Gender gender : values()) {
                if (gender.apiValue.equals(apiValue)) {
                    return gender;
                }
            }
            return null;
        }

        public String getApiValue() {
            return apiValue;
        }

        public int getNameRes() {
            return nameRes;
        }
    }

    private String email;
    private String firstname;
    private String lastname;
    private String company;
    private String street;
    private String nr;
    private String bus;
    private String zip;
    private String location;
    private String telephone;
    private Country country;
    private String birthday;
    /**
     * Kept as the raw API string rather than a Gender, so a value the enum doesn't know is kept
     * unchanged.
     */
    private String gender;
    /**
     * An Integer rather than an int, so a missing value stays null instead of becoming 0.
     */
    private Integer newsletter;
    private Answer reference;
    private Answer comics;
    private Answer store;
    private List<Language> languages;
    private String avatar;
    /**
     * Read only through hasAgreedConditions; there is no setter.
     */
    private int conditions;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCompany() {
        return company;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns null when there is no birthday. Only the date part is read, because a birthday set
     * from a DateTime holds the time as well.
     */
    public DateTime getBirthdayDate() {
        if (StringUtils.isEmpty(birthday) || birthday.equals("0000-00-00")) {
            return null;
        }
        // StringUtils.left keeps the first 10 characters, so "1990-05-17T00:00:00" becomes
        // "1990-05-17"; a shorter string is kept whole.
        return Constants.DATE_PARSER.parseDateTime(StringUtils.left(birthday, 10));
    }

    public String getBirthdayString() {
        DateTime date = getBirthdayDate();
        // With no birthday this returns null rather than an empty string; otherwise the parsed
        // date is printed with the display formatter.
        return date != null ? Constants.DATE_FORMATTER.print(date) : null;
    }

    /**
     * The API value of the gender, see Gender.getApiValue().
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * May be null when the reply had no value, and unboxing null into an int throws.
     */
    public Integer getNewsletter() {
        return newsletter;
    }

    public Answer getReference() {
        return reference;
    }

    public void setReference(Answer reference) {
        this.reference = reference;
    }

    public Answer getComics() {
        return comics;
    }

    public void setComics(Answer comics) {
        this.comics = comics;
    }

    public Answer getStore() {
        return store;
    }

    public void setStore(Answer store) {
        this.store = store;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean hasAgreedConditions() {
        // Only exactly 1 counts as agreed; 0, a missing value or any other number reads as false.
        return conditions == 1;
    }

    /**
     * isNoneEmpty is false when any of the eight values is null or empty, but whitespace-only
     * values pass.
     */
    public boolean isValid() {
        // Company and bus are optional, as on the details form. Every other text field must be
        // non-empty and a country must be set.
        return StringUtils.isNoneEmpty(firstname, lastname, email, street, nr, zip, location, telephone) && country != null;
    }
}
