/*
 * Shifts a Timestamp's wall-clock fields from one time zone to another by printing and reparsing
 * them. Wrappers fix the source to UTC or Asia/Shanghai and the target to the JVM default zone.
 * The String overload parses text first and falls back to a fixed value on bad input. The long
 * overloads only wrap milliseconds and do not shift anything.
 */
package cn.velmeria.lmkit.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimestampTimeZoneUtil {

    private static final String UTC_TIME = "UTC";
    private static final String CHN_TIME = "Asia/Shanghai";

    /**
     * Timestamp 从源时区转换到目标时区
     */
    public static Timestamp convertTimestampTimeZone(Timestamp time, String sTimeZone, String tTimeZone) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class across
        // threads.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        format.setTimeZone(TimeZone.getTimeZone(sTimeZone));
        try {
            // Timestamp.toString adds fractional seconds, which parse ignores after the pattern
            // ends, so sub-second precision is dropped. Reading the text in the source zone gives
            // an instant, and formatting it in the target zone gives the target wall time. For
            // example, 08:00:00 in Asia/Shanghai becomes 00:00:00 in UTC, which Timestamp.valueOf
            // then reads as a local value.
            date = format.parse(time.toString());
            format.setTimeZone(TimeZone.getTimeZone(tTimeZone));
            return Timestamp.valueOf(format.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the input is returned unchanged.
        return time;
    }

    public static Timestamp convertUTCToDefaultTimeZone(Timestamp time) {
        return convertTimestampTimeZone(time, UTC_TIME, TimeZone.getDefault().getID());
    }

    public static Timestamp convertCHNToDefaultTimeZone(Timestamp time) {
        return convertTimestampTimeZone(time, CHN_TIME, TimeZone.getDefault().getID());
    }

    public static Timestamp convertUTCToDefaultTimeZone(long time) {
        return new Timestamp(time);
    }

    public static Timestamp convertCHNToDefaultTimeZone(long time) {
        return new Timestamp(time);
    }

    public static Timestamp convertCHNToDefaultTimeZone(String time) {
        Timestamp chnTime;
        try {
            chnTime = Timestamp.valueOf(time);
        } catch (IllegalArgumentException e) {
            // Text that does not fit Timestamp.valueOf's format is replaced by a fixed fallback
            // before conversion.
            chnTime = Timestamp.valueOf("1970-01-01 00:00:00");
        }
        return convertCHNToDefaultTimeZone(chnTime);
    }
}
