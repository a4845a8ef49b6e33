/*
 * Wrapper holding the single User of a reply.
 */
package be.cylaro.cylaro.model;

public class UserResult {

    private User user;

    public User getUser() {
        return user;
    }
}
