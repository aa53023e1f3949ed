/*
 * Holds one gift-money reward record that Gson fills from JSON keys with a leading underscore,
 * with its type and source stored as integer codes defined in the nested constant objects.
 */
package talvivan.model

import com.google.gson.annotations.SerializedName

data class MoneyInviteReward(
    /**
     * 获得礼金的被邀请者id
     */
    @SerializedName("_beInvitedID") val beInvitedID: Int = 0,
    /**
     * 邀请者id
     */
    @SerializedName("_inviteID") val inviteID: Int = 0,
    /**
     * 礼金数量
     */
    @SerializedName("_rewardCnt") val rewardCnt: Int = 0,
    /**
     * 礼金类型，取值见 RewardType
     */
    @SerializedName("_rewardType") val rewardType: Int = 0,
    /**
     * 礼金来源，取值见 RewardReason
     */
    @SerializedName("_reason") val reason: Int = 0,
) {

    /**
     * Newbie codes 10 to 13 and invite-stage codes 1 to 3 do not overlap, and the default
     * rewardType of 0 matches no code here.
     */
    object RewardType {
        const val NEWBIE_REGISTER = 10
        const val NEWBIE_STAGE_FIRST = 11
        const val NEWBIE_STAGE_SECOND = 12
        const val NEWBIE_STAGE_THIRD = 13

        const val INVITE_STAGE_FIRST = 1
        const val INVITE_STAGE_SECOND = 2
        const val INVITE_STAGE_THIRD = 3
    }

    /**
     * A JSON record without "_reason" keeps the default 0, which reads as REASON_FROM_OTHER.
     */
    object RewardReason {
        const val REASON_FROM_OTHER = 0
        const val REASON_FROM_WEB = 1
    }
}
