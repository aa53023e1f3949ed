/*
 * Holds the outcome of one interact blind-box draw, which Gson reads from JSON and which Android
 * passes between components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same field order, the Long and then the Int. If they differ, the values are read back from
 * the wrong bytes.
 */
package chatroom.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuessInteractBoxResult(
    /**
     * 本次交互盲盒执行的序列ID
     */
    @SerializedName("_seqID")
    val seqID: Long = 0,

    /**
     * 本次交互盲盒抽中的物品为同一批次中的哪一个
     */
    @SerializedName("_subProductID")
    val subProductID: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seqID)
        dest.writeInt(subProductID)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when it
         * rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GuessInteractBoxResult> = Creator()
    }

    class Creator : Parcelable.Creator<GuessInteractBoxResult> {
        override fun createFromParcel(parcel: Parcel): GuessInteractBoxResult {
            return GuessInteractBoxResult(
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GuessInteractBoxResult?> {
            return arrayOfNulls(size)
        }
    }

}
