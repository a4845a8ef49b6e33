/*
 * Bundles a copy id, an integer image type and an image path string, all fixed at construction and
 * read through getters.
 */
package be.cylaro.cylaro.events;

public class AddImageToCopyEvent {
    private int copyId;
    /**
     * The type is a plain int and no range is enforced here.
     */
    private int type;
    private String imagePath;


    public AddImageToCopyEvent(int copyId, int type, String imagePath) {
        this.copyId = copyId;
        this.type = type;
        this.imagePath = imagePath;
    }

    public int getCopyId() {
        return copyId;
    }

    public int getType() {
        return type;
    }

    public String getImagePath() {
        return imagePath;
    }
}
