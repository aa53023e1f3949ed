/*
 * Holds the result of a guard purchase, filled by Gson from underscore-prefixed JSON keys and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same field order: three ints, then one long.
 */
package profile.guard.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BuyGuardResponse(
    @SerializedName(value = "_peerID")
    val peerID: Int = 0,
    @SerializedName(value = "_guardPos")
    val guardPos: Int = 0,
    @SerializedName(value = "_guardType")
    val guardType: Int = 0,
    @SerializedName(value = "_duration")
    val duration: Long = 0,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(peerID)
        writeInt(guardPos)
        writeInt(guardType)
        writeLong(duration)
    }

    /**
     * Maps the raw position code to a GuardPos, or returns null for any code other than 0 or 1.
     */
    fun getGuardPosEnum(): GuardPos? {
        return GuardPos.find(guardPos)
    }

    companion object CREATOR : Parcelable.Creator<BuyGuardResponse> {
        override fun createFromParcel(parcel: Parcel): BuyGuardResponse {
            return BuyGuardResponse(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BuyGuardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
