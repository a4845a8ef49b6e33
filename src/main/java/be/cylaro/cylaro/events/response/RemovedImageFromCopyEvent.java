/*
 * ApiResponseEvent subtype over Void that keeps the int image type given to its only constructor
 * and returns it from getImageType.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;

public class RemovedImageFromCopyEvent extends ApiResponseEvent<Void> {

    private int imageType;

    public RemovedImageFromCopyEvent(int imageType) {
        super();
        this.imageType = imageType;
    }

    public int getImageType() {
        return imageType;
    }
}
