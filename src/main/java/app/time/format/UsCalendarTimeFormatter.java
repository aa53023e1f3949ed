/*
 * Supplies CalendarTimeFormatter's hooks for the CHAT_SEARCH formatter. Today shows a clock.
 * Yesterday, the recent weekday case and earlier dates of the current year all produce the same
 * month-day-time string from one format resource, and other years use the year-month-day-time
 * resource. Padded fields are passed as strings, the year as an int.
 */
package app.time.format;

import cn.velmeria.pengpeng.R;

import app.context.AppContext;

import java.util.Calendar;
import java.util.Locale;

/**
 * Formats today's times as a clock and older times as a date with time.
 */
class UsCalendarTimeFormatter extends CalendarTimeFormatter {

    /**
     * Gives the same results as the padding in PaddedCalendarTimeFormatter, built by
     * concatenation: 3 gives "03", 11 gives "11".
     */
    private String padTwoDigits(int two_digit_integer) {
        if (two_digit_integer / 10 == 0) { // single digit gets a leading zero
            return "0" + two_digit_integer;
        }
        return String.valueOf(two_digit_integer);
    }

    @Override
    protected String formatDateTimeWithYear(Calendar calendar) {
        // MONTH is zero-based, hence the +1 before padding.
        return String.format(Locale.getDefault(),
                AppContext.getString2(R.string.vst_string_us_date_format_ymdhm_android),
                calendar.get(Calendar.YEAR),
                padTwoDigits(calendar.get(Calendar.MONTH) + 1),
                padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)),
                padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)),
                padTwoDigits(calendar.get(Calendar.MINUTE)));
    }

    @Override
    protected String formatClock(Calendar calendar) {
        // Unlike the other hooks, this one pads with %02d itself, so 14:05 stays "14:05".
        return String.format(Locale.getDefault(),
                "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    @Override
    protected String formatWeekdayTime(Calendar calendar) {
        // The weekday name is not used here. A timestamp three days back on 5 March at 9:07 fills
        // the resource with "03", "05", "09", "07".
        return String.format(Locale.getDefault(),
                AppContext.getString2(R.string.vst_string_us_date_format_mdhm_android),
                padTwoDigits(calendar.get(Calendar.MONTH) + 1),
                padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)),
                padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)),
                padTwoDigits(calendar.get(Calendar.MINUTE)));
    }

    @Override
    protected String formatMonthDayTime(Calendar calendar) {
        return String.format(Locale.getDefault(),
                AppContext.getString2(R.string.vst_string_us_date_format_mdhm_android),
                padTwoDigits(calendar.get(Calendar.MONTH) + 1),
                padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)),
                padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)),
                padTwoDigits(calendar.get(Calendar.MINUTE)));
    }

    @Override
    protected String formatYesterdayTime(Calendar calendar) {
        // Identical to formatMonthDayTime, so yesterday gets no separate label here.
        return String.format(Locale.getDefault(),
                AppContext.getString2(R.string.vst_string_us_date_format_mdhm_android),
                padTwoDigits(calendar.get(Calendar.MONTH) + 1),
                padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)),
                padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)),
                padTwoDigits(calendar.get(Calendar.MINUTE)));
    }
}
