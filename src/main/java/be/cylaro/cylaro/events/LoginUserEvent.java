package be.cylaro.cylaro.events;

/**
 * Email login. Both values are stored as given, unchecked here.
 */
public class LoginUserEvent {
    private String email;
    private String password;

    public LoginUserEvent(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
