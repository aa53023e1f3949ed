/*
 * Serializable Gson model of a notice that a family application or invite was handled, naming the
 * family, the inviter, the user and the operation type.
 */
package family.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DealFamilyApplyNotify(
    @SerializedName("_familyID")
    var familyID: Int = 0,
    @SerializedName("_familyName")
    var familyName: String = "",
    @SerializedName("_inviteID")
    var inviteID: Int,
    @SerializedName("_inviteName")
    var inviteName: String = "",
    @SerializedName("_userID")
    var userID: Int,
    @SerializedName("_opType")
    var opType: Int
)  : Serializable
