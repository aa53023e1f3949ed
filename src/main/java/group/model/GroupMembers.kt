/*
 * Gson-mapped member list of one group, keyed by its group ID.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class GroupMembers(
    @SerializedName("_groupID")
    val groupID: Int = 0,

    @SerializedName("_list")
    val list: List<Member> = emptyList()
)
