/*
 * Gson-mapped result of creating a group, holding its ID, the master's ID and name, and the
 * initial member list.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class GroupCreateResult(
    @SerializedName("_groupID")
    val groupID: Int = 0,

    @SerializedName("_masterID")
    val masterID: Int = 0,

    @SerializedName("_masterName")
    val masterName: String = "",

    @SerializedName("_memberList")
    val memberList: List<Member> = emptyList()
)
