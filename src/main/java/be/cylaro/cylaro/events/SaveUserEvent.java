/*
 * Pairs a User object with a language settings string; both are set in the constructor and only
 * exposed through getters.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.User;

public class SaveUserEvent {
    private User user;
    private String languageSettings;

    public SaveUserEvent(User user, String languageSettings) {
        this.user = user;
        this.languageSettings = languageSettings;
    }

    public User getUser() {
        return user;
    }

    public String getLanguageSettings() {
        return languageSettings;
    }
}
