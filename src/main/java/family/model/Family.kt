/*
 * Holds one family's profile, level progress, rankings and member lists, read from JSON by Gson
 * through the underscore-prefixed keys and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, and
 * each member list is sent as a count followed by its FamilyMember entries. simpleDiff is a looser
 * change check than equals. update rewrites the four editable text fields in place. changePhoto
 * and changeBkg each read one bit of familyPower.
 */
package family.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Family(
    @SerializedName("_familyID")
    val familyID: Int = 0,           //家族id
    @SerializedName("_familyName")
    var familyName: String = "",//家族名称
    @SerializedName("_familyAvatar")
    var familyAvatar: String = "",               //头像
    @SerializedName("_familyNotice")
    var familyNotice: String = "",//公告
    @SerializedName("_familyBackground")
    var familyBackground: String = "",//背景图
    @SerializedName("_curMemberCnt")
    val curMemberCnt: Int = 0,//家族当前成员数量
    @SerializedName("_maxMemberCnt")
    val maxMemberCnt: Int = 0,//家族最大成员
    @SerializedName("_chgNameCoin")
    val chgNameCoin: Int = 0,     //改名花费币
    @SerializedName("_familyLevel")
    val familyLevel: Int = 0,// 家族等级
    @SerializedName("_combatPoints")
    val combatPoints: Long = 0L,// 家族战力
    @SerializedName("_levelBeginPoints")
    val levelBeginPoints: Long = 0L,// 当前等级的起始战力
    @SerializedName("_upCombatPoints")
    val upCombatPoints: Long = 0L,// 下一级的所需战力
    @SerializedName("_proCombatPoints")
    val proCombatPoints: Long = 0L,// 当前等级的进度战力
    @SerializedName("_familyRank")
    val familyRank: Int = 0,// 家族排名
    @SerializedName("_familyPower")
    val familyPower: Int = 0,// 家族权利

    @SerializedName("_levelExpireDT")
    val levelExpireDT: Int = 0,//等级到期时间
    @SerializedName("_myCombatPoints")
    val myCombatPoints: Long = 0L,// 我的家族战力

    @SerializedName("_roleList")
    val roleList: List<FamilyMember> = emptyList(),//家族高管列表
    @SerializedName("_memberList")
    val memberList: List<FamilyMember> = emptyList(),//家族成员列表
    @SerializedName("_isMember")
    val isMember: Int = 0,   // 0不是家族成员 1是家族成员
    @SerializedName("_weekCombatPoints")
    val weekCombatPoints: Long = 0L,// 周榜的家族战力
    @SerializedName("_leftOpenBoxTime")
    val leftOpenBoxTime: Int = 0,// 开启宝箱时间
    var receiveTime: Long = 0L,//收取时的时间戳

    @SerializedName("_weekFamilyRank")
    val weekFamilyRank: Int = 0,// 周榜的家族排名
    ) : Parcelable {
    // Tests bit 0 of familyPower. For example, familyPower 3 (binary 11) gives true here and in
    // changeBkg, while 2 gives false here.
    fun changePhoto(): Boolean = familyPower and 0x1 != 0
    // Tests bit 1 of familyPower, so 2 or 3 give true and 1 gives false.
    fun changeBkg(): Boolean = familyPower and 0x2 != 0
    // Returns true on null or on any difference in the compared fields or lists. levelBeginPoints,
    // levelExpireDT, isMember and receiveTime are not compared, so a change limited to them gives
    // false.
    fun simpleDiff(family: Family?): Boolean {
        return if (family == null) {
            true
        } else {
            // Scalars are checked first, and because || short-circuits, the lists are walked only
            // when every compared scalar matches.
            !(familyID == family.familyID && familyName == family.familyName && familyAvatar == family.familyAvatar && familyNotice == family.familyNotice && familyBackground == family.familyBackground && curMemberCnt == family.curMemberCnt && maxMemberCnt == family.maxMemberCnt && chgNameCoin == family.chgNameCoin && familyLevel == family.familyLevel && combatPoints == family.combatPoints && upCombatPoints == family.upCombatPoints && proCombatPoints == family.proCombatPoints && familyRank == family.familyRank && familyPower == family.familyPower && myCombatPoints == family.myCombatPoints && weekCombatPoints == family.weekCombatPoints && leftOpenBoxTime == family.leftOpenBoxTime && weekFamilyRank == family.weekFamilyRank)
                    || (run {
                // A size mismatch counts as a change without looking at the entries.
                if (roleList.size != family.roleList.size) {
                    true
                } else {
                    (0 until roleList.size).forEach {
                        // Entries are paired by index, so the same members in another order report
                        // a change. Each pair is judged by FamilyMember.diff.
                        if (roleList[it].diff(family.roleList[it])) {
                            // forEach is inline, so this return leaves simpleDiff itself with
                            // true, not just the lambda.
                            return true
                        }
                    }
                    // Equal sizes with no differing entry, including two empty lists, mean roles
                    // are unchanged, so memberList is checked next.
                    false
                }
            } ||
                run {
                    // Same size-then-index check as for roleList, applied to memberList.
                    if (memberList.size != family.memberList.size) {
                        true
                    } else {
                        (0 until memberList.size).forEach {
                            if (memberList[it].diff(family.memberList[it])) {
                                // Like the role loop, this exits simpleDiff directly with true.
                                return true
                            }
                        }
                        false
                    }
                })
        }
    }

    // Prints fields through isMember, with both lists shown by their own toString.
    // weekCombatPoints, leftOpenBoxTime, receiveTime and weekFamilyRank are not printed.
    override fun toString(): String {
        return "Family(familyID=$familyID, familyName='$familyName', familyAvatar='$familyAvatar', familyNotice='$familyNotice', familyBackground='$familyBackground', curMemberCnt=$curMemberCnt, maxMemberCnt=$maxMemberCnt, chgNameCoin=$chgNameCoin, familyLevel=$familyLevel, combatPoints=$combatPoints, levelBeginPoints=$levelBeginPoints, upCombatPoints=$upCombatPoints, proCombatPoints=$proCombatPoints, familyRank=$familyRank, familyPower=$familyPower, levelExpireDT=$levelExpireDT, myCombatPoints=$myCombatPoints, roleList=$roleList, memberList=$memberList, isMember=$isMember)"
    }


    // Only name, avatar, background and notice change, and counts, levels and lists keep their
    // values. equals and hashCode include these four fields, so the hash changes after this call.
    fun update(n: FamilyUpdateInfo) {
        familyName = n.familyName
        familyAvatar = n.familyAvatar
        familyBackground = n.familyBackground
        familyNotice = n.familyNotice
    }

    // Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
    // a field on one side without the other misaligns every later read.
    class Creator : Parcelable.Creator<Family> {
        override fun createFromParcel(parcel: Parcel): Family {
            // readString()!! throws if a null string is read. writeToParcel writes the non-null
            // String properties, so parcels it produced yield non-null values.
            return Family(
                familyID = parcel.readInt(),
                familyName = parcel.readString()!!,
                familyAvatar = parcel.readString()!!,
                familyNotice = parcel.readString()!!,
                familyBackground = parcel.readString()!!,
                curMemberCnt = parcel.readInt(),
                maxMemberCnt = parcel.readInt(),
                chgNameCoin = parcel.readInt(),
                familyLevel = parcel.readInt(),
                combatPoints = parcel.readLong(),
                levelBeginPoints = parcel.readLong(),
                upCombatPoints = parcel.readLong(),
                proCombatPoints = parcel.readLong(),
                familyRank = parcel.readInt(),
                familyPower = parcel.readInt(),
                levelExpireDT = parcel.readInt(),
                myCombatPoints = parcel.readLong(),
                roleList = java.util.ArrayList<FamilyMember>().apply {
                    // This is the count that writeToParcel wrote before the role entries. Each
                    // entry is then decoded by FamilyMember.CREATOR, which must consume exactly
                    // what FamilyMember.writeToParcel wrote, or the next field is read from the
                    // wrong place.
                    val n = parcel.readInt()
                    (0 until n).forEach { _ ->
                        add(FamilyMember.CREATOR.createFromParcel(parcel))
                    }
                },
                memberList = java.util.ArrayList<FamilyMember>().apply {
                    // The member list follows all role entries, mirroring the write order.
                    val n = parcel.readInt()
                    (0 until n).forEach { _ ->
                        add(FamilyMember.CREATOR.createFromParcel(parcel))
                    }
                },
                isMember = parcel.readInt(),
                weekCombatPoints = parcel.readLong(),
                leftOpenBoxTime = parcel.readInt(),
                receiveTime  = parcel.readLong(),
                weekFamilyRank = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Family?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Family> = Creator()
    }

    // 0 flags no special contents such as file descriptors.
    override fun describeContents() = 0

    // Unlike simpleDiff, this compares every constructor field, including receiveTime and
    // levelBeginPoints.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Family) { // 使用智能类型转换
            if (familyID != other.familyID) return false
            if (familyName != other.familyName) return false
            if (familyAvatar != other.familyAvatar) return false
            if (familyNotice != other.familyNotice) return false
            if (familyBackground != other.familyBackground) return false
            if (curMemberCnt != other.curMemberCnt) return false
            if (maxMemberCnt != other.maxMemberCnt) return false
            if (chgNameCoin != other.chgNameCoin) return false
            if (familyLevel != other.familyLevel) return false
            if (combatPoints != other.combatPoints) return false
            if (levelBeginPoints != other.levelBeginPoints) return false
            if (upCombatPoints != other.upCombatPoints) return false
            if (proCombatPoints != other.proCombatPoints) return false
            if (familyRank != other.familyRank) return false
            if (familyPower != other.familyPower) return false
            if (levelExpireDT != other.levelExpireDT) return false
            if (myCombatPoints != other.myCombatPoints) return false
            // List equality is element-wise and order-sensitive, and it depends on
            // FamilyMember.equals.
            if (roleList != other.roleList) return false
            if (memberList != other.memberList) return false
            if (isMember != other.isMember) return false
            if (weekCombatPoints != other.weekCombatPoints) return false
            if (leftOpenBoxTime != other.leftOpenBoxTime) return false
            if (receiveTime != other.receiveTime) return false
            if (weekFamilyRank != other.weekFamilyRank) return false
            return true
        }
        return false
    }

    // Folds in the same fields equals checks, multiplying by 31 at each step, so equal objects get
    // equal hashes. Int overflow simply wraps, and Long fields contribute through their own
    // hashCode.
    override fun hashCode(): Int {
        var result = familyID
        result = 31 * result + familyName.hashCode()
        result = 31 * result + familyAvatar.hashCode()
        result = 31 * result + familyNotice.hashCode()
        result = 31 * result + familyBackground.hashCode()
        result = 31 * result + curMemberCnt
        result = 31 * result + maxMemberCnt
        result = 31 * result + chgNameCoin
        result = 31 * result + familyLevel
        result = 31 * result + combatPoints.hashCode()
        result = 31 * result + levelBeginPoints.hashCode()
        result = 31 * result + upCombatPoints.hashCode()
        result = 31 * result + proCombatPoints.hashCode()
        result = 31 * result + familyRank
        result = 31 * result + familyPower
        result = 31 * result + levelExpireDT
        result = 31 * result + myCombatPoints.hashCode()
        result = 31 * result + roleList.hashCode()
        result = 31 * result + memberList.hashCode()
        result = 31 * result + isMember
        result = 31 * result + weekCombatPoints.hashCode()
        result = 31 * result + leftOpenBoxTime
        result = 31 * result + receiveTime.hashCode()
        result = 31 * result + weekFamilyRank
        return result
    }

    // dest.run sends each write to dest, and the function returns the Unit of the last write. This
    // order is the format Creator reads.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(familyID)
        writeString(familyName)
        writeString(familyAvatar)
        writeString(familyNotice)
        writeString(familyBackground)
        writeInt(curMemberCnt)
        writeInt(maxMemberCnt)
        writeInt(chgNameCoin)
        writeInt(familyLevel)
        writeLong(combatPoints)
        writeLong(levelBeginPoints)
        writeLong(upCombatPoints)
        writeLong(proCombatPoints)
        writeInt(familyRank)
        writeInt(familyPower)
        writeInt(levelExpireDT)
        writeLong(myCombatPoints)
        // Each list's size is written first so createFromParcel knows how many FamilyMember
        // entries to read.
        writeInt(roleList.size)
        roleList.forEach { it.writeToParcel(this, flags) }
        writeInt(memberList.size)
        memberList.forEach { it.writeToParcel(this, flags) }
        writeInt(isMember)
        writeLong(weekCombatPoints)
        writeInt(leftOpenBoxTime)
        // receiveTime is carried in the parcel even though it has no JSON key.
        writeLong(receiveTime)
        writeInt(weekFamilyRank)
    }


}
