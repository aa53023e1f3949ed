/*
 * Message payload holding a level and some text, serialised whole to and from JSON with Gson.
 */
package chatroom.core.model

import androidx.annotation.Keep
import app.apiurl.GsonUtils
import message.model.MessageData

@Keep
data class CrossRoomJoinData(var level: Int = -1,    //等级特大的level
                             var content: String = "")  //等级特大的内容
    : MessageData(70) {

    override fun buildData(): String {
        return GsonUtils.gson.toJson(this)
    }

    /**
     * Parses into a temporary instance and then copies its level and content across. Null, empty
     * or malformed input leaves the current fields unchanged.
     */
    override fun parseData(data: String?) {
        if (null == data || data.isEmpty()) return
        val model = runCatching {
            GsonUtils.gson.fromJson(data, CrossRoomJoinData::class.java)
        }.getOrNull()
        model?.apply {
            this@CrossRoomJoinData.level = level
            this@CrossRoomJoinData.content = content
        }
    }
}
