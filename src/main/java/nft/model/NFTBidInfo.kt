/*
 * Describes one NFT auction entry, which Gson maps from underscore-prefixed JSON keys and which
 * can travel between Android components as a Parcelable. writeToParcel and createFromParcel must
 * agree on one field order: two ints, two strings, then three ints.
 */
package nft.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NFTBidInfo(
    @SerializedName("_userID")
    val userId: Int = 0,
    @SerializedName("_tokenID")
    val tokenId: Int = 0,
    @SerializedName("_name")
    val name: String = "",
    @SerializedName("_filename")
    val fileName: String = "",
    @SerializedName("_minBidCoins")
    val minBidCoins: Int = 0,
    @SerializedName("_curMaxBidCoins")
    val currentMaxBidCoins: Int = 0,
    @SerializedName("_leftSeconds")
    val leftSeconds: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NFTBidInfo> {
            // Reads fields in exactly the order writeToParcel wrote them; the !! throws if either
            // string comes back null.
            override fun createFromParcel(parcel: Parcel) = NFTBidInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<NFTBidInfo?> = arrayOfNulls(size)

        }

    }

    /**
     * Any field added, removed or reordered here must be mirrored in createFromParcel, or values
     * shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeInt(tokenId)
        dest.writeString(name)
        dest.writeString(fileName)
        dest.writeInt(minBidCoins)
        dest.writeInt(currentMaxBidCoins)
        dest.writeInt(leftSeconds)
    }

    override fun describeContents() = 0

}
