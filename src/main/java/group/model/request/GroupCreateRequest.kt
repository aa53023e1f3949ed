package group.model.request

import com.google.gson.annotations.SerializedName
import group.model.Member

/** 多人创建群 */
data class GroupCreateRequest(
    @SerializedName("_userName") val userName: String = "",
    @SerializedName("_memberList") val memberList: List<Member> = emptyList()
)
