/*
 * Describes a guess-interaction box gift: its resource sequence id, the giver, the main product,
 * and a countdown with its starting length. Gson fills it from underscore-prefixed keys. It
 * implements Parcelable by hand, so the write and read sides must agree on field order.
 */
package chatroom.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuessInteractBoxGiftInfo(
    @SerializedName(value = "_seqID")
    val seqID: Long = 0L,// 唯一资源ID
    @SerializedName(value = "_giverID")
    val giverId: Int = 0,// 赠送者的用户id
    @SerializedName(value = "_productID")
    val productId: Int = 0,// 主赠品ID
    @SerializedName(value = "_selectCountDown")
    val countDown: Int = 0,// 当前的倒计时秒数
    @SerializedName(value = "_totalCountDown")
    val totalDownCount: Int = 0// 总共能够倒计时秒数(初始值)
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one long, then four ints, in declaration order. Any added field must be written here
     * and read in createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqID)
        parcel.writeInt(giverId)
        parcel.writeInt(productId)
        parcel.writeInt(countDown)
        parcel.writeInt(totalDownCount)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<GuessInteractBoxGiftInfo> {
        /**
         * Reads back positionally into the constructor, in the order writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): GuessInteractBoxGiftInfo {
            return GuessInteractBoxGiftInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GuessInteractBoxGiftInfo?> {
            return arrayOfNulls(size)
        }
    }

}
