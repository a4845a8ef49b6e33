package be.cylaro.cylaro.model;

import java.util.List;

/**
 * One page of comics. The total counts the whole list, not just this page; the serie is only set
 * when the list is a series.
 */
public class ComicCollection {

    private List<Comic> comics;
    private int total;
    private Paging paging;
    private Serie serie;

    public List<Comic> getComics() {
        return comics;
    }

    public int getTotal() {
        return total;
    }

    public Paging getPaging() {
        return paging;
    }

    public Serie getSerie() {
        return serie;
    }
}
