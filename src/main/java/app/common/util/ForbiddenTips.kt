/*
 * Shows a notice that the user is banned, with the time left. The message is built from the ban
 * type plus the remaining seconds as a clock string. It appears in a dialog with a single close
 * button when the activity is running and is a FragmentActivity, and as a toast otherwise.
 */
package app.common.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import chatroom.core.model.ForBiddenData
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWAlertDialog
import toast.ToastUtils

object ForbiddenTips {

    /**
     * "XX:XX:XX" 或 "XX:XX"
     */
    private fun formatClock(seconds: Int): String {
        // Example: 3725 gives 01:02:05 (1 hour, 125 left, 2 minutes, 5 seconds), 125 gives 02:05,
        // and 45 gives 00:45.
        if (seconds >= 3600) {
            val hour = seconds / 60 / 60
            val minute = seconds % 3600 / 60
            val second = seconds % 3600 % 60
            return String.format("%1$02d:%2$02d:%3$02d", hour, minute, second)
        } else if (seconds >= 60) {
            val minute = seconds / 60
            val second = seconds % 60
            return String.format("%1$02d:%2$02d", minute, second)
        } else {
            return String.format("%1$02d:%2$02d", 0, seconds)
        }
    }

    /**
     * 构造被禁弹框上的文本信息
     *
     * @param data         被禁类型
     * @param remainSeconds 剩余被禁时间
     */
    private fun buildForbiddenText(data: ForBiddenData, remainSeconds: Int): String {
        val title = AppContext.getString2(R.string.vst_string_chat_hall_forbid_speak)
        // As an expression, this when must cover every ForBiddenData case, so adding a case
        // requires a branch here.
        val body = when (data) {
            ForBiddenData.RANDOM_TEXT -> AppContext.getString2(R.string.vst_string_random_match_text_prohibit) +
                    AppContext.getString2(R.string.chat_room_in_sys_blacklist_time_out) + formatClock(remainSeconds)

        }
        return body
    }


    /**
     * 显示被禁弹框
     *
     * @param type         被禁类型
     * @param remainSeconds 剩余被禁时间
     */
    @JvmStatic
    fun showForbiddenTips(context: Activity?, type: ForBiddenData, remainSeconds: Int) {
        val text = buildForbiddenText(type, remainSeconds)

        // When ActivityHelper reports the activity not running, or it is not a FragmentActivity as
        // the dialog's show call needs, the same text goes to a toast instead.
        if (!ActivityHelper.isActivityRunning(context) || context !is FragmentActivity) {
            ToastUtils.showTextDefault(text)
            return
        }

        val builder = YWAlertDialog.Builder()
        // The whole message goes in the title; no separate body text is set.
        builder.setTitleText(text)
        builder.setExitBtnShow2(false)
        builder.setPositiveButton(R.string.vst_string_common_new_close
        ) { dialog, which -> onCloseClicked(dialog, which) }
        builder.create(false).show(context, "showForBiddenTipsDialog")
    }

    private fun onCloseClicked(dialog: View, which: Boolean) {
    }
}
