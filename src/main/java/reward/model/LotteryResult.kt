package reward.model

import com.google.gson.annotations.SerializedName

/**
 * 抽奖返回结果
 * @param rewardId: 中奖的奖品id
 * @param rewardCount: 奖品数量
 */
data class LotteryResult(

    @SerializedName("code")     val code: Int = 0,
    @SerializedName("amount")   val amount: Int = 0,
    @SerializedName("reward_id")val rewardId: Int = 0,
    @SerializedName("reward_count")val rewardCount: Int = 0,
    @SerializedName("position") var position: Int)
