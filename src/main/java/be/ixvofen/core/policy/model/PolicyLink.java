/*
 * Holds a policy's button label and its URL so they can travel in a Parcel. writeToParcel writes
 * the two strings, and the Parcel constructor reads them back in the same order.
 */
package be.ixvofen.core.policy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The link to the full text of a policy, with the label of its button.
 */
@SuppressWarnings("unused")
public class PolicyLink implements Parcelable {

    private String label;

    private String url;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public PolicyLink(Parcel in) {

        // Same order as writeToParcel.
        this.label = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The label goes before the URL. Changing this order without changing the constructor
        // would read each value into the other field.
        dest.writeString(this.label);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds a PolicyLink from
     * a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public PolicyLink createFromParcel(Parcel in) {

            return new PolicyLink(in);
        }

        public PolicyLink[] newArray(int size) {

            return new PolicyLink[size];
        }
    };
}
