/*
 * Message data of type 57 with a user ID and a praise count, turned into JSON by the shared Gson
 * instance.
 */
package message.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.apiurl.GsonUtils

/**
 * [赞了用户卡片评论] 的消息类型，你被赞过多少次信息
 */
@Keep
class PraiseCritData(@SerializedName("_userID") val userID: Int,
                     @SerializedName("_praiseCnt") val praiseCnt: Int): MessageData(57) {
    override fun buildData(): String {
        return GsonUtils.instance.getGson().toJson(this)
    }

    /**
     * Does nothing, so field values come only from construction.
     */
    override fun parseData(data: String) {
    }
}
