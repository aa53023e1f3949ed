/*
 * Holds a media entry (title, category, url, a list of Parcelable items, an optional tag and a
 * byte payload) that can be passed through a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order, because CREATOR rebuilds the object by reading the fields back in
 * sequence.
 */
package app.media.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.util.Util;

public final class MediaInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaInfo)) {
            return false;
        }
        MediaInfo mediaInfo = (MediaInfo) o;
        // Only tag may be null here. A null title, category, url, items or data would throw or
        // fail in writeToParcel.
        return this.title.equals(mediaInfo.title) && this.category.equals(mediaInfo.category) && this.url.equals(mediaInfo.url) && this.items.equals(mediaInfo.items) && Util.areEqual(this.tag, mediaInfo.tag) && Arrays.equals(this.data, mediaInfo.data);
    }

    public final int hashCode() {
        int hashCode = ((((this.category.hashCode() * 31 + this.title.hashCode()) * 31 + this.category.hashCode()) * 31 + this.url.hashCode()) * 31 + this.items.hashCode()) * 31 + (this.tag != null ? this.tag.hashCode() : 0);
        return (hashCode * 31) + Arrays.hashCode(this.data);
    }

    public String toString() {
        return this.category + ":" + this.title;
    }

    /**
     * Order is title, category, url, item count and items, tag, then data length and bytes. The
     * constructor reads them back in exactly this order.
     */
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.title);
        parcel.writeString(this.category);
        parcel.writeString(this.url.toString());
        parcel.writeInt(this.items.size());
        for (int i = 0; i < this.items.size(); ++i) {
            parcel.writeParcelable((Parcelable) this.items.get(i), 0);
        }
        parcel.writeString(this.tag);
        // The length is written before the array so the reader can allocate a buffer of the right
        // size. Parcel.readByteArray requires the given array's length to match.
        parcel.writeInt(this.data.length);
        parcel.writeByteArray(this.data);
    }

    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {

        @Override
        public MediaInfo createFromParcel(Parcel parcel) {
            return new MediaInfo(parcel);
        }

        @Override
        public MediaInfo[] newArray(int n) {
            return new MediaInfo[n];
        }
    };
    public final String category;
    public final byte[] data;
    public final List items;
    public final String tag;
    public final String title;
    public final Uri url;

    MediaInfo(Parcel parcel) {
        this.title = Util.castNonNull(parcel.readString());
        this.category = Util.castNonNull(parcel.readString());
        this.url = Uri.parse(Util.castNonNull(parcel.readString()));
        int n = parcel.readInt();
        ArrayList arrayList = new ArrayList(n);
        for (int i = 0; i < n; ++i) {
            // Items are read with the SemanticVersion class loader, so each stored item must be a
            // class that loader can resolve.
            arrayList.add(parcel.readParcelable(SemanticVersion.class.getClassLoader()));
        }
        // The list is wrapped so it cannot be changed after unparcelling.
        this.items = Collections.unmodifiableList(arrayList);
        this.tag = parcel.readString();
        int n2 = parcel.readInt();
        this.data = new byte[n2];
        parcel.readByteArray(this.data);
    }
}
