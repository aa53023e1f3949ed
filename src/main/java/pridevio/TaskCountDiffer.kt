/*
 * Builds a count payload from the new task's current and total counts, ignoring the old task
 * entirely.
 */
package pridevio

import farm.model.task.FarmTask
import farm.task.payload.FarmTaskPayload
import farm.task.payload.FarmTaskPayload.CountPayload
import rules.DiffCallback

class TaskCountDiffer : DiffCallback<FarmTask> {

    override fun diff(oldItem: FarmTask, newItem: FarmTask): FarmTaskPayload {
        return CountPayload(newItem.curCnt, newItem.totalCnt)
    }
}
