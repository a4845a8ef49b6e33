/*
 * Pairs one page of series with the paging that says which page it is and how many pages exist.
 */
package be.cylaro.cylaro.model;

import java.util.List;

/**
 * One page of series.
 */
public class Series {

    private List<Serie> series;
    private Paging paging;

    public List<Serie> getSeries() {
        return series;
    }

    public Paging getPaging() {
        return paging;
    }
}
