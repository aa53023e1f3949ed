/*
 * Maps a family task's taskID to an action and runs it right away. IDs 2 and 5 get the Activity
 * found from the context, ID 3 gets the context itself, and any other ID is logged and ignored.
 */
package family.task

import android.content.Context

import family.model.FamilyTask

import provider.ActivityProvider
import logging.Logger2

/**
 * 亲友团任务动作控制器
 */
object FamilyTaskActionController {

    @JvmStatic
    fun perform(context: Context, task: FamilyTask) {
        // An unknown ID yields a null action, so nothing runs.
        createAction(context, task)?.execute()
    }

    private fun createAction(context: Context, task: FamilyTask): FamilyTaskAction? {
        return when (task.taskID) {
            2 -> FamilyTaskRoomLikeAction(task,
                ActivityProvider.findActivity(context)
            )
            3 -> FamilyTaskProfileLikeAction(task, context)
            5 -> FamilyTaskGroupMsgAction(task,
                ActivityProvider.findActivity(context)
            )
            else -> {
                Logger2.warn(
                    "FamilyTaskActionController",
                    "get action is null, task is ${task.taskID}",
                )
                null
            }
        }
    }
}
