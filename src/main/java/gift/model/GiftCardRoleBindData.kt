/*
 * Carries a product id with giver and receiver ids, and makes them Parcelable so the three ints
 * can pass between Android components.
 */
package gift.model

import android.os.Parcel
import android.os.Parcelable

data class GiftCardRoleBindData(
	val productId: Int,
	val giverId: Int,
	val receiverId: Int
) : Parcelable {

	/**
	 * Reads the ints in the same order writeToParcel writes them, so reordering either side would
	 * swap the ids.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(productId)
		parcel.writeInt(giverId)
		parcel.writeInt(receiverId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GiftCardRoleBindData> {
		override fun createFromParcel(parcel: Parcel): GiftCardRoleBindData {
			return GiftCardRoleBindData(parcel)
		}

		override fun newArray(size: Int): Array<GiftCardRoleBindData?> {
			return arrayOfNulls(size)
		}
	}
}
