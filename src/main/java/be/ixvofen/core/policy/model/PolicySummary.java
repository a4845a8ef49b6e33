/*
 * Holds one policy page, a title and an HTML body, so it can travel in a Parcel. writeToParcel
 * writes the two strings, and the Parcel constructor reads them back in the same order.
 */
package be.ixvofen.core.policy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a policy: a title and an HTML body.
 */
@SuppressWarnings("unused")
public class PolicySummary implements Parcelable {

    private String title;

    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public PolicySummary(Parcel in) {

        // Same order as writeToParcel.
        this.title = in.readString();
        this.body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The title goes before the body. Changing this order without changing the constructor
        // would read each value into the other field.
        dest.writeString(this.title);
        dest.writeString(this.body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds a PolicySummary
     * from a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public PolicySummary createFromParcel(Parcel in) {

            return new PolicySummary(in);
        }

        public PolicySummary[] newArray(int size) {

            return new PolicySummary[size];
        }
    };
}
