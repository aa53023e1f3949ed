/*
 * A hall-of-fame entry whose rankDt is in epoch seconds, with date and year strings computed on
 * first access and cached.
 */
package renlalia.model

import cn.velmeria.lmkit.utils.DateUtil
import app.common.util.TimeFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class HallOfFame(
    val userId: Int,
    val peats: Int = 1,
    val rankDt: Long = System.currentTimeMillis() / 1000
) {
    /**
     * A body property, so it is excluded from equals and hashCode.
     */
    private var _dateStr: String? = null

    val date: String
        get() {
            // Formatted once, so later locale changes do not alter an entry already shown.
            if (_dateStr == null) {
                // English, Chinese, Japanese and Arabic locales get month-first MM-dd. Every other
                // locale gets day-first dd-MM with Chinese locale symbols.
                val simpleDateFormat: DateFormat =
                    if (Locale.getDefault().language == "en"
                        || Locale.getDefault().language == "zh"
                        || Locale.getDefault().language == "ja"
                        || Locale.getDefault().language == "ar"
                    ) {
                        SimpleDateFormat("MM-dd", Locale.getDefault())
                    } else {
                        SimpleDateFormat("dd-MM", Locale.CHINESE)
                    }
                // The zone is fixed at GMT+8, so 23:30 UTC shows the next day's date.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
                _dateStr = TimeFormatter.formatWith(rankDt * 1000, simpleDateFormat)
            }
            return _dateStr!!
        }


    private var _yearStr: String? = null

    val year: String
        get() {
            if (_yearStr == null) {
                // Seconds are converted to milliseconds, and no zone is set here, unlike date.
                _yearStr = DateUtil.parseString(Date(rankDt * 1000), "yyyy")
            }
            return _yearStr!!
        }
}
