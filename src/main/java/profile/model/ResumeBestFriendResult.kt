/*
 * Gson reads this result as a peer ID, an application ID, a title ID and a type flag, each
 * defaulting to zero.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResumeBestFriendResult(
    @SerializedName("_peerID")
    val peerID: Int = 0,  //好友ID
    @SerializedName("_applyID")
    val applyId: Long = 0L,  //用户原申请记录
    @SerializedName("_titleID")
    val titleID: Int = 0,  //原gift_title 字段
    @SerializedName("_type")
    val type: Int = 0 //是否会员
)
