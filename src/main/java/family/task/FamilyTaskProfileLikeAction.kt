/*
 * Opens the family member list for the task's family, passing true as the third argument; a
 * familyID of zero or below is logged and skipped.
 */
package family.task

import android.content.Context

import family.FamilyMembersActivity
import family.model.Family
import family.model.FamilyTask

import logging.Logger2

/**
 * 点击资料点赞动作
 */
class FamilyTaskProfileLikeAction(
    task: FamilyTask,
    private val context: Context
): FamilyTaskAction(task) {

    val logTag = "FamilyTaskActionProfileLike"

    override fun execute() {
        val familyId = task.familyID
        if(familyId<=0){
            Logger2.warn(logTag, "family task action, task ${task.taskID} familyID is null")
            return
        }
        FamilyMembersActivity.start(context, Family(familyId), true)

    }
}
