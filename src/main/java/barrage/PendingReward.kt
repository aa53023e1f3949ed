package barrage

/**
 * A box reward waiting for its gift product to be resolved before it becomes a BarrageBean.
 */
data class PendingReward(
    val rewardId: Int,
    val rewardCnt: Int,
    val userId: Int,
    val openDt: Long
)
