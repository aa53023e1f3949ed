/*
 * Carries a single family event read by Gson from underscore-prefixed JSON keys, covering the
 * family, inviter, member, ownership change, levels, rewards and battle. Being Serializable lets
 * it go through Java object serialization, and the isApplyJoin extension reads opType to tell
 * whether the message is a join request.
 */
package family.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a var with a default, so Kotlin generates a no-arg constructor and a key
 * absent from the JSON keeps its default: 0, an empty string, false, or -1 for opType.
 */
data class FamilyMsg(

    @SerializedName("_familyID")
    var familyID: Long = 0,
    @SerializedName("_familyName")
    var familyName: String = "",
    @SerializedName("_familyAvatar")
    var familyAvatar: String = "",


    @SerializedName("_inviteID")
    var inviteID: Long = 0,
    @SerializedName("_inviteName")
    var inviteName: String = "",

    @SerializedName("_memberID")
    var memberID: Long = 0,
    @SerializedName("_memberName")
    var memberName: String = "",

    @SerializedName("_oldMasterID")
    var oldMasterID: Long = 0,
    @SerializedName("_oldMasterName")
    var oldMasterName: String = "",
    @SerializedName("_newMasterID")
    var newMasterID: Long = 0,
    @SerializedName("_newMasterName")
    var newMasterName: String = "",

    @SerializedName("_userID")
    var userID: Long = 0,
    @SerializedName("_opType")
    var opType: Int = -1,
    @SerializedName("_familyLevel")
    var familyLevel: Int = 0,
    @SerializedName("_oldFamilyLevel")
    var oldFamilyLevel: Int = 0,
    @SerializedName("_proCombatPoints")
    var proCombatPoints: Long = 0,

    @SerializedName("_userName")
    var userName: String = "",
    @SerializedName("_giftName")
    var giftName: String = "",

    @SerializedName("_cfgID")
    var cfgID: Int = 0,
    @SerializedName("_rewardType")
    var rewardType: Int = 0,
    @SerializedName("_rewardID")
    var rewardID: Int = 0,
    @SerializedName("_rewardCnt")
    var rewardCnt: Int = 0,
    @SerializedName("_description")
    var description: String = "",
    @SerializedName("_familyMessageType")
    var familyMessageType: Int = 0,
    @SerializedName("_battleID")
    var battleID: Long = 0,
    @SerializedName("_isOpen")
    var isOpen: Boolean = false
) : Serializable


// opType 1 marks a request to join the family
fun FamilyMsg.isApplyJoin(): Boolean {
    // Because opType defaults to -1, a message whose JSON lacks the key gives false here and is
    // never treated as a join request.
    return opType == 1
}
