/*
 * Carries a guess-interaction box result: giver and receiver ids and names, the product and sub
 * item shown, the sub item actually won, and the points and charm rewarded. Gson maps it from
 * underscore-prefixed keys, and several keys differ from the property names: _rewardPoint maps to
 * productPoint, _rewardCharm to productCharm, and _recverName to receiverName. It is Parcelable by
 * hand, so writeToParcel and createFromParcel must list all ten values in the same order and with
 * the same types.
 */
package chatroom.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuessInteractBoxNotify(
    @SerializedName(value = "_seqID")
    val seqID: Long = 0L,// 唯一资源ID
    @SerializedName(value = "_giverID")
    val giverId: Int = 0,// 赠送者的用户id
    @SerializedName(value = "_recverID")
    val recverID: Int = 0,// 接收者的用户id
    @SerializedName(value = "_subProductID")
    val subProductID: Int = 0,// 子ID
    @SerializedName(value = "_productID")
    val productID: Int = 0,// 赠品，道具
    @SerializedName(value = "_rewardPoint")
    val productPoint: Int = 0,// 奖励的点数
    @SerializedName(value = "_rewardCharm")
    val productCharm: Int = 0,//奖励的魅力值
    @SerializedName(value = "_recverName")
    val receiverName: String = "",//接收者的名字
    @SerializedName(value = "_giverName")
    val giverName: String = "",//赠送者的名字
    @SerializedName(value = "_realSubProductID")
    val realSubProductID: Int = 0   //真实中奖项（和转盘上有可能不一样）
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is long, six ints, two strings, then one int. realSubProductID comes after the names,
     * so a reader must take it last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqID)
        parcel.writeInt(giverId)
        parcel.writeInt(recverID)
        parcel.writeInt(subProductID)
        parcel.writeInt(productID)
        parcel.writeInt(productPoint)
        parcel.writeInt(productCharm)
        parcel.writeString(receiverName)
        parcel.writeString(giverName)
        parcel.writeInt(realSubProductID)
    }

    companion object CREATOR : Parcelable.Creator<GuessInteractBoxNotify> {
        /**
         * Reads positionally into the constructor. Both names are read as non-null, matching the
         * non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel): GuessInteractBoxNotify {
            return GuessInteractBoxNotify(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GuessInteractBoxNotify?> {
            return arrayOfNulls(size)
        }
    }

}
