/*
 * Holds a user's money and invite status, mapped by Gson from underscore-prefixed JSON keys, with
 * flag-like fields such as hasRedemption kept as Ints.
 */
package talvivan.model

import com.google.gson.annotations.SerializedName

data class MoneyInfo(@SerializedName("_money") val money: Int,
                     @SerializedName("_hasRedemption") val hasRedemption: Int,
                     @SerializedName("_hasBankAuditing") val hasBankAuditing: Int,
                     @SerializedName("_state") val state: Int,
                     @SerializedName("_curStep") val curStep: Int,
                     @SerializedName("_beInvitedDT") val beInvitedDt: Int,
                     @SerializedName("_expireMoney") val expireMoney: Int,
                     @SerializedName("_inviteUserID") val inviteUserId: Int)
