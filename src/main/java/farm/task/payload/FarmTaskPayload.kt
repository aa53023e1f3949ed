/*
 * Sealed family of partial-bind payloads for a farm task row, each carrying just one changed
 * value: progress counts, description text, reward count, reward type or status.
 */
package farm.task.payload

import delegate.BindPayload
import farm.model.task.FarmTaskRewardType
import farm.model.task.FarmTaskStatus

/**
 * What changed in a farm task row.
 */
sealed class FarmTaskPayload : BindPayload {

    class CountPayload(val curCnt: Int, val totalCnt: Int) : FarmTaskPayload()

    class DescriptionPayload(val text: String) : FarmTaskPayload()

    class RewardCountPayload(val rewardCnt: Int) : FarmTaskPayload()

    class RewardTypePayload(val rewardType: FarmTaskRewardType) : FarmTaskPayload()

    class StatusPayload(val status: FarmTaskStatus) : FarmTaskPayload()
}
