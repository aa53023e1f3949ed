/*
 * Converts between seconds, millisecond timestamps and display strings: clock-style durations,
 * unit phrases from string resources, and dates formatted or parsed with SimpleDateFormat.
 * formatWith, formatYmd, formatMonthDayTime, isSameDay and parseTime work in milliseconds, while
 * formatUsDate and formatNoticeTime multiply a seconds input by 1000. formatRemainingTime picks a
 * single unit through toRemainDuration. Parsing without a format reuses a per-thread
 * SimpleDateFormat.
 */
package app.common.util

import app.context.AppContext
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

object TimeFormatter {
    /**
     * Holds one SimpleDateFormat per thread, created lazily by getThreadDateFormat, since
     * SimpleDateFormat keeps mutable state while parsing and is not thread-safe.
     */
    private val dateFormatCache = ThreadLocal<SimpleDateFormat?>()

    /**
     * "XX:XX:XX" 或 "XX:XX"
     */
    @JvmStatic
    fun formatDuration(time: Int): String = if (time >= 3600) {
        val hour = time / 60 / 60
        val minute = time % 3600 / 60
        val second = time % 3600 % 60
        String.format("%1$02d:%2$02d:%3$02d", hour, minute, second)
    } else if (time >= 60) {
        val minute = time / 60
        val second = time % 60
        String.format("%1$02d:%2$02d", minute, second)
    } else {
        String.format("%1$02d:%2$02d", 0, time)
    }

    @JvmStatic
    fun formatMinSec(duration: Int): String {
        // ENGLISH symbols keep ASCII digits in any locale; minutes are not wrapped into hours, so
        // 3725 gives 62:05.
        val decimalFormat: NumberFormat = DecimalFormat("00", DecimalFormatSymbols(Locale.ENGLISH))
        val min = duration / 60
        val sec = duration % 60
        return decimalFormat.format(min.toLong()) + ":" + decimalFormat.format(sec.toLong())
    }

    @JvmStatic
    fun formatSecondsAsClock(duration: Int): String = formatHms(duration.toLong())

    @JvmStatic
    fun formatHms(seconds: Long): String {
        val decimalFormat: NumberFormat = DecimalFormat("00", DecimalFormatSymbols(Locale.ENGLISH))
        // Hours are not wrapped at 24: 90061 gives 25:01:01.
        val hour = seconds / 3600
        val minute = (seconds % 3600) / 60
        val second = (seconds % 3600) % 60
        return decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":" + decimalFormat.format(second)
    }

    @JvmStatic
    fun formatUsDate(timestamp: Long): String =
        DateUtil.parseString(Date(timestamp * 1000), AppContext.getString2(R.string.vst_string_us_date_format))

    @JvmStatic
    fun formatRemainingTime(remainTime: Int): String {
        // Example: 90000 seconds is DAY with value 2 after rounding up, giving the day-unit string
        // with 2; anything under 60 seconds shows "<1" with the minute unit.
        val duration = toRemainDuration(remainTime)
        return when (duration.type) {
            SingleUnitRemainDuration.RemainUnit.DAY -> AppContext.getFormattedString(R.string.vst_string_common_day_unit, duration.value)!!
            SingleUnitRemainDuration.RemainUnit.HOUR -> AppContext.getFormattedString(R.string.vst_string_common_hour_unit, duration.value)!!
            SingleUnitRemainDuration.RemainUnit.MINUTE -> AppContext.getFormattedString(R.string.vst_string_common_min_unit, duration.value)!!
            SingleUnitRemainDuration.RemainUnit.SOON_EXPIRE -> AppContext.getFormattedString(R.string.vst_string_common_min_unit, "<1")!!
        }
    }

    @kotlin.jvm.JvmStatic
    fun formatSpokenDuration(duration: Long): String {
        // Builds a phrase from resource units and drops a part only when it is zero in the cases
        // below: 125 gives 2 minutes 5 seconds, 3600 hours only, 3660 hours and minutes, and 3605
        // hours, 0 minutes and 5 seconds, since the minute is dropped only when the second is also
        // zero.
        if (duration < 60) {
            return duration.toString() + AppContext.getApplication().getString(R.string.vst_string_common_seconds)
        } else if (duration < 3600) {
            val minute = duration / 60
            val second = duration % 60
            if (second == 0L) {
                return minute.toString() + AppContext.getApplication().getString(R.string.common_minute)
            } else {
                return (minute.toString() + AppContext.getApplication().getString(R.string.common_minute)
                        + second + AppContext.getApplication().getString(R.string.vst_string_common_seconds))
            }
        } else {
            val hour = duration / 3600
            val minute = duration % 3600 / 60
            val second = duration % 60
            if (minute == 0L && second == 0L) {
                return hour.toString() + AppContext.getApplication().getString(R.string.common_hour)
            } else if (second == 0L && minute > 0) {
                return (hour.toString() + AppContext.getApplication().getString(R.string.common_hour)
                        + minute + AppContext.getApplication().getString(R.string.common_minute))
            } else {
                return (hour.toString() + AppContext.getApplication().getString(R.string.common_hour)
                        + minute + AppContext.getApplication().getString(R.string.common_minute)
                        + second + AppContext.getApplication().getString(R.string.vst_string_common_seconds))
            }
        }
    }

    @JvmStatic
    fun toUnixSeconds(date: Date?): Int {
        // A null date gives 0. The milliseconds are divided by 1000 and passed through a String,
        // so toInt throws NumberFormatException when the seconds fall outside Int range.
        if (date == null) return 0
        return (date.time / 1000).toString().toInt()
    }

    @JvmStatic
    fun toRemainDuration(remainTime: Int): SingleUnitRemainDuration = when {
        // Days round up but hours and minutes round down: 86401 gives 2 days, while 7199 gives 1
        // hour.
        remainTime >= 86400 ->
            SingleUnitRemainDuration(SingleUnitRemainDuration.RemainUnit.DAY, ceil(remainTime.toDouble() / 86400).toInt())

        remainTime >= 3600 ->
            SingleUnitRemainDuration(SingleUnitRemainDuration.RemainUnit.HOUR, remainTime / 3600)

        remainTime >= 60 ->
            SingleUnitRemainDuration(SingleUnitRemainDuration.RemainUnit.MINUTE, remainTime / 60)

        else -> SingleUnitRemainDuration(SingleUnitRemainDuration.RemainUnit.SOON_EXPIRE)
    }

    @JvmStatic
    fun isSameDay(timestamp: Long): Boolean = formatYmd(System.currentTimeMillis()) == formatYmd(timestamp)

    // ---------------------------------------------------------------------------
    // 格式化
    // ---------------------------------------------------------------------------

    @JvmStatic
    fun formatYmd(timestamp: Long): String =
        formatWith(timestamp, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))

    @JvmStatic
    fun formatWith(timestamp: Long, format: DateFormat): String =
        format.format(Date(timestamp))

    @JvmStatic
    fun formatMonthDayTime(timestamp: Long): String =
        formatWith(timestamp, SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()))

    // ---------------------------------------------------------------------------
    // 解析
    // ---------------------------------------------------------------------------

    @JvmStatic
    fun parseTime(time: String): Long = parseTimeWith(time)

    @JvmStatic
    fun parseTimeWith(time: String, format: DateFormat = getThreadDateFormat()): Long {
        return try {
            // The default format expects yyyy-MM-dd HH:mm:ss in the default locale; unparseable
            // input, or a null parse result, yields -1.
            format.parse(time)?.time ?: -1
        } catch (e: ParseException) {
            e.printStackTrace()
            -1
        }
    }

    // ---------------------------------------------------------------------------
    // 转换
    // ---------------------------------------------------------------------------

    @JvmStatic
    fun toDays(seconds: Int): Int = ceil(seconds / 86400.0).toInt()

    fun formatNoticeTime(timestamp: Long): String {
        // RTL layouts use a fixed day-first pattern in the device locale, while others take the
        // pattern from a string resource with English symbols; timestamp is in seconds.
        val isRTL = RtlUtils.isRTL()
        val format =
            if (isRTL) SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            else SimpleDateFormat(
                AppContext.getString2(R.string.vst_string_notice_time_format_y_s),
                Locale.ENGLISH
            )
        return formatWith(timestamp * 1000, format)
    }

    // ---------------------------------------------------------------------------
    // 内部工具
    // ---------------------------------------------------------------------------

    private fun getThreadDateFormat(): SimpleDateFormat =
        dateFormatCache.get() ?: SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).also { dateFormatCache.set(it) }


    /**
     * Holds one unit and its count. value defaults to 0, which SOON_EXPIRE keeps, because
     * formatRemainingTime shows "<1" for it instead of the count.
     */
    data class SingleUnitRemainDuration(
        val type: RemainUnit,
        val value: Int = 0
    ) {
        enum class RemainUnit {
            DAY, HOUR, MINUTE, SOON_EXPIRE
        }
    }
}
