/*
 * Gson-mapped record of a group master handover, carrying the old and new master IDs and names.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class GroupChangeMasterInfo(
    @SerializedName("_groupID")
    val groupID: Int = 0,

    @SerializedName(value = "_newMasterID", alternate = ["_masterID"])
    val newMasterID: Int = 0,

    @SerializedName(value = "_newMasterName")
    val newMasterName: String = "",

    @SerializedName("_oldMasterID")
    val oldMasterID: Int = 0,

    @SerializedName("_oldMasterName")
    val oldMasterName: String = ""
)
