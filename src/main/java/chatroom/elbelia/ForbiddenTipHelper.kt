/*
 * Turns a ban duration in seconds into a localized message, either returned as text for the
 * login-device case or shown as a long toast for login, joining a room and starting video. Every
 * public method follows the same path. splitIntoDaysOrHours rounds the duration up to whole hours
 * when it is under a day, and to whole days otherwise. A when block then picks the day string, the
 * hour string, or a fallback day string filled with "5" when neither count is positive. The object
 * keeps no state.
 */
package chatroom.elbelia

import android.util.Pair
import android.widget.Toast
import app.context.AppContext
import toast.ToastUtils
import cn.velmeria.pengpeng.R

object ForbiddenTipHelper {

    @JvmStatic
    fun getLoginDeviceForbiddenMessage(forbiddenMillis: Int): String {
        val dayOrHour = splitIntoDaysOrHours(forbiddenMillis)
        // Days are checked first because the helper fills only one slot and leaves the other at
        // -1. A zero or negative input leaves both counts at zero or below, so it reaches the else
        // branch.
        return when {
            dayOrHour.first > 0 -> AppContext.getFormattedString(R.string.vst_string_login_device_forbidden_content_day, "${dayOrHour.first}")
            dayOrHour.second > 0 -> AppContext.getFormattedString(R.string.vst_string_login_device_forbidden_content_hour, "${dayOrHour.second}")
            else -> AppContext.getFormattedString(R.string.vst_string_login_device_forbidden_content_day, "5")
        }
    }

    /**
     * 将秒数按天或小时向上取整，返回 (天, 小时)，未使用的一项为 -1
     */
    private fun splitIntoDaysOrHours(forbiddenMills: Int): Pair<Int, Int> {
        var days = -1
        var hours = -1
        // The argument is multiplied by 1000 into a Long, so it is read as seconds. Using Long
        // keeps the product from overflowing Int.
        val forbiddenTime = forbiddenMills * 1000L
        val oneHour = 1000L * 60 * 60
        val oneDay = 1000L * 60 * 60 * 24
        // Exactly 86400 s is not below one day, so it reports 1 day rather than 24 hours.
        if (forbiddenTime < oneDay) {
            // 小于24小时，返回小时
            hours = (forbiddenTime / oneHour).run {
                // Any leftover part of an hour counts as a full hour. For example, 3601 s becomes
                // 3,601,000 ms, which divides to 1 with a remainder, giving 2 hours.
                if (forbiddenTime % oneHour > 0) inc()
                else this
            }.toInt()
        } else {
            // 大于等于24小时，返回天
            days = (forbiddenTime / oneDay).run {
                // For example, 90000 s divides to 1 day with a remainder, so it reports 2 days.
                if (forbiddenTime % oneDay > 0) inc()
                else this
            }.toInt()
        }
        return Pair(days, hours)
    }

    @JvmStatic
    fun showLoginForbiddenToast(forbiddenMills: Int) {
        val dayOrHour = splitIntoDaysOrHours(forbiddenMills)
        val message = when {
            dayOrHour.first > 0 -> {
                AppContext.getFormattedString(R.string.vst_string_login_forbidden_content_day, "${dayOrHour.first}")
            }
            dayOrHour.second > 0 -> {
                AppContext.getFormattedString(R.string.vst_string_login_forbidden_content_hour, "${dayOrHour.second}")
            }
            else -> {
                AppContext.getFormattedString(R.string.vst_string_login_forbidden_content_day, "5")
            }
        }
        // The same branches and the "5" fallback appear in getLoginDeviceForbiddenMessage and in
        // the room and video methods below. Changing the rule means editing all four copies.
        ToastUtils.showTextWithDuration(message, Toast.LENGTH_LONG)
    }

    /**
     * This uses the same day, hour and fallback selection as the login toast, with the join-room
     * strings.
     */
    @JvmStatic
    fun showJoinRoomForbiddenToast(forbiddenMills: Int) {
        val dayOrHour = splitIntoDaysOrHours(forbiddenMills)
        val message = when {
            dayOrHour.first > 0 -> {
                AppContext.getFormattedString(R.string.vst_string_join_room_forbidden_content_day, "${dayOrHour.first}")
            }
            dayOrHour.second > 0 -> {
                AppContext.getFormattedString(R.string.vst_string_join_room_forbidden_content_hour, "${dayOrHour.second}")
            }
            else -> {
                AppContext.getFormattedString(R.string.vst_string_join_room_forbidden_content_day, "5")
            }
        }
        ToastUtils.showTextWithDuration(message, Toast.LENGTH_LONG)
    }

    /**
     * This uses the same selection again, with the start-video strings.
     */
    @JvmStatic
    fun showStartVideoForbiddenToast(forbiddenMills: Int) {
        val dayOrHour = splitIntoDaysOrHours(forbiddenMills)
        val message = when {
            dayOrHour.first > 0 -> {
                AppContext.getFormattedString(R.string.vst_string_start_video_forbidden_content_day, "${dayOrHour.first}")
            }
            dayOrHour.second > 0 -> {
                AppContext.getFormattedString(R.string.vst_string_start_video_forbidden_content_hour, "${dayOrHour.second}")
            }
            else -> {
                AppContext.getFormattedString(R.string.vst_string_start_video_forbidden_content_day, "5")
            }
        }
        ToastUtils.showTextWithDuration(message, Toast.LENGTH_LONG)
    }
}
