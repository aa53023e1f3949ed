package drm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.o_2;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import util.Checks;
import util.MediaUtil;

/**
 * Initialization data for one or more DRM schemes.
 */
public final class DrmInitData implements Comparator<DrmInitData.SchemeData>, Parcelable {

    /**
     * Data for a specific DRM scheme.
     */
    public static final class SchemeData implements Parcelable {

        /**
         * The {@link UUID} of the DRM scheme, or the universal UUID if the data is universal
         * (i.e. applicable to all schemes).
         */
        private final UUID uuid;
        /**
         * An optional license server URL.
         */
        public final String licenseServerUrl;
        /**
         * The mimeType of {@link #data}.
         */
        public final String mimeType;
        /**
         * The initialization data.
         */
        public final byte[] data;

        /**
         * @param uuid      The {@link UUID} of the DRM scheme, or the universal UUID if the
         *                  data is universal (i.e. applicable to all schemes).
         * @param mimeType  See {@link #mimeType}.
         * @param data      See {@link #data}.
         */
        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this(uuid, null, mimeType, data);
        }

        /**
         * @param uuid             The {@link UUID} of the DRM scheme, or the universal UUID if the
         *                         data is universal (i.e. applicable to all schemes).
         * @param licenseServerUrl See {@link #licenseServerUrl}.
         * @param mimeType         See {@link #mimeType}.
         * @param data             See {@link #data}.
         */
        public SchemeData(UUID uuid, String licenseServerUrl, String mimeType, byte[] data) {
            this.uuid = Checks.checkNotNull(uuid);
            this.licenseServerUrl = licenseServerUrl;
            this.mimeType = Checks.checkNotNull(mimeType);
            this.data = data;
        }

        /* package */ SchemeData(Parcel in) {
            // Reads in the order writeToParcel writes: uuid as most- then least-significant bits,
            // then url, mime type and data.
            uuid = new UUID(in.readLong(), in.readLong());
            licenseServerUrl = in.readString();
            mimeType = MediaUtil.castNonNull(in.readString());
            data = in.createByteArray();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor.
            dest.writeLong(uuid.getMostSignificantBits());
            dest.writeLong(uuid.getLeastSignificantBits());
            dest.writeString(licenseServerUrl);
            dest.writeString(mimeType);
            dest.writeByteArray(data);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof SchemeData)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            SchemeData other = (SchemeData) obj;
            // data is compared by content; a null licenseServerUrl or data equals only another
            // null.
            return MediaUtil.areEqual(licenseServerUrl, other.licenseServerUrl)
                    && MediaUtil.areEqual(mimeType, other.mimeType)
                    && MediaUtil.areEqual(uuid, other.uuid)
                    && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            // 0 marks "not computed"; a true hash of 0 is recomputed on each call with the same
            // result. All fields are final, so the cached value stays valid.
            if (hashCodeCache == 0) {
                int result = uuid.hashCode();
                result = 31 * result + (licenseServerUrl == null ? 0 : licenseServerUrl.hashCode());
                // mimeType is hashed without a null check, so it must be non-null.
                result = 31 * result + mimeType.hashCode();
                result = 31 * result + Arrays.hashCode(data);
                hashCodeCache = result;
            }
            return hashCodeCache;
        }

        public static final Creator<SchemeData> CREATOR =
                new Creator<SchemeData>() {

                    @Override
                    public SchemeData createFromParcel(Parcel in) {
                        return new SchemeData(in);
                    }

                    @Override
                    public SchemeData[] newArray(int size) {
                        return new SchemeData[size];
                    }
                };
        private int hashCodeCache;
    }

    /**
     * The protection scheme type, or null.
     */
    public final String schemeType;
    /**
     * The number of scheme-specific elements.
     */
    public final int schemeDataCount;

    /**
     * @param schemeDatas Scheme initialization data for possibly multiple DRM schemes.
     */
    public DrmInitData(List<SchemeData> schemeDatas) {
        // toArray already returns a fresh array, so no second copy is made.
        this(null, false, schemeDatas.toArray(new SchemeData[0]));
    }

    /**
     * @param schemeDatas Scheme initialization data for possibly multiple DRM schemes.
     */
    public DrmInitData(SchemeData... schemeDatas) {
        this(null, schemeDatas);
    }

    /**
     * @param schemeType  The protection scheme type. May be null.
     * @param schemeDatas Scheme initialization data for possibly multiple DRM schemes.
     */
    public DrmInitData(String schemeType, SchemeData... schemeDatas) {
        // Varargs arrays are cloned so the sort below never reorders the caller's array.
        this(schemeType, true, schemeDatas);
    }

    private DrmInitData(String schemeType, boolean cloneSchemeDatas, SchemeData... schemeDatas) {
        this.schemeType = schemeType;
        if (cloneSchemeDatas) {
            schemeDatas = schemeDatas.clone();
        }
        this.schemeDataArray = schemeDatas;
        this.schemeDataCount = schemeDatas.length;
        // Sorting ensures that universal scheme data (i.e. data applicable to all schemes) is matched
        // last. It's also required by the equals and hashCode implementations.
        Arrays.sort(this.schemeDataArray, this);
    }

    /* package */ DrmInitData(Parcel in) {
        schemeType = in.readString();
        // No sort here: writeToParcel writes the array already sorted, and the order is kept.
        schemeDataArray = MediaUtil.castNonNull(in.createTypedArray(SchemeData.CREATOR));
        schemeDataCount = schemeDataArray.length;
    }

    /**
     * Returns a copy of this instance with the specified scheme type.
     *
     * @param schemeType The scheme type.
     * @return This instance if {@code schemeType} is equal to {@link #schemeType}. A new instance with
     * the given scheme type otherwise.
     */
    public DrmInitData withSchemeType(String schemeType) {
        // Shares the array without copying; it is already sorted, so the constructor's sort leaves
        // it as is.
        return MediaUtil.areEqual(this.schemeType, schemeType) ? this
                : new DrmInitData(schemeType, false, schemeDataArray);
    }

    // Parcelable implementation.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
        dest.writeTypedArray(schemeDataArray, 0);
    }

    // Comparator implementation.

    @Override
    public int compare(SchemeData first, SchemeData second) {
        // Lets the instance sort its own array in the constructor.
        return compareSchemeData(first, second);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DrmInitData other = (DrmInitData) obj;
        // The array comparison is order-sensitive and relies on the sort done at construction.
        return MediaUtil.areEqual(schemeType, other.schemeType)
                && Arrays.equals(schemeDataArray, other.schemeDataArray);
    }

    @Override
    public int hashCode() {
        // Uses the same 0-means-uncomputed caching as SchemeData.hashCode.
        if (hashCodeCache == 0) {
            int result = (schemeType == null ? 0 : schemeType.hashCode());
            result = 31 * result + Arrays.hashCode(schemeDataArray);
            hashCodeCache = result;
        }
        return hashCodeCache;
    }

    // Internal.

    /**
     * Compares two scheme datas to sort them; universal scheme data sorts last.
     */
    public int compareSchemeData(SchemeData first, SchemeData second) {
        // A uuid equal to o_2.a sorts after all others, and two such uuids compare equal;
        // otherwise UUID natural order decides.
        if (o_2.a.equals(first.uuid)) {
            return o_2.a.equals(second.uuid) ? 0 : 1;
        }
        if (o_2.a.equals(second.uuid)) {
            return -1;
        }
        return first.uuid.compareTo(second.uuid);
    }

    @SuppressWarnings("hiding")
    public static final Creator<DrmInitData> CREATOR =
            new Creator<DrmInitData>() {

                @Override
                public DrmInitData createFromParcel(Parcel in) {
                    return new DrmInitData(in);
                }

                @Override
                public DrmInitData[] newArray(int size) {
                    return new DrmInitData[size];
                }
            };

    private final SchemeData[] schemeDataArray;
    private int hashCodeCache;
}
