/*
 * Holds a bet reward coupon's state as Gson parses it from underscore-prefixed JSON keys,
 * including its time window and reward phases.
 */
package chatroom.rolldice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BetRewardCouponState(
    @SerializedName("_seqID")
    var seqID: Int = 0,
    @SerializedName("_couponID")
    var couponID: Long = 0,
    @SerializedName("_state")
    var state: Int = 0,
    @SerializedName("_reason")
    var reason: Int = 0,
    @SerializedName("_beginDT")
    var beginDT: Long  = 0,//开始时间
    @SerializedName("_serverDT")
    var serverDT: Long = 0,//当前时间
    @SerializedName("_endDT")
    var endDT: Long = 0,//结束时间
    @SerializedName("_curBetAmount")
    var curBetAmount: Long = 0,//投注币数
    @SerializedName("_successStep")
    var successStep: Int = 0,//达成阶数
    @SerializedName("_list")
    var list: MutableList<RewardPhase> = arrayListOf()//奖励阶段
)
