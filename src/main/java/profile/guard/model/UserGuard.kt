/*
 * Represents one user's guard entry, filled by Gson and parcelable, so it can also be written
 * inline inside UserGuardResponse's parcel. Values go out and come back in the same order: userID,
 * guardPos and guardType as ints, then duration as a long.
 */
package profile.guard.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserGuard(
    /**
     * 用户 id
     */
    @SerializedName("_userID")
    val userID: Int = 0,

    /**
     * 守护位置
     */
    @SerializedName("_guardPos")
    val guardPos: Int = 0,

    /**
     * 守护类型
     */
    @SerializedName("_guardType")
    val guardType: Int = 0,

    /**
     * 时长
     */
    @SerializedName("_duration")
    val duration: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(userID)
        writeInt(guardPos)
        writeInt(guardType)
        writeLong(duration)
    }

    /**
     * Null when the stored code is neither 0 nor 1, so such entries never match in
     * UserGuardResponse.getUserGuard.
     */
    val guardPosEnum: GuardPos? get() = GuardPos.find(guardPos)

    /**
     * 是否已开通
     */
    fun isOpened(): Boolean = duration > 0 && guardType > 0

    companion object CREATOR : Parcelable.Creator<UserGuard> {
        override fun createFromParcel(parcel: Parcel): UserGuard {
            // Each read takes the next value from the parcel, so the argument order must mirror
            // writeToParcel exactly.
            return UserGuard(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserGuard?> {
            return arrayOfNulls(size)
        }
    }
}
