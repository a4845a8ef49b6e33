/*
 * Carries one Android Uri by reference, set at construction and returned as is.
 */
package be.cylaro.cylaro.events;

import android.net.Uri;

public class PickedAvatarEvent {
    private Uri avatarUri;

    public PickedAvatarEvent(Uri avatarUri) {
        this.avatarUri = avatarUri;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }
}
