/*
 * Model keyed by an int id, holding title, language, description, genre, image, cover and counts
 * of total and collected comics. Identity rests on id alone, so equals and hashCode agree for any
 * two objects with the same id.
 */
package be.cylaro.cylaro.model;

public class Serie {

    /**
     * ListType only names four modes; nothing in this class reads it.
     */
    public enum ListType {
        All, Complete, Incomplete, Search
    }

    private int id;
    private String title;
    private Language language;
    private String description;
    private Genre genre;
    private Image image;
    /**
     * totalComics and collectedComics are independent ints; nothing here keeps collected at or
     * below total.
     */
    private int totalComics;
    private int collectedComics;
    private Cover cover;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Language getLanguage() {
        return language;
    }

    public String getDescription() {
        return description;
    }

    public Genre getGenre() {
        return genre;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Throws NullPointerException when image is null.
     */
    public String getCoverUrl() {
        return image.getSmall();
    }

    public int getTotalComics() {
        return totalComics;
    }

    public int getCollectedComics() {
        return collectedComics;
    }

    /**
     * Ids alone decide equality, whatever the other fields hold; null or a non-Serie gives false,
     * and a subclass instance with the same id also matches.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Serie) {
            Serie other = (Serie) obj;
            return id == other.getId();
        }
        return false;
    }

    /** Follows equals: equal series share the hash of their id. */
    public int hashCode() {
        return id;
    }

}
