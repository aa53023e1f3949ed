/*
 * Maps integer invite codes to statuses; fromValue returns NONE for any code that matches no
 * entry.
 */
package family.viewmodel

enum class InviteStatus(val value: Int) {
    NONE(0),        // 未邀请
    INVITED(1),     // 已邀请
    JOINED(2),      // 已加入家族
    RECENT_QUIT(3); // 最近退出过家族

    companion object {
        fun fromValue(value: Int): InviteStatus {
            return InviteStatus.values().firstOrNull {
                it.value == value
            } ?: NONE
        }
    }
}
