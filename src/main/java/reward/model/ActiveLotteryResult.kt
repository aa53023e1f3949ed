package reward.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 激活礼券抽奖结果
 */
data class ActiveLotteryResult(@SerializedName("code")     val code : Int,
                               @SerializedName("amount")   val amount: Int,
                               @SerializedName("left_time")val leftTime : Int
) : Serializable
