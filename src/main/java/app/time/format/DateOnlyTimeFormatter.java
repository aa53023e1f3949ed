/*
 * Supplies CalendarTimeFormatter's hooks for the SHORT formatter. Only today's hook shows a time:
 * yesterday and recent days give just a label, and older days a date built from a format resource.
 */
package app.time.format;

import cn.velmeria.pengpeng.R;

import app.context.AppContext;

import java.util.Calendar;

/**
 * Formats today's times as a clock and older times without the time of day.
 */
class DateOnlyTimeFormatter extends CalendarTimeFormatter {

    @Override
    protected String formatDateTimeWithYear(Calendar calendar) {
        // MONTH is zero-based, hence the +1. With no Locale argument, String.format uses the
        // default locale.
        return String.format(AppContext.getString2(R.string.vst_string_us_date_format_ymd),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected String formatClock(Calendar calendar) {
        // %02d pads both fields, so 9:05 becomes "09:05".
        return String.format("%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    @Override
    protected String formatWeekdayTime(Calendar calendar) {
        // The result is empty when getWeekdayName gets an unknown day.
        return String.format("%s", getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    @Override
    protected String formatMonthDayTime(Calendar calendar) {
        return String.format(
                AppContext.getString2(R.string.vst_string_us_date_format_md_android),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected String formatYesterdayTime(Calendar calendar) {
        return AppContext.getApplication().getString(R.string.vst_string_common_yesterday);
    }
}
