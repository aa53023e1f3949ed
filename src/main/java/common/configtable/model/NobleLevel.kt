/*
 * Holds one noble level's config row, with defaults so every field can be omitted, and answers
 * privilege queries against the privilege bitmask. Each NoblePrivilegeIndex value is a bit
 * position in privilege, and hasPrivilege tests that bit.
 */
package common.configtable.model

import androidx.annotation.Keep

@Keep
public data class NobleLevel(
    val level: Int = 0,
    val startInclude: Int = 0,
    val endNotInclude: Int = 0,
    val guaranteed: Int = 0,
    val title: String? = "",
    val iconName: String? = "",
    val bgColor: String = "",
    val privilege: Long = 0,
    val rippleIds: List<Int> = emptyList(),
    val itemBg: String = "",
    val anim: String = ""
) {

    /**
     * Example: privilege 5 (binary 101) with NAMEPLATE (1) gives mask 1 shl 1 = 2, and 5 and 2 =
     * 0, so false; STEALTH (0) gives mask 1, so true.
     */
    fun hasPrivilege(privilegeIndex: NoblePrivilegeIndex): Boolean {
        // 根据索引计算对应的二进制位
        val bitPosition: Long = 1L shl privilegeIndex.value // 等同于 2^index
        // 通过位与运算（&）检查该位是否为 1
        // 如果结果不为 0，说明对应的权限存在；否则不存在
        return (privilege and bitPosition) != 0L
    }

    companion object {

        fun getDefaultNobleLevel() :NobleLevel {
            // Same values as the constructor defaults, spelled out positionally.
            return NobleLevel(0,0,0,0,"","","",0, emptyList(),"","")
        }
    }

    public enum class NoblePrivilegeIndex(val value: Int) {
        STEALTH(0),
        NAMEPLATE(1),
        EXCLUSIVE_GIFT(2),
        ROOM_NOBLE_EMOJI(3),
        ROOM_PROFILE_SKIN(4),
        ROOM_SEAT_RIPPLE(5),
        ROOM_1V1_CUSTOMER_SERVICE(6),
        ROOM_SEAT_CHG_ANIM(7) ,
        ROOM_NOBLE_MOUNT(8),
        BIRTHDAY_GIFT_PACKAGE(9),
        FULL_SERVER_BROADCAST(10),
        FARM_INFO_SKIN(11),
        ROOM_SKIN(12),
        MSG_USER_INFO_SKIN(13),
        ROOM_LIKE_CRIT(14),
        ROOM_LIST_SKIN(15),
        COLOR_NICKNAME(16),
        COLOR_NICKNAME_FLASH(17)
    }
}
