/*
 * Describes one reward to show as a popup, with an optional fly animation, and exposes it through
 * LotteryReward. equals, hashCode and toString all use the same four constructor fields. Two
 * events with equal fields therefore compare equal and hash alike.
 */
package reward

import lottery.LotteryReward

/**
 * 用于统一弹出奖励气泡, 动画
 */
class PopupEvent(
    /**
     * 奖励类型
     */
    val rewardType: RewardType = RewardType.STAR,
    /**
     * =================== 奖励 =========================
     * 奖励数量
     */
    val rewardCount: Int = 0,
    /**
     * 是否展示飞行动画
     * true: 飞行
     * false: 不飞行, 直接展示
     */
    val isShowFlyAnim: Boolean = true,
    /**
     * 奖励id
     * 抽中时道具id
     */
    private val awardProductId: Int = 0
) : LotteryReward {

    /**
     * 奖品id
     */
    override fun getAwardProductId(): Int {
        return awardProductId
    }

    override fun getAwardType(): Int {
        // The award type is the numeric value of rewardType, so the STAR default yields
        // RewardType.STAR's value.
        return rewardType.value
    }

    /**
     * Content, color and position are fixed defaults that no constructor argument changes.
     */
    override fun getContent(): String {
        return ""
    }

    override fun getColor(): Int {
        return 0
    }

    override fun getPosition(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupEvent) return false

        if (rewardType != other.rewardType) return false
        if (rewardCount != other.rewardCount) return false
        if (isShowFlyAnim != other.isShowFlyAnim) return false
        if (awardProductId != other.awardProductId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rewardType.hashCode()
        result = 31 * result + rewardCount
        result = 31 * result + isShowFlyAnim.hashCode()
        result = 31 * result + awardProductId
        return result
    }

    override fun toString(): String {
        // The text labels awardProductId as productId.
        return "PopupEvent(rewardType=$rewardType, rewardCount=$rewardCount, isShowFlyAnim=$isShowFlyAnim, productId=$awardProductId)"
    }
}
