/*
 * Describes one chatroom skin as parsed by Gson and lets it be passed through Android Parcels. The
 * secondary constructor reads fields back in exactly the order writeToParcel writes them, so both
 * sides must change together or values land in the wrong fields. isUnlocked is the only mutable
 * field.
 */
package chatroom.skin.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Skin(
    @SerializedName("config_id")
    val configId:Int = 0,
    @SerializedName("get_type")
    val getType:Int = 0,
    @SerializedName("get_value")
    val getValue:Int = 0,
    @SerializedName("order_id")
    val orderId:Int = 0,
    @SerializedName("res_filename")
    val resFilename:String = "",
    @SerializedName("res_md5")
    val resMd5:String = "",
    @SerializedName("skin_id")
    val skinId:Int = 0,
    @SerializedName("skin_name")
    val skinName:String = "",
    @SerializedName("room_type")
    val roomType:Int = 0,
    @SerializedName("thumb_filename")
    val thumbFilename:String = "",
    @SerializedName("isUnlocked")
    var isUnlocked: Boolean = false,
) : Parcelable {
    /**
     * Null strings read from the parcel become empty strings; isUnlocked is restored from a byte,
     * any nonzero value meaning true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(configId)
            writeInt(getType)
            writeInt(getValue)
            writeInt(orderId)
            writeString(resFilename)
            writeString(resMd5)
            writeInt(skinId)
            writeString(skinName)
            writeInt(roomType)
            writeString(thumbFilename)
            // The boolean travels as one byte, 1 for true and 0 for false.
            writeByte(if (isUnlocked) 1 else 0)
        }
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable creator; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Skin> {
        override fun createFromParcel(parcel: Parcel): Skin {
            return Skin(parcel)
        }

        override fun newArray(size: Int): Array<Skin?> {
            return arrayOfNulls(size)
        }
    }
}
