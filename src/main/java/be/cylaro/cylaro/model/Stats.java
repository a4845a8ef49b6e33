/*
 * Mutable bag of eight int counters for a collection: new, expected, missing and owned comics,
 * incomplete and complete series, lent and unread comics. Each counter has a plain getter and
 * setter with no checks, so negative or inconsistent values are stored as given and unset counters
 * read 0.
 */
package be.cylaro.cylaro.model;

public class Stats {
    /**
     * Seven of these names also appear in MyCollection, where the comic ones are groups rather
     * than counts; newComicsInCollection appears only here.
     */
    private int newComicsInCollection;
    private int expectedComicsInCollection;
    private int missingComicsInCollection;
    private int comicsInCollection;
    private int incompleteSeriesInCollection;
    /**
     * Complete and incomplete series are separate counts; nothing keeps their sum tied to any
     * other field.
     */
    private int completeSeriesInCollection;
    private int lentComicsInCollection;
    private int unreadComicsInCollection;

    public int getNewComicsInCollection() {
        return newComicsInCollection;
    }

    /**
     * Setters overwrite without range checks, so keeping a count at zero or above is up to the
     * caller.
     */
    public void setNewComicsInCollection(int newComicsInCollection) {
        this.newComicsInCollection = newComicsInCollection;
    }

    public int getExpectedComicsInCollection() {
        return expectedComicsInCollection;
    }

    public void setExpectedComicsInCollection(int expectedComicsInCollection) {
        this.expectedComicsInCollection = expectedComicsInCollection;
    }

    public int getMissingComicsInCollection() {
        return missingComicsInCollection;
    }

    public void setMissingComicsInCollection(int missingComicsInCollection) {
        this.missingComicsInCollection = missingComicsInCollection;
    }

    public int getComicsInCollection() {
        return comicsInCollection;
    }

    public void setComicsInCollection(int comicsInCollection) {
        this.comicsInCollection = comicsInCollection;
    }

    public int getIncompleteSeriesInCollection() {
        return incompleteSeriesInCollection;
    }

    public void setIncompleteSeriesInCollection(int incompleteSeriesInCollection) {
        this.incompleteSeriesInCollection = incompleteSeriesInCollection;
    }

    public int getCompleteSeriesInCollection() {
        return completeSeriesInCollection;
    }

    public void setCompleteSeriesInCollection(int completeSeriesInCollection) {
        this.completeSeriesInCollection = completeSeriesInCollection;
    }

    public int getLentComicsInCollection() {
        return lentComicsInCollection;
    }

    public void setLentComicsInCollection(int lentComicsInCollection) {
        this.lentComicsInCollection = lentComicsInCollection;
    }

    public int getUnreadComicsInCollection() {
        return unreadComicsInCollection;
    }

    public void setUnreadComicsInCollection(int unreadComicsInCollection) {
        this.unreadComicsInCollection = unreadComicsInCollection;
    }
}
