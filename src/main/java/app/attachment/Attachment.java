/*
 * Carries a Uri and a title between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order, uri first and then title.
 */
package app.attachment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Attachment implements Parcelable {
    public Uri uri;
    public String title;

    public Attachment(Uri uri, String title) {
        this.uri = uri;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.title);
    }

    protected Attachment(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them, so reordering either side would
        // misread the parcel.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.title = in.readString();
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
