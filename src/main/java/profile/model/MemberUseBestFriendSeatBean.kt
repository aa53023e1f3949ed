/*
 * Gson fills one seat-usage entry by mapping each underscore-prefixed JSON key onto an integer
 * field of this data class.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberUseBestFriendSeatBean(
    @SerializedName("_userID")
    val userID: Int,   //陪玩ID
    @SerializedName("_peerID")
    val peerID: Int,  //玩家ID
    @SerializedName("_currentExp")
    val currentExp: Int,  //玩家对陪玩的经验值
    @SerializedName("_friendType")
    val friendType: Int,  //与陪玩的好友类型
    @SerializedName("_index")
    val index: Int,  //位index
    @SerializedName("_type")
    val type: Int  //使用条件
)
