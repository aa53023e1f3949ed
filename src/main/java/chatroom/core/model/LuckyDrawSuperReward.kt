/*
 * Pairs a trade id with a list of lucky-draw reward beans.
 */
package chatroom.core.model

data class LuckyDrawSuperReward(val tradeID: Long, val rewardList: List<LuckyDrawRewardBean>)
