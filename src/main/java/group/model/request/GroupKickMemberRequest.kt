package group.model.request

import com.google.gson.annotations.SerializedName
import group.model.Member

/** 群成员踢人 */
data class GroupKickMemberRequest(
    @SerializedName("_groupID") val groupID: Int = 0,
    @SerializedName("_memberList") val memberList: List<Member> = emptyList(),
    /** 执行踢人的人 */
    @SerializedName("_userName") val userName: String = ""
)
