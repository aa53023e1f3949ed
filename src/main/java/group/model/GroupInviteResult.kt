/*
 * Gson-mapped result of inviting members into a group, with the group ID and the member list.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class GroupInviteResult(
    @SerializedName("_groupID")
    val groupID: Int = 0,

    @SerializedName("_masterID")
    val inviterId: Int = 0,

    @SerializedName("_masterName")
    val inviterName: String = "",

    @SerializedName("_memberList")
    val memberList: List<Member> = emptyList()
)
