package app.call

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.moment.CallStatusHelper
import call.CallTypePromptDialog
import cn.velmeria.pengpeng.R
import logging.Logger2
import toast.ToastUtils

/**
 * Starts a one-to-one call from the app's screens (chat input bar, call-record bubbles, the call
 * type prompt). fromType is the call module the server records (7 = from the private chat).
 *
 * A call goes out through CallManager.callOut2 (call type 0, the camera flag for video); the call
 * screen opens when the call layer reports the call-out (CallListener.onCallOut).
 */
object CallLauncher {
    private const val TAG = "CallLauncher"

    /** The normal one-to-one call type of the call layer. */
    private const val CALL_TYPE_SINGLE = 0

    /**
     * Lets the user pick a video or voice call with this user (CallTypePromptDialog), or brings
     * back the call screen when a call with them is already running.
     */
    @JvmStatic
    fun startCall(context: Context?, userId: Int, fromType: Int) {
        if (resumeRunningCall(userId)) return
        val activity = (context as? FragmentActivity) ?: AppContext.getTopActivity()
        if (activity == null || activity.isFinishing) {
            Logger2.warn(TAG, "startCall: no activity, fromType=$fromType")
            return
        }
        CallStatusHelper.stopAll()
        CallTypePromptDialog.newInstance(userId).show(activity, "CallTypePromptDialog")
    }

    /** startCall from a fragment's activity. */
    @JvmStatic
    fun startCallFromFragment(fragment: Fragment, userId: Int, fromType: Int) {
        startCall(fragment.activity, userId, fromType)
    }

    /**
     * Calls the user by video. callback gets true once the call went out, false when it did not
     * (a call already running, permissions refused).
     */
    @JvmStatic
    fun startVideoCall(fromType: Int, userId: Int, callback: ((Boolean) -> Unit)?) {
        launch(fromType, userId, true, callback)
    }

    /** Calls the user by voice; callback as for [startVideoCall]. */
    @JvmStatic
    fun startVoiceCall(context: Context?, fromType: Int, userId: Int, callback: ((Boolean) -> Unit)?) {
        launch(fromType, userId, false, callback)
    }

    /**
     * A call with this same user is brought back to the front; true when that happened.
     */
    private fun resumeRunningCall(userId: Int): Boolean {
        if (CallManager.isCallActive2() && CallManager.getInstance().calleeUserId == userId) {
            CallManager.getInstance().restoreActivity()
            return true
        }
        return false
    }

    private fun launch(fromType: Int, userId: Int, video: Boolean, callback: ((Boolean) -> Unit)?) {
        if (resumeRunningCall(userId)) {
            callback?.invoke(false)
            return
        }
        if (CallManager.isCallActive2() || CallManager.isInCall()) {
            ToastUtils.showResourceDefault(R.string.vst_string_call_tips_call_busy)
            callback?.invoke(false)
            return
        }
        // The moment voice player stops before the call takes the audio.
        CallStatusHelper.stopAll()
        CallPermissionHelper.checkCallPermissions { granted ->
            if (!granted) {
                Logger2.log(TAG, "call permissions refused, userId=$userId video=$video")
                callback?.invoke(false)
                return@checkCallPermissions
            }
            Logger2.log(TAG, "call out userId=$userId video=$video fromType=$fromType")
            val manager = CallManager.getInstance()
            manager.setCalleeUserId(userId)
            manager.setVideoCall(video)
            manager.callOut2(CALL_TYPE_SINGLE, fromType, video, userId)
            callback?.invoke(true)
        }
    }
}
