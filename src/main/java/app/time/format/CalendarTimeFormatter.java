/*
 * formatTimestamp turns the gap between today's day number and the timestamp's day number into a
 * call to one of five abstract hooks. Each hook receives the thread's shared Calendar from
 * getCalendarFor, set to the timestamp. Day numbers are epoch milliseconds shifted by the default
 * zone's raw offset and divided by one day, so daylight saving is ignored. getWeekdayName gives
 * subclasses localized weekday strings.
 */
package app.time.format;

import cn.velmeria.pengpeng.R;

import app.context.AppContext;
import app.common.util.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Picks a format by how many days ago the timestamp lies; sub-classes supply the formats.
 */
abstract class CalendarTimeFormatter extends TimeTextFormatter {

    protected abstract String formatDateTimeWithYear(Calendar calendar);

    protected abstract String formatClock(Calendar calendar);

    protected abstract String formatWeekdayTime(Calendar calendar);

    protected abstract String formatMonthDayTime(Calendar calendar);

    protected abstract String formatYesterdayTime(Calendar calendar);

    /**
     * A new formatter is made on each call; only the year digits are produced, for the same-year
     * comparison in formatTimestamp.
     */
    private String formatYear(long timestamp) {
        SimpleDateFormat yearsDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        return TimeFormatter.formatWith(timestamp, yearsDateFormat);
    }

    @Override
    public String formatTimestamp(long timestamp) {
        // Example with a raw offset of +8 hours: now at local 00:30 and a timestamp at local 23:30
        // the day before give day numbers one apart. The result is the yesterday form, although
        // only an hour has passed.
        long currentTime = System.currentTimeMillis();
        long thisTimeOfDay =
                (currentTime + TimeZone.getDefault().getRawOffset()) / 86400000L;
        long providedTimeOfDay =
                (timestamp + TimeZone.getDefault().getRawOffset()) / 86400000L;

        Calendar calendar = getCalendarFor(timestamp);

        // A future timestamp makes this negative, which passes the < 6 test and takes the weekday
        // form.
        long daysAfterToday = thisTimeOfDay - providedTimeOfDay;

        if (daysAfterToday == 0) {
            return formatClock(calendar);
        } else if (daysAfterToday == 1) {
            return formatYesterdayTime(calendar);
        } else if (daysAfterToday < 6) {
            return formatWeekdayTime(calendar);
        } else {
            // Six or more days back, a matching year string picks the month-day form; a different
            // year falls through to formatDateTimeWithYear.
            String thisYear = formatYear(currentTime);
            String providedYear = formatYear(timestamp);
            if (thisYear.equals(providedYear)) {
                return formatMonthDayTime(calendar);
            }
        }
        return formatDateTimeWithYear(calendar);
    }

    /**
     * A value outside SUNDAY to SATURDAY returns the empty string.
     */
    String getWeekdayName(int dayOfWeek) {
        String result = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_sunday);
                break;
            case Calendar.MONDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_monday);
                break;
            case Calendar.TUESDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_tuesday);
                break;
            case Calendar.WEDNESDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_wednesday);
                break;
            case Calendar.THURSDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_thursday);
                break;
            case Calendar.FRIDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_friday);
                break;
            case Calendar.SATURDAY:
                result = AppContext.getApplication().getString(R.string.vst_string_common_week_saturday);
                break;
        }

        return result;
    }
}
