/*
 * Wraps the new task's taskText in a description payload, and the old task is neither compared nor
 * read.
 */
package pridevio

import farm.model.task.FarmTask
import farm.task.payload.FarmTaskPayload
import farm.task.payload.FarmTaskPayload.DescriptionPayload
import rules.DiffCallback

class TaskTextDiffer : DiffCallback<FarmTask> {

    override fun diff(oldItem: FarmTask, newItem: FarmTask): FarmTaskPayload {
        return DescriptionPayload(newItem.taskText)
    }
}
