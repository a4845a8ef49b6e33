/*
 * Pairs a copy id with an integer image type; the constructor parameter named type is stored in
 * imageType.
 */
package be.cylaro.cylaro.events;

public class RemoveImageFromCopyEvent {
    private int copyId;
    private int imageType;


    public RemoveImageFromCopyEvent(int copyId, int type) {
        this.copyId = copyId;
        this.imageType = type;
    }

    public int getCopyId() {
        return copyId;
    }

    public int getImageType() {
        return imageType;
    }
}
