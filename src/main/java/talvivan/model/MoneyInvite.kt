/*
 * One invited user's entry in InviteListModel's list, mapped by Gson from snake_case JSON keys,
 * carrying step progress, total money and status.
 */
package talvivan.model

import com.google.gson.annotations.SerializedName

data class MoneyInvite(@SerializedName("user_id") val userId: Int,
                       @SerializedName("invite_dt") val inviteDt: Int,
                       @SerializedName("cur_step") val currentStep: Int,
                       @SerializedName("total_step") val totalStep: Int,
                       @SerializedName("total_money") val totalMoney: Int,
                       @SerializedName("status") val status: Int)
