package be.cylaro.cylaro.events;

/**
 * Both passwords are stored as given; they are checked by the screen that posts this.
 */
public class ChangePasswordEvent {
    private String oldPassword;
    private String newPassword;

    public ChangePasswordEvent(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
