/*
 * Asynchronously fetches, through FamilyRequests, a member room for the task's family and enters
 * that room directly from the given Activity. A missing Activity or a non-positive familyID stops
 * it before the request is made.
 */
package family.task

import android.app.Activity

import chatroom.core.model.JoinRoom

import cn.velmeria.pengpeng.R

import family.FamilyRequests
import family.model.FamilyTask

import app.chatroom.room.RoomEntryManager

import toast.ToastUtils
import logging.Logger2

/**
 *  点赞观看互动房间
 */
class FamilyTaskRoomLikeAction(
    task: FamilyTask,
    private val  activity: Activity?
): FamilyTaskAction(task) {

    val logTag = "FamilyTaskActionRoomLike"

    override fun execute() {
        val familyId = task.familyID
        if((null ==activity) ||familyId <= 0){
            Logger2.warn(logTag, "family task action, task ${task.taskID} familyID is $familyId and activity is $activity")
            return
        }
        // The room ID is the second element of the Pair in result.obj; a null obj gives a null
        // room.
        FamilyRequests.fetchFamilyMemberRoom(familyId) { result ->
                val room: Int? = (result.obj as Pair<*, *>?)?.second as Int?
                if (result.isSuccess && room != null && room > 0) {
                    // Only a successful result with a positive room ID enters the room; a failed
                    // request or room 0 falls through to the toast and warning.
                    RoomEntryManager.enterRoomDirectly(activity, JoinRoom(room, 56))
                    return@fetchFamilyMemberRoom
                }
                ToastUtils.showResourceDefault(R.string.vst_string_family_not_member_in_room)
                Logger2.warn(logTag, "family task action, task ${task.taskID} getFamilyMemberRoom is ${result.isSuccess} and room is $room")
        }
    }

}
