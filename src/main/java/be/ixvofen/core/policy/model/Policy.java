/*
 * Describes one policy as Gson reads it from the API, with dashed JSON keys, and carries it
 * between activities as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. A new field must be added at the same position in both methods, or
 * every later field is read from the wrong bytes.
 */
package be.ixvofen.core.policy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("unused")
public class Policy implements Parcelable {

    private String uuid;

    private String title;

    private PolicyLink link;

    private String decline;

    private String accept;

    private List<PolicySummary> summary;

    private boolean consentRequired;

    private String updatedAt;

    private Consent consent;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public PolicyLink getLink() {
        return link;
    }

    public String getDecline() {
        return decline;
    }

    public String getAccept() {
        return accept;
    }

    public List<PolicySummary> getSummary() {
        return summary;
    }

    public boolean isConsentRequired() {
        return consentRequired;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Consent getConsent() {
        return consent;
    }

    /**
     * Field order must match writeToParcel one for one.
     */
    public Policy(Parcel in) {

        this.uuid = in.readString();
        this.title = in.readString();
        this.link = in.readParcelable(PolicyLink.class.getClassLoader());
        this.decline = in.readString();
        this.accept = in.readString();
        // This pairs with writeList below. The summary list always comes back as an ArrayList,
        // whatever List type Gson created.
        this.summary = in.readArrayList(PolicySummary.class.getClassLoader());
        this.consentRequired = in.readByte() != 0;
        this.updatedAt = in.readString();
        this.consent = in.readParcelable(Consent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.uuid);
        dest.writeString(this.title);
        // writeParcelable accepts null, and readParcelable then returns null, so a policy without
        // a link or a consent survives the round trip.
        dest.writeParcelable(this.link, 0);
        dest.writeString(this.decline);
        dest.writeString(this.accept);
        dest.writeList(this.summary);
        dest.writeByte((byte) (this.consentRequired ? 1 : 0));
        dest.writeString(this.updatedAt);
        dest.writeParcelable(this.consent, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        public Policy createFromParcel(Parcel in) {

            return new Policy(in);
        }

        public Policy[] newArray(int size) {

            return new Policy[size];
        }
    };
}
