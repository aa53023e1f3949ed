package cn.velmeria.lmkit.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.context.AppContext;
import cn.velmeria.lmkit.R;

/**
 * Date formatting and the date arithmetic the app shares. Birthdays are ints of the form
 * yyyyMMdd (20020101); months are 1 to 12.
 */
public final class DateUtil {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Where a date lies relative to now. */
    public enum DateType {
        TODAY, YESTERDAY, THIS_YEAR, OTHER_YEAR
    }

    private DateUtil() {
    }

    /** Now, in whole seconds since the epoch. */
    public static int getNowTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String parseString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String formatDateStr(Date date, String format) {
        return parseString(date, format);
    }

    public static String formatDateStrEnglish(Date date, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    /** @return the parsed date, or null when the text doesn't match the format */
    public static Date parseDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** @param month 1 to 12 */
    public static Date parseDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /** @param birthday yyyyMMdd */
    public static Date parseDate(int birthday) {
        return parseDate(birthday / 10000, birthday / 100 % 100, birthday % 100);
    }

    /** @return the date as yyyyMMdd, or defaultValue for null */
    public static int parseInt(Date date, int defaultValue) {
        if (date == null) {
            return defaultValue;
        }
        return getYear(date) * 10000 + getMonth(date) * 100 + getDay(date);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static int getYear(Date date) {
        return calendarOf(date).get(Calendar.YEAR);
    }

    /** @return 1 to 12 */
    public static int getMonth(Date date) {
        return calendarOf(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendarOf(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        return calendarOf(date).get(Calendar.HOUR_OF_DAY);
    }

    /** Full years from the birthday (yyyyMMdd) to today; 0 for no birthday. */
    public static int birthdayToAge(int birthday) {
        if (birthday <= 0) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int year = birthday / 10000;
        int month = birthday / 100 % 100;
        int day = birthday % 100;
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(0, age);
    }

    /** Today's date, age years ago. */
    public static Date ageToBirthday(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(timeMillis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(timeMillis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static DateType getDateType(Date date) {
        long time = date.getTime();
        long now = System.currentTimeMillis();
        if (isSameDay(time, now)) {
            return DateType.TODAY;
        }
        if (isSameDay(time, now - DAY_MS)) {
            return DateType.YESTERDAY;
        }
        if (getYear(date) == getYear(new Date(now))) {
            return DateType.THIS_YEAR;
        }
        return DateType.OTHER_YEAR;
    }

    /** Days left in a span of seconds, a started day counting whole. */
    public static int leftDay(long seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return (int) ((seconds + 86400 - 1) / 86400);
    }

    /** Days left in a span of milliseconds, a started day counting whole. */
    public static long leftTime(long millis) {
        if (millis <= 0) {
            return 0;
        }
        return (millis + DAY_MS - 1) / DAY_MS;
    }

    /** "mm:ss", or "h:mm:ss" from an hour up. */
    public static String formatElapsedTime(int seconds) {
        int totalSeconds = Math.max(0, seconds);
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int secs = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** "mm:ss" of a span of milliseconds: 90000 gives "01:30"; an hour or more loses the hours. */
    public static String formatMinutesSeconds(long millis) {
        return String.format(Locale.US, "%02d:%02d", millis / 60000 % 60, millis / 1000 % 60);
    }

    public static String formatSeconds(long seconds) {
        return formatElapsedTime((int) seconds);
    }

    public static String getTimeString1(Calendar calendar) {
        return parseString(calendar.getTime(), "yyyy-MM-dd HH:mm");
    }

    public static String getTimeStringYYYY_mm_DD_HH_mm_SS(Calendar calendar) {
        return parseString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The text of a login ban lasting this many seconds: days and hours, days only, hours only
     * (at least 1), or the lasting ban for a negative span.
     */
    public static String time2DayAndHour(int seconds) {
        Context context = AppContext.getApplication();
        if (seconds < 0) {
            return context.getString(R.string.login_forbidden_forever_content);
        }
        int days = seconds / 86400;
        int hours = (seconds % 86400 + 3600 - 1) / 3600;
        if (hours == 24) {
            days++;
            hours = 0;
        }
        if (days > 0 && hours > 0) {
            return context.getString(R.string.login_forbidden_content, days, hours);
        }
        if (days > 0) {
            return context.getString(R.string.login_forbidden_content_day, days);
        }
        return context.getString(R.string.login_forbidden_content_hour, Math.max(1, hours));
    }
}
