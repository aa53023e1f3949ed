/*
 * Converts the new task's raw taskStatus to a FarmTaskStatus and wraps it in a status payload,
 * ignoring the old task.
 */
package pridevio

import farm.model.task.FarmTask
import farm.model.task.FarmTaskStatus
import farm.task.payload.FarmTaskPayload
import farm.task.payload.FarmTaskPayload.StatusPayload
import rules.DiffCallback

class TaskStatusDiffer : DiffCallback<FarmTask> {

    override fun diff(oldItem: FarmTask, newItem: FarmTask): FarmTaskPayload {
        return StatusPayload(FarmTaskStatus.fromNativeInt(newItem.taskStatus))
    }
}
