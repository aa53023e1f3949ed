/*
 * Shows a one-button dialog whose title holds a duration given in seconds, split into days, hours,
 * minutes and seconds. The dialog is shown on the activity that ActivityProvider finds for the
 * given context.
 */
package widget.timealert

import android.content.Context
import android.view.View

import provider.ActivityProvider

import app.context.AppContext.getFormattedString

import cn.velmeria.pengpeng.R

import common.widget.dialog.YWAlertDialog

object DurationAlertHelper {

    /**
     * 显示时长提示对话框
     * @param context 上下文
     * @param totalSeconds 总秒数
     */
    fun showDurationAlert(context: Context, totalSeconds: Int) {
        val builder = YWAlertDialog.Builder()

        // 格式化时长显示文本
        val day = totalSeconds / 86400
        val hour = (totalSeconds % 86400) / 3600
        val minute = (totalSeconds % 3600) / 60
        val second = totalSeconds % 60

        val totalDurationText = buildString {
            if (day > 0) {
                append(getFormattedString(R.string.vst_string_common_day_unit, day))
                append(" ")
            }
            append(getFormattedString(R.string.vst_string_common_hour_unit, hour))
            append(" ")
            append(getFormattedString(R.string.vst_string_common_min_unit, minute))
            append(" ")
            append(getFormattedString(R.string.vst_string_common_second_unit, second))
        }

        builder.setTitleText(getFormattedString(R.string.vst_string_set_headware_time_alert_title, totalDurationText))
        builder.setPositiveButton(R.string.vst_specila_effect_animate_bind_know) { view, isConfirm ->
            onKnowClicked(view, isConfirm)
        }
        builder.create(false).show(ActivityProvider.findActivity(context), "change_custom_text_know_dialog")
    }

    private fun onKnowClicked(view: View, isConfirm: Boolean) {
    }
}
