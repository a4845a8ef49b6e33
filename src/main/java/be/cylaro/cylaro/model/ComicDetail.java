/*
 * Wraps a single Comic, readable and replaceable through its accessors.
 */
package be.cylaro.cylaro.model;

public class ComicDetail {

    private Comic comic;

    public Comic getComic() {
        return comic;
    }

    public void setComic(Comic comic) {
        this.comic = comic;
    }
}
