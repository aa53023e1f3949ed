/*
 * Holds one lottery draw's data, mapped by Gson from the JSON keys in each @SerializedName,
 * including its reward entries in list.
 */
package reward.model

import com.google.gson.annotations.SerializedName

/**
 * rewardCount is the only var, so it alone can change after parsing; the rest stay fixed.
 */
data class LotteryDrawInfo(@SerializedName("code")          val code: Int,
                    @SerializedName("lottery_id")    val lotteryId : Int,        //活动id
                    @SerializedName("limit_amount")  val limitAmount : Int,
                    @SerializedName("reward_amount") val rewardAmount: Int,
                    @SerializedName("reward_count")  var rewardCount: Int,       //奖品数量
                    @SerializedName("left_time")     val leftTime : Int,         //活动剩余时间
                    @SerializedName("rule_content")  val ruleContent : String,   //规则
                    @SerializedName("list")          val list : List<LotteryRewardInfo>
)
