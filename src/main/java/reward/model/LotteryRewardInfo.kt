package reward.model

import com.google.gson.annotations.SerializedName

/**
 * 抽奖奖品类型
 */
data class LotteryRewardInfo(@SerializedName("reward_id")    val rewardId : Int,
                             @SerializedName("reward_amount")val rewardAmount : Int,
                             @SerializedName("position")     var position: Int
)
