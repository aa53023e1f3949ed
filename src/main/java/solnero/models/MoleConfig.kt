/*
 * Holds one mole kind's settings as parsed by Gson from underscore-prefixed JSON keys, plus timing
 * fields that are assigned after construction. checkHitCostDT compares a hit's elapsed time
 * against stayHeadDT. Only the three constructor values are written to a Parcel, so everyRoundDT,
 * hitAnimDT and moveHeadDT come back as zero after a round trip.
 */
package solnero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 地鼠配置
 */
@Keep
data class MoleConfig(
    @SerializedName("_moleType")
    val moleType: Int = 0,

    @SerializedName("_stayHeadDT")
    val stayHeadDT: Int = 0,

    @SerializedName("_score")
    val score: Int = 0

) : Parcelable {

    // 每一轮的时长
    @Expose
    var everyRoundDT: Long = 0L

    @Expose
    var hitAnimDT: Int = 0

    @Expose
    var moveHeadDT: Int = 0

    fun checkHitCostDT(hitCostDT: Long): Boolean {
        // The comparison is strict: with stayHeadDT 800, a cost of 799 passes and 800 fails.
        return hitCostDT < stayHeadDT
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(moleType)
        writeInt(stayHeadDT)
        writeInt(score)
    }

    class ParcelCreator : Parcelable.Creator<MoleConfig> {

        override fun createFromParcel(source: Parcel): MoleConfig  = source.run {
            return MoleConfig(
                moleType = readInt(),
                stayHeadDT = readInt(),
                score = readInt()
            )
        }

        override fun newArray(size: Int): Array<MoleConfig?> = arrayOfNulls(size)

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

    }

}
