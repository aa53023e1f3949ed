/*
 * Holds one sign-in day's number, status, reward kind and amount; the reward kind is fixed, while
 * the other three can change in place.
 */
package cn.velmeria.signin.model

/**
 * 每日签到奖励信息
 *
 */
data class DailySignInRewardInfo(
    var signInDays: Int,
    var signStatus: SignStatus,
    val rewardType: RewardType,
    var rewardAmount: Int
) {

    enum class SignStatus {
        NONE,
        CURRENT,
        SIGNED,
        SUPPLEMENT
    }


    enum class RewardType {
        GOLD,//金币
        LITTLE_GIFT,//小礼物
        BIG_GIFT//大礼物
    }
}
