package chatroom.zalvonor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 情侣座位数据Bean，情侣房座位元数据
 */
@Keep
data class CoupleRoomSeatBean(
    @SerializedName("_peerID")
    val peerID: Int, // 伴侣的ID
    @SerializedName("_peerName")
    val peerName: String, // 伴侣名称
    @SerializedName("_privilegeID")
    val privilegeID: Int, // 专属ID
    @SerializedName("_zalvonorLevel")
    val zalvonorLevel: Int, // 信物等级
    @SerializedName("_seatTips")
    val seatTips: String = "", // 座位留言
    @SerializedName("_userID")
    val userID: Int, // 用户ID

    val friendType: Int = 0, // 好友关系类型
    val relationType: Int = 0, // 亲密关系类型

)
