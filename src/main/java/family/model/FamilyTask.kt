/*
 * Models one family task read from JSON, plus order, name and minVersion, which have no JSON key,
 * and passes it between Android components through a Parcel. Tasks sort by order. getTaskStateEnum
 * maps taskState to the State enum, and isValid rejects a task whose minVersion is above the
 * installed app's version code. coinCombatPoint is outside the constructor, so data-class equality
 * and copy() skip it, but it is still written last to the parcel.
 */
package family.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.context.AppContext
import cn.velmeria.lmkit.device.PackageHelper
import com.google.gson.annotations.SerializedName

@Keep
data class FamilyTask(
    @SerializedName("_familyID")
    var familyID: Int = 0,
    @SerializedName("_taskID")
    val taskID: Int = 0,
    @SerializedName("_taskState")
    val taskState: Int = 0,
    @SerializedName("_curCnt")
    val curCnt: Int = 0,
    @SerializedName("_totalCnt")
    val totalCnt: Int = 0,
    @SerializedName("_leftDur")
    val leftDur: Int = 0,
    @SerializedName("_combatPoints")
    val combatPoints: Long = 0,
    var order: Int = 0,
    var name: String = "",
    var minVersion: Int = 0
) : Comparable<FamilyTask>, Parcelable {
    var coinCombatPoint: Long = 0

    /**
     * It is named CREATOR so the Parcelable machinery can find it. It also holds the fixed task
     * IDs.
     */
    companion object CREATOR : Parcelable.Creator<FamilyTask> {
        const val ID_SIGNIN = 1
        const val ID_ROOM_LIKE = 2
        const val ID_PROFILE_LIKE = 3
        const val ID_GROUP_SEND_MSG = 5
        const val ID_GOLD_COIN = -1

        override fun createFromParcel(parcel: Parcel): FamilyTask {
            return FamilyTask(parcel)
        }

        override fun newArray(size: Int): Array<FamilyTask?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    enum class State(val field: Int) {
        Undone(1),      // 未完成
        NotReceived(2), // 未领取
        Completed(3);   // 已完成

        companion object {
            /**
             * Returns null for any code other than 1, 2 or 3, including the default 0.
             */
            fun find(field: Int): State? {
                return values().find { it.field == field }
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the ten constructor fields,
     * then coinCombatPoint. A change to either side must be made on both, or values land in the
     * wrong fields. A null name becomes an empty string.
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
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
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
        parcel.writeInt(order)
        parcel.writeString(name)
        parcel.writeInt(minVersion)
        parcel.writeLong(coinCombatPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only order is compared, so two tasks with the same order count as equal here even when
     * equals, which checks every constructor field, says they differ.
     */
    override fun compareTo(other: FamilyTask): Int {
        return order.compareTo(other.order)
    }
}

fun FamilyTask.getTaskStateEnum(): FamilyTask.State? {
    return FamilyTask.State.find(taskState)
}

fun FamilyTask.isValid(): Boolean {
    val versionCode = PackageHelper.getVersionCode(AppContext.getContext())
    // A minVersion of 0 means there is no limit. Otherwise, a version code of 120 passes when
    // minVersion is 120 but fails when it is 121.
    return minVersion == 0 || versionCode >= minVersion
}
