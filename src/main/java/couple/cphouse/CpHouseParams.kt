/*
 * Parcelable carrier of two user ids plus a jump source and type, with jumpType defaulting to 1.
 * writeToParcel and the Parcel constructor must keep the same four-int order, because the fields
 * are read back by position.
 */
package couple.cphouse

import android.os.Parcel
import android.os.Parcelable

data class CpHouseParams(
    val userId: Int = 0,
    val otherUserId: Int = 0,
    val jumpFrom: Int = 0,
    val jumpType: Int = 1
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeInt(otherUserId)
        parcel.writeInt(jumpFrom)
        parcel.writeInt(jumpType)
    }

    companion object {
        @JvmField
        val CREATOR = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<CpHouseParams> {
        override fun createFromParcel(parcel: Parcel): CpHouseParams = CpHouseParams(parcel)
        override fun newArray(size: Int): Array<CpHouseParams?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )
}
