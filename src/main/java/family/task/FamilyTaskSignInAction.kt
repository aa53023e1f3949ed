/*
 * Reads the replenish sign count from SignInManager's current LiveData value and shows the daily
 * sign-in prompt dialog when it is positive. Otherwise it shows a completed toast, logs, and sends
 * a message through MessageProxy.
 */
package family.task

import androidx.fragment.app.FragmentActivity

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.signin.DailySignInPromptDialog
import cn.velmeria.signin.manager.SignInManager

import family.model.FamilyTask

import toast.ToastUtils
import logging.Logger2

/**
 *  家族级签到
 */
class FamilyTaskSignInAction(
    task: FamilyTask,
    private val  activity: FragmentActivity?
): FamilyTaskAction(task) {

    val logTag = "FamilyTaskActionSignIn"

    override fun execute() {
        // Missing info or a null count counts as 0, which takes the completed branch.
        val replenishSignCount = SignInManager.getSignInInfoMutableLiveData().value?.replenishSignCount?:0
        if (replenishSignCount <= 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_sign_in_completed)
            Logger2.warn(logTag, "family task action sign in, sign count <= 0")
            MessageProxy.sendMessage(40780003, null)
            return
        }
        DailySignInPromptDialog().show(activity, "showDailySignInPrompt")
    }



}
