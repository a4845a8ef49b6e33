/*
 * ApiResponseEvent subtype over Void with a no-argument constructor and one that passes a Failure
 * to the superclass constructor.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Failure;

public class AddedImageToCopyEvent extends ApiResponseEvent<Void> {

    public AddedImageToCopyEvent() {
        super();
    }

    public AddedImageToCopyEvent(Failure failure) {
        super(failure);
    }
}
