/*
 * Holds whether a consent was positive and carries it across a Parcel as a single byte, 1 for true
 * and 0 for false. Gson fills positive when a Policy is parsed.
 */
package be.ixvofen.core.policy.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Consent implements Parcelable {

    private boolean positive;

    public boolean isPositive() {
        return positive;
    }

    public Consent(Parcel in) {

        // Any nonzero byte reads back as true.
        this.positive = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeByte((byte) (positive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        public Consent createFromParcel(Parcel in) {

            return new Consent(in);
        }

        public Consent[] newArray(int size) {

            return new Consent[size];
        }
    };
}
