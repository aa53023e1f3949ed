/*
 * Builds wealth reward icon and image URLs from the upload root, and formats a countdown in
 * seconds into a localized day, hour, minute and second string.
 */
package wealth

import app.context.AppContext
import app.events2.ApiUrls
import cn.velmeria.pengpeng.R

object MelriToUrls {

    fun iconUrl(path: String): String {
        // An empty path is returned unchanged, so no URL is built for it.
        if (path.isEmpty()) return path
        return "${ApiUrls.getUploadUrl()}/wealth_level_reward/icon/1/$path"
    }

    fun imageUrl(path: String): String {
        if (path.isEmpty()) return path
        return "${ApiUrls.getUploadUrl()}/wealth_level_reward/image/1/$path"
    }

    private val timeFormat = AppContext.getString2(R.string.vst_string_wealth_reward_time_str)

    /**
     * Each part is zero-padded to two digits. Example: 90061 seconds gives 01, 01, 01, 01. Days
     * are not capped, so 100 days stays 100.
     */
    fun formatCountdown(totalSeconds: Int): String {
        val day = totalSeconds / 86400
        val dayStr = if (day < 10) "0$day" else day.toString()
        val hour = totalSeconds % 86400 / 3600
        val hourStr = if (hour < 10) "0$hour" else hour.toString()
        val minute = totalSeconds % 3600 / 60
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val second = totalSeconds % 60
        val secondStr = if (second < 10) "0$second" else second.toString()
        return String.format(timeFormat, dayStr, hourStr, minuteStr, secondStr)
    }
}
