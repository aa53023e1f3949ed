/*
 * Opens the group chat screen for the task's family, but only when an Activity is present and the
 * familyID is positive; otherwise it just logs a warning.
 */
package family.task

import android.app.Activity

import family.model.FamilyTask

import group.chat.group.ui.GroupChatUINew
import logging.Logger2

/**
 * 出现群动作
 * */
class FamilyTaskGroupMsgAction(task: FamilyTask,private val  activity: Activity?) : FamilyTaskAction(task) {

    val logTag = "FamilyTaskActionGroupMsg"

    override fun execute() {
        val familyId = task.familyID
        if (null == activity || familyId <= 0) {
            Logger2.warn(logTag, "family task action, task ${task.taskID} familyID is $familyId and activity is $activity")
            return
        }
        GroupChatUINew.startActivity(activity, familyId)
    }


}
