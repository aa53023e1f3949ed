/*
 * Shows a dialog fragment on the current top activity, but only when that activity can host a
 * popup. The activity must be in the foreground, tracked by the lifecycle tracker as alive and not
 * stopped, and running. It must also not be one of four excluded screens. If any check fails, the
 * dialog is dropped and a warning is logged.
 */
package app.popup2

import android.app.Activity
import app.context.AppContext
import booter.ActivityLifecycleTracker
import booter.SplashUI
import cn.velmeria.lmkit.ui.ActivityHelper
import common.widget.dialog.YWDialogFragment
import logging.Logger2
import login.PerfectInfoUI
import profile.SetupEditTextUI
import profile.VerifyBindPhoneDialogUI

object PopupDialogHelper {

    private fun canShowOn(activity: Activity): Boolean {
        if (!ActivityHelper.isAppRunOnForeground(activity)) {
            return false
        }
        val record = ActivityLifecycleTracker.findRecord(activity)
        if (record == null || !record.isAlive || record.isStopped) {
            return false
        }
        if (!ActivityHelper.isActivityRunning(activity)) {
            return false
        }

        Logger2.info("check-activity", activity.javaClass.simpleName)

        // Splash, profile completion, text setup and phone binding screens never host these
        // popups.
        if (activity is SplashUI) {
            return false
        }

        if (activity is PerfectInfoUI) {
            return false
        }

        if (activity is SetupEditTextUI) {
            return false
        }

        if (activity is VerifyBindPhoneDialogUI) {
            return false
        }

        return true
    }

    fun showDialog(dialog: YWDialogFragment) {
        val topActivity = AppContext.getTopActivity()
        if (topActivity == null || !canShowOn(topActivity)) {
            Logger2.warn("devtag", "initTaskPop 15")
            return
        }
        // The dialog is attached under the fixed tag "YWDialogFragment".
        dialog.show(topActivity, "YWDialogFragment")
    }

}
