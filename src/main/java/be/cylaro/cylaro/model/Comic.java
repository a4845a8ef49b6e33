/*
 * Comic as decoded by Gson, with library state (collection, read, wishlist, lent, hidden),
 * ratings, reviews, authors and shop fields. Most flags arrive as integers: the boolean getters
 * compare with 1, so any other value reads as false, and the setters write back 1 or 0. Identity
 * is the numeric id alone, which lets lists and sets match a comic across separate responses.
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Comic {

    /**
     * Orders by number, then title. The number is zero-padded to nine digits so string order
     * matches numeric order: 5 "Zeta" becomes "000000005Zeta" and sorts before 12 "Alpha" as
     * "000000012Alpha". Equal numbers fall back to title order, and a null title compares as the
     * text "null".
     */
    public static Comparator<Comic> SORT_BY_NUMBER = new Comparator<Comic>() {
        @Override
        public int compare(Comic c1, Comic c2) {
            return String.format("%09d%s", c1.getNr(), c1.getTitle())
                    .compareTo(String.format("%09d%s", c2.getNr(), c2.getTitle()));
        }
    };

    private int id;
    private int nr;
    private String title;
    private Image image;
    private Serie serie;
    private String description;
    private Publisher publisher;
    private String expectedReleaseDate;
    private String releaseDate;
    private int inCollection;
    private int isNew;
    private int isRead;
    private int isRecommended;
    private int inWishlist;
    private int isLent;
    private String lentTo;
    private int hidden;
    private int rating;
    private int nrRatings;
    private double avgRating;
    private int views;
    private int reviewed;
    private List<Review> reviews;
    private List<Rating> ratings;
    private List<Author> authors;
    private String price;
    private int amount;
    private double total;
    private int products;
    /**
     * A real boolean, unlike the integer flags around it.
     */
    private boolean forSale;
    private List<Copy> copies;
    /**
     * The JSON key is "ISBNs", which differs from the field name.
     */
    @SerializedName("ISBNs")
    private List<Isbn> isbns;
    private List<Cover> covers;
    private String cover;

    public int getId() {
        return id;
    }

    public int getNr() {
        return nr;
    }

    public String getTitle() {
        return title;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Small variant of the image, or null when there is no image.
     */
    public String getThumbnail() {
        if (image != null) {
            return image.getSmall();
        } else {
            return null;
        }
    }

    public Serie getSerie() {
        return serie;
    }

    public String getDescription() {
        return description;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public String getExpectedReleaseDate() {
        return expectedReleaseDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * True when the expected release date is non-null and non-empty.
     */
    public boolean isExpected() {
        return StringUtils.isNotEmpty(expectedReleaseDate);
    }

    public boolean isInCollection() {
        return inCollection == 1;
    }

    public void setInCollection(boolean inCollection) {
        this.inCollection = inCollection ? 1 : 0;
    }

    public boolean isRead() {
        return isRead == 1;
    }

    public void setRead(boolean read) {
        this.isRead = read ? 1 : 0;
    }

    public int getRating() {
        return rating;
    }

    public boolean isReviewed() {
        return reviewed == 1;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public int getNrRatings() {
        return nrRatings;
    }

    public boolean isLent() {
        return isLent == 1;
    }

    public void setLent(boolean lent) {
        this.isLent = lent ? 1 : 0;
    }

    public String getLentTo() {
        return lentTo;
    }

    public void setLentTo(String lentTo) {
        this.lentTo = lentTo;
    }

    public boolean inWishlist() {
        return inWishlist == 1;
    }

    public void setInWishlist(boolean inWishlist) {
        this.inWishlist = inWishlist ? 1 : 0;
    }

    public boolean isHidden() {
        return hidden == 1;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden ? 1 : 0;
    }

    public boolean isRecommended() {
        return isRecommended == 1;
    }

    public int getViews() {
        return views;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    public List<Copy> getCopies() {
        return copies;
    }

    public List<Isbn> getIsbns() {
        return isbns;
    }

    public List<Cover> getCovers() {
        return covers;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Quantity is stored in the amount field.
     */
    public int getQuantity() {
        return amount;
    }

    public void setQuantity(int quantity) {
        this.amount = quantity;
    }

    public double getTotal() {
        return total;
    }

    public int getProducts() {
        return products;
    }

    public boolean isForSale() {
        return forSale;
    }

    /**
     * Compares only ids, so two comics with the same id are equal even if their other data
     * differs. Null or any non-Comic gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof Comic) {
            Comic other = ((Comic) o);

            if (id == other.getId()) {
                result = true;
            }
        }

        return result;
    }

    /** Follows equals: equal comics share the hash of their id. */
    @Override
    public int hashCode() {
        return id;
    }

}
