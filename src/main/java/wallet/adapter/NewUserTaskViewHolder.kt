/*
 * Binds one NewUserTask into a reusable list row. The title shows the task's progress and the
 * reward line is worded by moneyType. The icon is picked by taskID, and the action button is
 * styled and wired by the task's state. An unclaimed reward hands the task to the onReceiveReward
 * callback supplied by the owner. A completed task disables the button and drops its listener. Any
 * other state turns the button into a shortcut that navigates by taskID. Each bind goes through
 * bindTask, which sets the visible text and then delegates the button to updateActionButton.
 */
package wallet.adapter

import app.context.AppContext

import android.view.View

import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemNewUserTaskBinding

import common.ui.BaseActivity

import app.chatroom.room.RoomEntryManager

import app.task2.TaskManager

import wallet.model.NewUserTask
import wallet.model.getTaskStateEnum
import wallet.ui.NewUserAddFriendUI

class NewUserTaskViewHolder(
    itemView: View,
    private val onReceiveReward: (NewUserTask) -> Unit
) : AbsNewUserTaskViewHolder(itemView) {

    private val binding = ItemNewUserTaskBinding.bind(itemView)

    override fun bindTask(task: NewUserTask) {
        // The title is the task name directly followed by "(cur/total)", so name "Like" with
        // curCnt 1 and totalCnt 3 becomes "Like(1/3)".
        binding.taskNameTv.text = String.format("%s%s", task.name, "(" + task.curCnt + "/" + task.totalCnt + ")")
        // A moneyType of 704 selects the _vn reward string and any other value uses the default
        // one; both receive rewardCnt as plain text.
        if (task.moneyType == 704) {
            binding.taskRewardTv.text = AppContext.getFormattedString(R.string.vst_string_guard_task_reward_vn, task.rewardCnt.toString())
        } else {
            binding.taskRewardTv.text = AppContext.getFormattedString(R.string.vst_string_guard_task_reward, task.rewardCnt.toString())
        }
        binding.actionTv.visibility = View.VISIBLE
        updateActionButton(task)
        // taskID 1 and 3 share one icon and 2 gets another; any other ID leaves the background
        // that the row already had from an earlier bind.
        when (task.taskID) {
            1 -> {
                binding.ivTaskIcon.setBackgroundResource(R.drawable.new_user_like)
            }
            2 -> {
                binding.ivTaskIcon.setBackgroundResource(R.drawable.new_user_add)
            }
            3 -> {
                binding.ivTaskIcon.setBackgroundResource(R.drawable.new_user_like)
            }
        }
    }

    /**
     * Picks text, colours and click handling from getTaskStateEnum(). NotReceived hands off to the
     * callback, Completed locks the button, and every other state navigates to where the task can
     * be done.
     */
    private fun updateActionButton(task: NewUserTask) {
        when (task.getTaskStateEnum()) {
            NewUserTask.State.NotReceived -> {
                binding.actionTv.setText(R.string.vst_string_get_task_reward)
                binding.actionTv.setBackgroundResource(R.drawable.bg_task_red_solid)
                binding.actionTv.setTextColor(AppContext.getColorOfTop(R.color.vst_background_2))
                // The lambda captures the task bound now, so the callback receives this row's task
                // even after the holder is rebound.
                binding.actionTv.setOnSingleClickListener({
                    onReceiveReward(task)
                })
            }
            NewUserTask.State.Completed -> {
                binding.actionTv.isEnabled = false
                binding.actionTv.setBackgroundResource(R.drawable.bg_task_gray_btn)
                binding.actionTv.setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content))
                binding.actionTv.setText(R.string.vst_string_task_family_completed)
                // Clearing the listener means a completed row reacts to no tap, even if an earlier
                // bind had set one.
                binding.actionTv.cancelClickListener()
            }
            else -> {
                binding.actionTv.setText(R.string.task_to_time_limit_task)
                binding.actionTv.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
                binding.actionTv.setOnSingleClickListener({
                    // Navigation is chosen at click time by taskID; IDs other than 1, 2 and 3 make
                    // the tap do nothing.
                    when (task.taskID) {
                        1 -> {
                            // The random-room join is only attempted when the row's context is a
                            // BaseActivity; otherwise the tap is ignored.
                            if (binding.root.context is BaseActivity) {
                                RoomEntryManager.joinRandomRoom(
                                    context as BaseActivity,
                                    2,
                                    63,
                                    0
                                )
                            }
                        }
                        3 -> {
                            // Opening the task page is likewise guarded by the BaseActivity check,
                            // although the call itself takes a plain context.
                            if (binding.root.context is BaseActivity) {
                                TaskManager.openTaskPageAndFinish(binding.root.context, 0, true)
                            }
                        }
                        2 -> {
                            // taskID 2 opens the add-friend screen with no context-type check.
                            NewUserAddFriendUI.startActivity(context)
                        }
                    }
                })
            }
        }
    }
}
