/*
 * Carries a payout notice for one user and room and passes 63 to MessageData. buildData serializes
 * every field with Gson, and parseData ignores its input.
 */
package chatroom.core.model

import androidx.annotation.Keep
import app.apiurl.GsonUtils
import message.model.MessageData

/**
 * 派奖结果不为零
 * */
@Keep
data class GameWinGoldData(
    val userName: String,// 中奖用户名
    val userId: Int,
    val roomId: Int,
    // 赠送的金币数
    val rewardGold: Int,
    // 游戏类型。房间互动类型
    val gameType: Int,
    val isAllRoom: Int// 0普通消息，1全平台飘屏

) : MessageData(63) {

    override fun buildData(): String {
        return GsonUtils.instance.toJson(this)
    }

    override fun parseData(json: String?) {
    }

}
