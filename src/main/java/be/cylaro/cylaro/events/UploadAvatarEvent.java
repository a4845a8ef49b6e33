/*
 * Holds one avatar path string, stored as given with no check that the path exists.
 */
package be.cylaro.cylaro.events;

public class UploadAvatarEvent {
    private String avatarPath;

    public UploadAvatarEvent(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
