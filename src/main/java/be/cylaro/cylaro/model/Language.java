package be.cylaro.cylaro.model;

import java.io.Serializable;

/**
 * A language by its code ("nl", "fr" or "en"). enabled uses 1 for true and is only sent in the
 * user's languages.
 */
public class Language implements Serializable {

    private String code;
    private String title;
    private int enabled;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled == 1;
    }
}
