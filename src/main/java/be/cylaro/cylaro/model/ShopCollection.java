/*
 * Pairs a list of Comic with its Paging; both are read-only here and may be null.
 */
package be.cylaro.cylaro.model;

import java.util.List;

public class ShopCollection {

    private Paging paging;
    private List<Comic> comics;

    public Paging getPaging() {
        return paging;
    }

    public List<Comic> getComics() {
        return comics;
    }
}
