/*
 * Gathers in one record the JSON fields of both MyRewardFlicker and AuthorizedRewardFlicker,
 * meaning both peer IDs and the giver's userID.
 */
package chatroom.universe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlickerRewardData(
        @SerializedName("_flickerSeqID")
        val flickerSeqID: Long,
        @SerializedName("_flickerID")
        val flickerID: Int, // 禮物ID
        @SerializedName("_peerID1")
        var peerID1: Int = 0, // 聊天室對方會員ID
        @SerializedName("_peerID2")
        var peerID2: Int = 0, // 聊天室對方會員ID
        @SerializedName("_leftDur")
        val leftDur: Int, //剩餘秒數
        @SerializedName("_userID")
        val userID: Int = 0, // 送禮使用者
        @SerializedName("_flickerCnt")
        val flickerCnt: Int, // 剩餘禮物篇數
        var viewType: Int = 0, // 此欄位為排版用,不是此物件的目標欄位
        var currentTime: Long = 0
)
