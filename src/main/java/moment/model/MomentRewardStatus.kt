/*
 * Holds a status code and a reward count; equality compares both fields.
 */
package moment.model

import androidx.annotation.IntRange

data class MomentRewardStatus(val status: Int = 1,
                              @IntRange(from = 0)
                              val rewardCount: Int = 0  // 打赏总数
)
