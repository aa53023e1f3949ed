/*
 * Holds one task parsed by Gson, mostly from underscore-prefixed keys. The unannotated fields
 * order, name and minVersion use keys matching their own names. Tasks sort by order, travel
 * between Android components through Parcel, and map their numeric state to the State enum through
 * find.
 */
package wallet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NewUserTask(
    @SerializedName("_familyID") var familyID: Int = 0,
    @SerializedName("_taskID") val taskID: Int = 0,
    @SerializedName("_taskState") val taskState: Int = 0,
    @SerializedName("_curCnt") val curCnt: Int = 0,
    @SerializedName("_totalCnt") val totalCnt: Int = 0,
    @SerializedName("_leftDur") val leftDur: Int = 0,
    @SerializedName("_combatPoints") val combatPoints: Long = 0,
    @SerializedName("_rewardCnt") val rewardCnt: Int = 0,
    @SerializedName("_moneyType") val moneyType: Int = 0,
    var order: Int = 0,
    var name: String = "",
    var minVersion: Int = 0
) : Comparable<NewUserTask>, Parcelable {

    /**
     * This field sits outside the constructor, so the data class's equals, hashCode, copy and
     * toString ignore it. It is still parcelled, and always last.
     */
    var coinCombatPoint: Long = 0L

    @Keep
    enum class State(val field: Int) {
        Undone(1), NotReceived(2), Completed(3);

        companion object {
            /**
             * This scans the constants in order and returns null for unknown codes; for example,
             * the default taskState 0 gives null.
             */
            fun find(index: Int): State? {
                State.values().forEach {
                    if (it.field == index) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * Only order is compared, so two different tasks with the same order compare as 0 even though
     * equals is false.
     */
    override operator fun compareTo(other: NewUserTask): Int {
        return order.compareTo(other.order)
    }

    /**
     * The reads must match writeToParcel's write order exactly, so any field added or moved needs
     * the same change in both places. A null name becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        // This is read after the primary constructor runs because the field is not a constructor
        // parameter, and it matches the final writeLong.
        coinCombatPoint = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(familyID)
        parcel.writeInt(taskID)
        parcel.writeInt(taskState)
        parcel.writeInt(curCnt)
        parcel.writeInt(totalCnt)
        parcel.writeInt(leftDur)
        parcel.writeLong(combatPoints)
        parcel.writeInt(rewardCnt)
        parcel.writeInt(moneyType)
        parcel.writeInt(order)
        parcel.writeString(name)
        parcel.writeInt(minVersion)
        parcel.writeLong(coinCombatPoint)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<NewUserTask> {
        override fun createFromParcel(parcel: Parcel): NewUserTask = NewUserTask(parcel)

        override fun newArray(size: Int): Array<NewUserTask?> {
            return arrayOfNulls(size)
        }

        const val ID_ROOM_LIKE = 1//房间点赞
        const val ID_ADD_FRIEND = 2//添加好友
        const val ID_MOMENT_LIKE = 3//动态点赞
    }
}
