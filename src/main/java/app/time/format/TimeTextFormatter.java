package app.time.format;

import java.util.Calendar;

/**
 * An object that implements the logic for how time should get translated to text.
 */
public abstract class TimeTextFormatter {
    /**
     * One Calendar per thread, so the shared formatter instances never share a Calendar across
     * threads.
     */
    static ThreadLocal calendarCache = new ThreadLocal();
    static ThreadLocal threadCache = new ThreadLocal();

    /**
     * Today as a clock, yesterday as a word, recent days as a weekday name, and older dates
     * without time of day.
     */
    public static TimeTextFormatter forShort() {
        return TimeFormatterType.SHORT.getFormatter();
    }

    /**
     * Formats today's times as a clock, recent days with "yesterday" or the weekday plus the time,
     * and older times as a date with time.
     **/
    public static TimeTextFormatter forFull() {
        return TimeFormatterType.FULL.getFormatter();
    }

    /**
     * Formats time as minutes, hours or days ago, at most 30 days.
     **/
    public static TimeTextFormatter forLastUpdate() {
        return TimeFormatterType.LAST_UPDATE.getFormatter();
    }

    /**
     * Formats time as minutes, hours or days ago, at most 30 days.
     **/
    public static TimeTextFormatter forLastUpdateFriendList() {
        return TimeFormatterType.LAST_UPDATE_FRIEND_LIST.getFormatter();
    }

    /**
     * Today as a clock, up to a year back as month-day-time, older with the year.
     */
    public static TimeTextFormatter forChatSearch() {
        return TimeFormatterType.CHAT_SEARCH.getFormatter();
    }

    public abstract String formatTimestamp(long timestamp);

    /**
     * Returns the same Calendar each time on a thread. Use it before the next call on that thread,
     * which resets its time.
     */
    Calendar getCalendarFor(long timestamp) {
        if (calendarCache.get() == null) {
            calendarCache.set(Calendar.getInstance());
        }
        Calendar calendar = (Calendar) calendarCache.get();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * Each constant holds one formatter instance shared by all callers.
     */
    private enum TimeFormatterType {
        FULL(new PaddedCalendarTimeFormatter()),
        SHORT(new DateOnlyTimeFormatter()),
        LAST_UPDATE(new RelativeTimeFormatter()),
        LAST_UPDATE_FRIEND_LIST(new RelativeTimeListFormatter()),
        CHAT_SEARCH(new UsCalendarTimeFormatter());

        private TimeTextFormatter formatter;

        TimeFormatterType(TimeTextFormatter formatter) {
            this.formatter = formatter;
        }

        TimeTextFormatter getFormatter() {
            return formatter;
        }
    }
}
