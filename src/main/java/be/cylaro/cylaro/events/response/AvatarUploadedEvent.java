/*
 * ApiResponseEvent subtype over Void whose two constructors either take nothing or forward a
 * Failure to the superclass.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Failure;

public class AvatarUploadedEvent extends ApiResponseEvent<Void> {

    public AvatarUploadedEvent() {
        super();
    }

    public AvatarUploadedEvent(Failure failure) {
        super(failure);
    }
}
