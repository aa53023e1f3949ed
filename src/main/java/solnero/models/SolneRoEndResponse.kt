/*
 * Carries the family id, game id and score returned when a game ends, parsed by Gson from
 * underscore-prefixed keys and passable between Android components as a Parcelable.
 */
package solnero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 游戏结束返回的实体
 */
@Keep
data class SolneRoEndResponse(
    @SerializedName("_familyID")
    val familyID: Int = 0,

    @SerializedName("_gameID")
    val gameID: Long = 0L,

    @SerializedName("_score")
    val gameScore: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel, including writeLong for gameID;
     * any mismatch would shift every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(familyID)
        writeLong(gameID)
        writeInt(gameScore)
    }

    class ParcelCreator : Parcelable.Creator<SolneRoEndResponse> {

        override fun createFromParcel(source: Parcel): SolneRoEndResponse = source.run {
            return SolneRoEndResponse(
                familyID = readInt(),
                gameID = readLong(),
                gameScore = readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SolneRoEndResponse>(size)

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

    }

}
