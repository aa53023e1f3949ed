/*
 * Date helpers that use 1-based months, converting to and from Calendar's 0-based months. Each
 * method builds a fresh Calendar in the default time zone.
 */
package cn.velmeria.wxcalendarsearchview.utils;

import java.util.Calendar;

import kotlin.Triple;

public final class CalendarUtils {

    public static final CalendarUtils INSTANCE = new CalendarUtils();

    public static final int WEEK_DAYS = 7;
    public static final int MIN_MONTH = 1;
    public static final int MAX_MONTH = 12;

    private CalendarUtils() {
    }

    /**
     * Converts epoch millis to year, 1-based month and day.
     */
    public static Triple<Integer, Integer, Integer> getDateNumber(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = INSTANCE.getRealMonth(calendar.get(Calendar.MONTH));
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return new Triple<>(year, month, dayOfMonth);
    }

    /**
     * Returns Calendar's weekday constant, from SUNDAY (1) to SATURDAY (7). The default calendar
     * is lenient, so an out-of-range day rolls over: 2023, month 2, day 30 is read as March 2.
     */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, INSTANCE.getMonthInCalendar(month), day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, INSTANCE.getMonthInCalendar(month), 1);
        // The actual maximum is computed for the given year, so 2024, month 2 gives 29 and 2023,
        // month 2 gives 28.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSunday(int year, int month, int day) {
        return getDayOfWeek(year, month, day) == Calendar.SUNDAY;
    }

    /**
     * Compares against the current date in the default time zone, and returns early on a year or
     * month mismatch.
     */
    public static boolean isToday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) != year) {
            return false;
        }
        int realMonth = INSTANCE.getRealMonth(calendar.get(Calendar.MONTH));
        if (realMonth != month) {
            return false;
        }
        return calendar.get(Calendar.DAY_OF_MONTH) == day;
    }

    private int getMonthInCalendar(int month) {
        // Calendar的一月是0
        return month - 1;
    }

    private int getRealMonth(int calendarMonth) {
        // Calendar的一月是0
        return calendarMonth + 1;
    }
}
