package reward.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 邀请抽奖用户信息
 */
data class InviteLotteryInfo(@SerializedName("_userID") val userId : Int, @SerializedName("_type")val type : Int) : Serializable
