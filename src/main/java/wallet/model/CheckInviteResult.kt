/*
 * Carries the inviter's user id and the channel, read through Gson from the invite_user_id and
 * channel keys.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class CheckInviteResult(@SerializedName("invite_user_id")
                             val inviteUserId: Int = 0,


                             @SerializedName("channel")
                             val channel: Int = 0
)
