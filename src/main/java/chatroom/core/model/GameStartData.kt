/*
 * Carries a game id and passes 66 to MessageData; it converts itself to JSON but reads nothing
 * back.
 */
package chatroom.core.model

import androidx.annotation.Keep
import app.apiurl.GsonUtils
import message.model.MessageData

/**
 * 游戏开始消息
 * */
@Keep
data class GameStartData(
    val gameId: Int

) : MessageData(66) {

    override fun buildData(): String {
        return GsonUtils.instance.toJson(this)
    }

    /**
     * Leaves json unread, so gameId keeps its constructor value.
     */
    override fun parseData(json: String?) {
    }


}
