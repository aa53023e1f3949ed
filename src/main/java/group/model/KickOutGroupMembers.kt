package group.model

import com.google.gson.annotations.SerializedName

/** 被请出群外的群成员实体 */
data class KickOutGroupMembers(
    @SerializedName("_groupID") val groupId: Int = 0,
    @SerializedName("_masterName") val masterName: String = "",
    @SerializedName("_memberList") val kickOutMembers: List<Member> = emptyList()
)
