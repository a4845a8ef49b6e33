package be.cylaro.cylaro.events;

/**
 * Facebook login with the access token and the Facebook user id that the Facebook login returned.
 */
public class LoginFacebookUserEvent {
    private String token;
    private String userId;

    public LoginFacebookUserEvent(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
