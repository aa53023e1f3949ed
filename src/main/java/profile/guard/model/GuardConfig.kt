/*
 * Describes one guard type's display settings, filled from snake_case JSON and parcelable for
 * passing between components. It also builds image URLs in two sizes through GuardWebApi. Equality
 * and hashing look only at guardType, so two configs with the same type but different names,
 * colors or timestamps compare equal and collapse in sets or map keys.
 */
package profile.guard.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import profile.guard.GuardWebApi

@Keep
data class GuardConfig(
    @SerializedName(value = "guard_type")
    val guardType: Int = 0,
    @SerializedName(value = "guard_name")
    val guardName: String = "",
    @SerializedName(value = "border_color")
    val borderColor: String = "#FFFFFF",
    @SerializedName(value = "weight")
    val weight: Int = 0,
    @SerializedName(value = "is_available")
    val isAvailable: Int = 0,
    @SerializedName(value = "image_timestamp_xs")
    val imageTimestampXS: Long = 0,
    @SerializedName(value = "image_timestamp_s")
    val imageTimestampS: Long = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(guardType)
        writeString(guardName)
        writeString(borderColor)
        writeInt(weight)
        writeInt(isAvailable)
        writeLong(imageTimestampXS)
        writeLong(imageTimestampS)
    }

    /**
     * Built on each access from guardType, a size tag and the matching timestamp, and never
     * written to the parcel.
     */
    val imageUrlS: String
        get() = GuardWebApi.getImageUrl(guardType, "s", imageTimestampS)

    val imageUrlXS: String
        get() = GuardWebApi.getImageUrl(guardType, "xs", imageTimestampXS)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != GuardConfig::class.java) {
            return false
        }
        other as GuardConfig
        return this.guardType == other.guardType
    }

    override fun hashCode(): Int {
        return guardType
    }

    companion object CREATOR : Parcelable.Creator<GuardConfig> {
        override fun createFromParcel(parcel: Parcel): GuardConfig {
            // Reads values in the same order writeToParcel wrote them. The !! relies on both
            // strings having been written non-null, which the non-nullable constructor fields
            // ensure.
            return GuardConfig(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GuardConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when isAvailable is exactly 1; 0 or any other value gives false.
     */
    val needShow: Boolean
        get() = isAvailable == 1
}
