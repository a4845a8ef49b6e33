/*
 * Holds a list of Cover objects read from an API response.
 */
package be.cylaro.cylaro.model;

import java.util.List;

public class Covers {

    private List<Cover> covers;

    public List<Cover> getCovers() {
        return covers;
    }


}
