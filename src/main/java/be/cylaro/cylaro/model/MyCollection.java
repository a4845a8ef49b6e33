/*
 * Read-only holder for a collection summary: twelve ComicCollection groups and four int counts
 * (complete and incomplete series, total, percentage). There are no setters or constructor, so the
 * private fields keep their defaults, null or 0, unless set by reflection. Callers only read
 * through the getters, and toString prints the whole tree.
 */
package be.cylaro.cylaro.model;

import org.apache.commons.lang3.builder.RecursiveToStringStyle;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class MyCollection {

    private ComicCollection missingComicsInCollection;
    private ComicCollection expectedComicsInCollection;
    private ComicCollection comicsInCollection;
    private ComicCollection lentComicsInCollection;
    private ComicCollection bestComicsInCollection;
    private ComicCollection comicsWithReviews;
    private ComicCollection unreadComicsInCollection;
    /**
     * The series counts are plain ints, unlike the comic groups, so an unset value reads as 0
     * rather than null.
     */
    private int completeSeriesInCollection;
    private int incompleteSeriesInCollection;
    private ComicCollection firstEditionComicsInCollection;
    private ComicCollection signedComicsInCollection;
    private ComicCollection luxeComicsInCollection;
    private ComicCollection doubleComicsInCollection;
    private ComicCollection comicsWithNotesInCollection;
    /**
     * total and percentage are stored as given; nothing here derives percentage from total or
     * keeps it within 0 to 100.
     */
    private int total;
    private int percentage;

    /**
     * Each getter hands back the stored reference, not a copy, and returns null for a group that
     * was never set.
     */
    public ComicCollection getMissingComicsInCollection() {
        return missingComicsInCollection;
    }

    public ComicCollection getExpectedComicsInCollection() {
        return expectedComicsInCollection;
    }

    public ComicCollection getComicsInCollection() {
        return comicsInCollection;
    }

    public ComicCollection getLentComicsInCollection() {
        return lentComicsInCollection;
    }

    public ComicCollection getBestComicsInCollection() {
        return bestComicsInCollection;
    }

    public ComicCollection getComicsWithReviews() {
        return comicsWithReviews;
    }

    public ComicCollection getUnreadComicsInCollection() {
        return unreadComicsInCollection;
    }

    public int getCompleteSeriesInCollection() {
        return completeSeriesInCollection;
    }

    public int getIncompleteSeriesInCollection() {
        return incompleteSeriesInCollection;
    }

    public ComicCollection getFirstEditionComicsInCollection() {
        return firstEditionComicsInCollection;
    }

    public ComicCollection getSignedComicsInCollection() {
        return signedComicsInCollection;
    }

    public ComicCollection getLuxeComicsInCollection() {
        return luxeComicsInCollection;
    }

    public ComicCollection getDoubleComicsInCollection() {
        return doubleComicsInCollection;
    }

    public ComicCollection getComicsWithNotesInCollection() {
        return comicsWithNotesInCollection;
    }

    public int getTotal() {
        return total;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * RecursiveToStringStyle makes the builder descend into each nested ComicCollection by
     * reflection instead of calling its toString, so the output grows with every group.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, new RecursiveToStringStyle()).toString();
    }
}
