/*
 * Carries one Copy object by reference, set once in the constructor.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Copy;

public class UpdateCopyEvent {
    private Copy copy;

    public UpdateCopyEvent(Copy copy) {
        this.copy = copy;
    }

    public Copy getCopy() {
        return copy;
    }
}
