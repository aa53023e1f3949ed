/*
 * Holds a guard query result: the queried id, a position, a list of guard entries, a product, a
 * price and a duration in seconds. In the parcel the list is written as a count followed by each
 * UserGuard inline. createFromParcel reads the count back and rebuilds that many entries.
 * getUserGuard picks the entry for a given position.
 */
package profile.guard.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserGuardResponse(
    /**
     * 查询的 用户 id
     */
    @SerializedName("_beQueryID")
    val beQueryID: Int = 0,

    /**
     * 守护位置
     */
    @SerializedName("_guardPos")
    val guardPos: Int = 0,

    /**
     * 守护信息列表
     */
    @SerializedName("_list")
    val userGuards: List<UserGuard> = emptyList(),

    @SerializedName("_productID")
    val productID: Int = 0,

    /**
     * 价格
     */
    @SerializedName("_price")
    val price: Int = 0,

    /**
     * 时长, 单位: 秒
     */
    @SerializedName("_duration")
    val duration: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(beQueryID)
        writeInt(guardPos)
        // The size prefix tells the reader how many entries follow; an empty list writes only 0.
        userGuards.size.let {
            dest.writeInt(it)
            for (index in 0 until it) {
                userGuards[index].writeToParcel(dest, flags)
            }
        }
        writeInt(productID)
        writeInt(price)
        writeLong(duration)
    }

    val guardPosEnum: GuardPos? get() = GuardPos.find(guardPos)

    /**
     * 开通天数
     */
    val openDay: Int get() = (duration * 1000 / 86400000L).toInt()

    /**
     * Returns the first entry whose position matches, or null if none does. Entries with unknown
     * position codes never match.
     */
    fun getUserGuard(guardPos: GuardPos): UserGuard? {
        return userGuards.firstOrNull { it.guardPosEnum == guardPos }
    }

    companion object CREATOR : Parcelable.Creator<UserGuardResponse> {
        override fun createFromParcel(parcel: Parcel): UserGuardResponse {
            return UserGuardResponse(
                parcel.readInt(),
                parcel.readInt(), // guardPos
                parcel.run {
                    // The list has to be read here, between guardPos and productID, because that
                    // is where writeToParcel put it.
                    val size = readInt()
                    val list: MutableList<UserGuard> = mutableListOf()
                    for (index in 0 until size) {
                        list += UserGuard.createFromParcel(this)
                    }
                    list
                },
                parcel.readInt(), // productID
                parcel.readInt(), // price
                parcel.readLong() // duration
            )
        }

        override fun newArray(size: Int): Array<UserGuardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
