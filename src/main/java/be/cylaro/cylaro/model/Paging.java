package be.cylaro.cylaro.model;

/**
 * The page this reply holds (1-based) and the number of pages there are.
 */
public class Paging {

    private int page;
    private int pages;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }
}
