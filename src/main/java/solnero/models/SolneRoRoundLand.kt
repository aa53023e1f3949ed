/*
 * Describes one hole in a round, giving the mole type that appears in it and the hole's id, with a
 * mutable hit time that the round sets when the mole is hit.
 */
package solnero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 游戏回合地洞
 */
@Keep
data class SolneRoRoundLand(
    @SerializedName("_moleType")
    val moleType: Int = 0,

    @SerializedName("_landID")
    val landID: Int = 0
) : Parcelable {

    // 击中时间
    @SerializedName("_hitDT")
    var hitDT: Long = 0L

    override fun describeContents() = 0

    /**
     * hitDT is not written, so a copy read back from a Parcel arrives with hitDT 0, and
     * getHitMoles then treats it as not hit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(moleType)
        writeInt(landID)
    }

    class ParcelCreator : Parcelable.Creator<SolneRoRoundLand> {

        override fun createFromParcel(source: Parcel): SolneRoRoundLand = source.run {
            return SolneRoRoundLand(moleType = readInt(), landID = readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<SolneRoRoundLand>(size)

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

    }

}
