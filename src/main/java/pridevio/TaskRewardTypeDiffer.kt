/*
 * Converts the new task's raw rewardType to a FarmTaskRewardType and wraps it in a reward-type
 * payload; the old task is not read.
 */
package pridevio

import farm.model.task.FarmTask
import farm.model.task.FarmTaskRewardType
import farm.task.payload.FarmTaskPayload
import farm.task.payload.FarmTaskPayload.RewardTypePayload
import rules.DiffCallback

class TaskRewardTypeDiffer : DiffCallback<FarmTask> {

    override fun diff(oldItem: FarmTask, newItem: FarmTask): FarmTaskPayload {
        return RewardTypePayload(FarmTaskRewardType.fromNativeInt(newItem.rewardType))
    }
}
