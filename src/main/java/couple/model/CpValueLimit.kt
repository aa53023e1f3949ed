/*
 * Holds a current count, its limit and a limitType code; the companion constants give the four
 * limitType values, 0 through 3.
 */
package couple.model

data class CpValueLimit(
    val curCnt: Int,
    val limitCnt: Int,
    val limitType: Int,
) {
    companion object {
        /**
         * 直播间
         */
        const val CP_VALUE_LIMIT_FOR_ROOM = 0

        /**
         * 聊天
         */
        const val CP_VALUE_LIMIT_FOR_CHAT = 1

        /**
         * 送礼物
         */
        const val CP_VALUE_LIMIT_FOR_GIFT = 2

        const val CP_VALUE_LIMIT_FOR_CLOCK = 3
    }
}
