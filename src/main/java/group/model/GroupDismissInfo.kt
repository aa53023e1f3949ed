/*
 * Gson-mapped notice of a group being dismissed, with the group ID and the master's ID and name.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class GroupDismissInfo(
    @SerializedName("_groupID")
    val groupID: Int = 0,

    @SerializedName("_masterID")
    val masterID: Int = 0,

    @SerializedName("_masterName")
    val masterName: String = ""
)
