/*
 * Carries a single copy id that stays fixed after construction.
 */
package be.cylaro.cylaro.events;

public class RemoveCopyEvent {
    private int copyId;

    public RemoveCopyEvent(int copyId) {
        this.copyId = copyId;
    }

    public int getCopyId() {
        return copyId;
    }
}
