/*
 * Holds an int app version, mapped from the key app_version through Gson's SerializedName, and
 * free-text notes; both can be set after construction.
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("app_version")
    private int appVersion;
    private String notes;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

}
