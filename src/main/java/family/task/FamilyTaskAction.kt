/*
 * Base for task actions; subclasses read the stored task in execute.
 */
package family.task

import family.model.FamilyTask

/**
 * 亲友团任务动作基类
 */
abstract class FamilyTaskAction(protected val task: FamilyTask) {
    abstract fun execute()
}
