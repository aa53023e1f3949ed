/*
 * Holds a bond card binding notice between a giver and a peer; every field defaults to zero.
 */
package profile.model

import androidx.annotation.Keep

@Keep
data class BondCardBindNotify(
    val giverId: Int = 0, // 赠送者ID
    val peerId: Int = 0, // 被赠送者ID
    val bondCardId: Int = 0, // 羁绊卡ID
    val firstBindCnt: Int = 0,
    val repeatBindCnt: Int = 0,
    val roleAUserId: Int = 0,
    val seatLinkEndDt: Long = 0,
    val bindDt: Long = 0    // 绑定时间
)
