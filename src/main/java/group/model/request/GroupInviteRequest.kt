package group.model.request

import com.google.gson.annotations.SerializedName
import group.model.Member

/**
 * 群成员邀群动作
 *
 * @property groupID 目标群ID
 * @property userName 当前操作人名
 * @property memberList 需要添加成员的Memberlist
 */
data class GroupInviteRequest(
    @SerializedName("_groupID") val groupID: Int = 0,
    @SerializedName("_memberList") val memberList: List<Member> = emptyList(),
    @SerializedName("_userName") val userName: String = ""
)
