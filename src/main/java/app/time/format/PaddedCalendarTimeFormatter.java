/*
 * Supplies CalendarTimeFormatter's hooks for the FULL formatter. Today shows a clock, while
 * yesterday and the last few days put a label or weekday before the clock. Older dates go through
 * format resources. Month, day, hour and minute reach those resources as strings already padded by
 * padTwoDigits, while the year is passed as an int.
 */
package app.time.format;

import cn.velmeria.pengpeng.R;

import app.context.AppContext;

import java.util.Calendar;
import java.util.Locale;

/**
 * Formats recent times with "yesterday" or the weekday and older ones as a date with time.
 */
class PaddedCalendarTimeFormatter extends CalendarTimeFormatter {

    /**
     * n / 10 == 0 holds for 0 to 9, which get a leading zero: 7 gives "07", while 12 gives "12".
     */
    private String padTwoDigits(int two_digit_integer) {
        if (two_digit_integer / 10 == 0) { // single digit gets a leading zero
            return String.format("%d%d", 0, two_digit_integer);
        }
        return String.format("%d", two_digit_integer);
    }

    @Override
    protected String formatDateTimeWithYear(Calendar calendar) {
        // MONTH is zero-based, so January's 0 becomes "01".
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
        return String.format("%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    @Override
    protected String formatWeekdayTime(Calendar calendar) {
        // Gives the weekday name, a space and the padded clock; a Monday at 8:03 gives the Monday
        // string followed by " 08:03".
        return String.format("%s %02d:%02d",
                getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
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
        // Same shape as the weekday form, but with the yesterday string in front.
        return String.format("%s %02d:%02d",
                AppContext.getApplication().getString(R.string.vst_string_common_yesterday),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));

    }
}
