/*
 * Builds a reward-count payload from the new task's rewardCnt, and the old task is never read.
 */
package pridevio

import farm.model.task.FarmTask
import farm.task.payload.FarmTaskPayload
import farm.task.payload.FarmTaskPayload.RewardCountPayload
import rules.DiffCallback

class TaskRewardDiffer : DiffCallback<FarmTask> {

    override fun diff(oldItem: FarmTask, newItem: FarmTask): FarmTaskPayload {
        return RewardCountPayload(newItem.rewardCnt)
    }
}
