/*
 * Holds the four sign-up values; they are set once in the constructor and only have getters, so
 * readers of an instance can't change them.
 */
package be.cylaro.cylaro.events;

/**
 * Sign-up with email. All values are stored as given, unchecked here.
 */
public class RegisterUserEvent {
    private String firstname;
    private String lastname;
    private String email;
    private String password;

    /**
     * All four arguments are Strings, so passing them in the wrong order still compiles.
     */
    public RegisterUserEvent(String firstname, String lastname, String email, String password) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.password = password;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
