/*
 * List of countries read from a JSON array under the key "answers".
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Countries {

    @SerializedName("answers")
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

}
