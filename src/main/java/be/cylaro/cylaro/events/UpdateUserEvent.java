/*
 * Carries one User object in a public field, so it can be read or replaced directly as well as
 * through getUser.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.User;

public class UpdateUserEvent {

    public User user;

    public UpdateUserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
