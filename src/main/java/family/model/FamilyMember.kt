/*
 * Family member record that Gson fills, also from the member_id key, and that Android can pass
 * between components as a Parcelable.
 */
package family.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FamilyMember(@SerializedName(value = "_memberID", alternate = ["member_id"]) val memberID: Int = 0,//成员id
                        @SerializedName("_role") var role: Int = 0,
                        @SerializedName("_roomID") val roomID: Int = 0,//房间id
                        @SerializedName("_combatPoints") val combatPoints: Long = 0L,//战斗力
                        @SerializedName("_weekCombatPoints") val weekCombatPoints: Long = 0L//本周战斗力
) : Parcelable {
    /**
     * Returns true for null or for any difference in id, role, room or combat points;
     * weekCombatPoints is not compared, so a member that differs only there counts as unchanged.
     */
    fun diff(member: FamilyMember?): Boolean {
        member ?: return true
        if (this.memberID != member.memberID) return true
        if (this.role != member.role) return true
        if (this.roomID != member.roomID) return true
        if (this.combatPoints != member.combatPoints) return true

        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five values in constructor order, and createFromParcel reads them back in the same
     * order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(memberID)
        dest.writeInt(role)
        dest.writeInt(roomID)
        dest.writeLong(combatPoints)
        dest.writeLong(weekCombatPoints)
    }

    class Creator : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(parcel: Parcel): FamilyMember {
            return FamilyMember(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FamilyMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<FamilyMember> = Creator()
    }
}
