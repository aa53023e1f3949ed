/*
 * Holds a major.minor.patch version that can be sorted, compared for equality and passed through a
 * Parcel. Ordering, equality and hashing all use the same three fields, so they agree with one
 * another.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class SemanticVersion implements Comparable, Parcelable {
    /**
     * Compares major first, then minor, then patch, and returns the first nonzero difference. For
     * example, 1.2.3 against 1.4.0 gives 2 - 4 = -2, and patch is not consulted.
     */
    public int compareVersion(SemanticVersion semanticVersion) {
        int n = this.major - semanticVersion.major;
        if (n == 0 && (n = this.minor - semanticVersion.minor) == 0) {
            n = this.patch - semanticVersion.patch;
        }
        return n;
    }

    @Override
    public int compareTo(Object object) {
        // A non-SemanticVersion argument throws ClassCastException.
        return compareVersion((SemanticVersion) object);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        if (this.major != ((SemanticVersion) object).major) {
            return false;
        }
        if (this.minor != ((SemanticVersion) object).minor) {
            return false;
        }
        return this.patch == ((SemanticVersion) object).patch;
    }

    /**
     * Equal versions produce equal hashes. For example, 1.2.3 gives (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        return (this.major * 31 + this.minor) * 31 + this.patch;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    /**
     * Writes major, minor and patch in the order the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.major);
        parcel.writeInt(this.minor);
        parcel.writeInt(this.patch);
    }

    public static final Parcelable.Creator<SemanticVersion> CREATOR = new Parcelable.Creator<SemanticVersion>() {
        @Override
        public SemanticVersion createFromParcel(Parcel parcel) {
            return new SemanticVersion(parcel);
        }

        @Override
        public SemanticVersion[] newArray(int n) {
            return new SemanticVersion[n];
        }
    };
    public final int major;
    public final int minor;
    public final int patch;

    SemanticVersion(Parcel parcel) {
        this.major = parcel.readInt();
        this.minor = parcel.readInt();
        this.patch = parcel.readInt();
    }
}
