/*
 * Keeps one owned copy as it is read and edited. The cover, the state and the text fields have
 * setters. The three flags are stored as ints but read and set as booleans, and setters write 1 or
 * 0. So a reply value other than 1 reads as false. id and images have getters only.
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One physical copy of a comic that the user owns. A new copy has id 0. Flags use 1 for true, as
 * in Comic; the signed and first edition flags also read the keys the copy form sends.
 */
public class Copy implements Serializable {

    private int id;
    private Cover cover;
    private Answer state;
    /**
     * year and price are kept as text, as entered, and are never parsed as numbers.
     */
    private String year;
    private String isbn;
    private String price;
    private String notes;
    /**
     * Read from firstEdition or first_edition; if both keys appear, Gson keeps the one processed
     * last. Written back only as firstEdition.
     */
    @SerializedName(value = "firstEdition", alternate = {"first_edition"})
    private int firstEdition;
    /**
     * Read from signed or signature, written only as signed.
     */
    @SerializedName(value = "signed", alternate = {"signature"})
    private int signed;
    private int luxe;
    private List<CopyImage> images;

    public int getId() {
        return id;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public Answer getState() {
        return state;
    }

    public void setState(Answer state) {
        this.state = state;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isFirstEdition() {
        return firstEdition == 1;
    }

    public void setFirstEdition(boolean firstEdition) {
        this.firstEdition = firstEdition ? 1 : 0;
    }

    public boolean isSigned() {
        return signed == 1;
    }

    public void setSigned(boolean signed) {
        this.signed = signed ? 1 : 0;
    }

    public boolean isLuxe() {
        return luxe == 1;
    }

    public void setLuxe(boolean luxe) {
        this.luxe = luxe ? 1 : 0;
    }

    public List<CopyImage> getImages() {
        return images;
    }
}
