/*
 * Carries one email string, stored as passed with no format validation.
 */
package be.cylaro.cylaro.events;

public class ForgotPasswordEvent {
    private String email;

    public ForgotPasswordEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
