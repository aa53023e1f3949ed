/*
 * Gson-mapped invite reward with code, reward and inviting user id, each defaulting to zero;
 * Serializable.
 */
package invitation.model.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewUserInviteReward(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("reward")
    val reward: Int = 0,
    @SerializedName("invite_user_id")
    val inviteUserId: Int = 0
) : Serializable
