/*
 * Gson-mapped notice of a member leaving a group, giving the group ID and that member's ID and
 * name.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class GroupExitInfo(
    @SerializedName("_groupID")
    val groupID: Int = 0,

    @SerializedName("_memberID")
    val memberID: Int = 0,

    @SerializedName("_memberName")
    val memberName: String = ""
)
