/*
 * Describes one collected message as read from JSON: source, sender, content, file and cover
 * paths, duration and two timestamps. fromJson is the only place fields are set; there are no
 * setters. Timestamps are kept in seconds, and the getters turn them into text using
 * resource-supplied patterns in the default locale. Missing or non-positive times become "".
 */
package message.model;

import app.context.AppContext;

import android.text.TextUtils;

import cn.velmeria.pengpeng.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MessageCollectInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private int collectType;
    private int sourceType;
    private int sourceId;
    /**
     * The strings start as "", so an instance built from null JSON returns "" rather than null.
     */
    private String sourceName = "";
    private int senderId;
    private String senderName = "";
    private String content = "";
    private String filePath = "";
    private String fileName = "";
    private String coverFilePath = "";
    private String coverFileName = "";
    private int duration;
    /**
     * Both timestamps are in seconds. The getters multiply by 1000 for Date.
     */
    private long sendDt;
    private long insertDt;

    /**
     * Null input yields an instance with all defaults rather than null.
     */
    public static MessageCollectInfo fromJson(JSONObject json) {
        MessageCollectInfo info = new MessageCollectInfo();
        if (json != null) {
            info.id = json.optLong("id");
            info.collectType = json.optInt("collect_type");
            info.sourceType = json.optInt("source_type");
            info.sourceId = json.optInt("source_id");
            info.sourceName = json.optString("source_name");
            info.senderId = json.optInt("sender_id");
            info.senderName = json.optString("sender_name");
            info.content = json.optString("content");
            info.filePath = json.optString("file_path");
            info.fileName = json.optString("file_name");
            info.coverFilePath = json.optString("cover_file_path");
            info.coverFileName = json.optString("cover_file_name");
            info.duration = json.optInt("duration");
            info.sendDt = json.optLong("send_dt");
            info.insertDt = json.optLong("insert_dt");
            // When insert_dt is not a positive number, such as a formatted date string, the raw
            // string is parsed instead. The resulting milliseconds are divided by 1000,
            // truncating, so 5999 ms becomes 5.
            if (info.insertDt <= 0) {
                Date parsedDate = parseInsertDate(json.optString("insert_dt"));
                if (parsedDate != null) {
                    info.insertDt = parsedDate.getTime() / 1000L;
                }
            }
        }
        return info;
    }

    /**
     * Tries the date-time pattern first and then the date-only one. The first successful parse
     * wins, and null comes back for empty input or when neither pattern parses.
     */
    private static Date parseInsertDate(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        String[] patterns = new String[]{
                AppContext.getString(R.string.vst_string_us_date_format_ymdhms),
                AppContext.getString(R.string.vst_string_us_date_format)
        };
        for (String pattern : patterns) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat keeps mutable
                // state and is not thread-safe.
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                return formatter.parse(rawValue);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Picks one of three forms: the "today" string for the current calendar day, a month-day
     * pattern for the current year, and the full date pattern otherwise. The device's default time
     * zone decides the day boundaries.
     */
    private String formatFavoriteDate(Date date) {
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        Calendar currentCalendar = Calendar.getInstance();
        // Year and day-of-year are both checked, since the day-of-year alone would also match that
        // day in another year.
        boolean sameDay = targetCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && targetCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
        if (sameDay) {
            return AppContext.getString(R.string.vst_string_common_today);
        }
        if (targetCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    AppContext.getString(R.string.vst_string_us_date_format_md),
                    Locale.getDefault());
            return formatter.format(date);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(
                AppContext.getString(R.string.vst_string_us_date_format),
                Locale.getDefault());
        return formatter.format(date);
    }

    public long getId() {
        return id;
    }

    public int getCollectType() {
        return collectType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Falls back to senderName when sourceName is null or empty.
     */
    public String getSourceDisplayName() {
        return TextUtils.isEmpty(sourceName) ? senderName : sourceName;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public String getCoverFileName() {
        return coverFileName;
    }

    public int getDuration() {
        return duration;
    }

    public long getSendDt() {
        return sendDt;
    }

    /**
     * Returns "" for unset times; otherwise it converts seconds to milliseconds and formats them
     * down to the minute.
     */
    public String getSendDateTime() {
        if (sendDt <= 0) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(AppContext.getString(R.string.vst_string_us_date_format_ymdhm), Locale.getDefault());
        return formatter.format(new Date(sendDt * 1000L));
    }

    /**
     * Despite its name, this returns formatted text rather than the stored seconds.
     */
    public String getInsertDt() {
        if (insertDt <= 0) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(AppContext.getString(R.string.vst_string_us_date_format), Locale.getDefault());
        return formatter.format(new Date(insertDt * 1000L));
    }

    public String getDisplayDate() {
        if (insertDt <= 0) {
            return "";
        }
        return formatFavoriteDate(new Date(insertDt * 1000L));
    }
}
