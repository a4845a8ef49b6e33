/*
 * Holds one session token; getToken and setToken read and write the field session_token.
 */
package be.cylaro.cylaro.model;

public class Session {
    private String session_token;

    public String getToken() {
        return session_token;
    }

    public void setToken(String session_token) {
        this.session_token = session_token;
    }
}
