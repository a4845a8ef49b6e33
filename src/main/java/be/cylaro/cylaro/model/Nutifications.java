/*
 * Pairs the list found under the key notifications, exposed as getNutifications, with its Paging.
 */
package be.cylaro.cylaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Nutifications {

    @SerializedName("notifications")
    private List<Nutification> nutifications;

    private Paging paging;

    public List<Nutification> getNutifications() {
        return nutifications;
    }

    public Paging getPaging() {
        return paging;
    }
}
