/*
 * Holds a member's praise-gift settings, which Gson reads from underscore-prefixed keys. It also
 * has two mutable end times with no SerializedName. The durations arrive in seconds, and the
 * helpers convert them to milliseconds. The level checks accept 1 to 4 for praise and 2 to 4 for
 * soar.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberGiftPraisePower(
    /**
     * 点赞等级, 1~4
     */
    @SerializedName("_praiseLevel")
    val praiseLevel: Int = 0,

    /**
     * 计算礼物倍数的持续时间, 单位秒
     */
    @SerializedName("_calcDuration")
    val calcDuration: Int = 0,

    /**
     * 点赞礼物返送倍数
     */
    @SerializedName("_praiseGold")
    val praiseGold: Int = 0,

    /**
     * 点赞动作发射最大数
     */
    @SerializedName("_skillCnt")
    val skillCnt: Int = 0,

    /**
     * 点赞发送文案
     */
    @SerializedName("_thankWord")
    val thankWord: String = "",

    /**
     * 文案id
     */
    @SerializedName("_thankWordType")
    val thankWordType: Int = 0,

    /**
     * 赞上天功能使能控制
     */
    @SerializedName("_soarState")
    val soarState: Int = 0,

    /**
     * 赞上天礼物持续时间,单位秒
     */
    @SerializedName("_soarDuration")
    val soarDuration: Long = 0,

    /**
     * 计算赞礼物倍数的持续时间的结束时间
     */
    var calcDurationEndTime: Long = 0L,

    /**
     * 赞上天的礼物的持续时间的结束时间
     */
    var soarDurationEndTime: Long = 0L
) {

    fun isValidPraiseLevel(): Boolean {
        return praiseLevel in 1..4
    }

    /**
     * Level 1 passes isValidPraiseLevel but fails this check, so soar needs level 2 or higher.
     */
    fun isValidSoarLevel(): Boolean {
        return praiseLevel in 2..4
    }

    fun getCalcDurationMillis(): Long {
        // Multiplying by 1000L widens the value to Long before the product, so a large second
        // count cannot overflow Int. For example, 90 seconds gives 90000.
        return calcDuration * 1000L
    }

    fun getSoarDurationMillis(): Long {
        return soarDuration * 1000L
    }

    fun getPraiseLevelDesc(): String {
        return when (praiseLevel) {
            1 -> "初级赞赏"
            2 -> "中级赞赏"
            3 -> "高级赞赏"
            4 -> "顶级赞赏"
            else -> "未知等级"
        }
    }

}
