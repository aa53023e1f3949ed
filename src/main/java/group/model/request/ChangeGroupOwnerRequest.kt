package group.model.request

import com.google.gson.annotations.SerializedName

/** 转让群 */
data class ChangeGroupOwnerRequest(
    @SerializedName("_groupID") val groupID: Int = 0,
    /** 新群主id */
    @SerializedName("_masterID") val newOwnerId: Int = 0,
    /** 新群主名 */
    @SerializedName("_masterName") val newOwnerName: String = "",
    /** 群主名 */
    @SerializedName("_userName") val originOwnerName: String = ""
)
