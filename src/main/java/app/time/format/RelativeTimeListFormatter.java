/*
 * Uses the same minute buckets as RelativeTimeFormatter, but builds the text through
 * RtlUtils.rtlTimeChangeString with the list string resources.
 * TimeTextFormatter.forLastUpdateFriendList returns this formatter.
 */
package app.time.format;

import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import app.context.AppContext;

/**
 * Formats the relative "last updated" time.
 *
 */
public class RelativeTimeListFormatter extends TimeTextFormatter {

    @Override
    public String formatTimestamp(long timestamp) {
        // Minutes elapsed since the timestamp.
        long minutes_ago = (System.currentTimeMillis() / 60000L)
                - (timestamp / 60000L);
        // Counts below 1, including negative ones from future timestamps, give "just now".
        if (minutes_ago < 1) {
            return AppContext.getApplication().getString(R.string.vst_string_common_time_just_now);
        }
        if (minutes_ago < 60) {
            return RtlUtils.rtlTimeChangeString(minutes_ago,
                    R.string.vst_string_common_time_before_minutes_list);
        }
        if (minutes_ago < 1440) {
            return RtlUtils.rtlTimeChangeString(minutes_ago / 60,
                    R.string.vst_string_common_time_before_hours_list_an);
        }
        // Anything from 30 days on is reported as 30 days; 43199 minutes is 29 days after integer
        // division.
        if (minutes_ago < 43200) {  // 43200 mins= 30 days
            return RtlUtils.rtlTimeChangeString(minutes_ago / 1440,
                    R.string.vst_string_common_time_before_days_list);
        }
        return RtlUtils.rtlTimeChangeString(30L, R.string.vst_string_common_time_before_days_list);
    }
}
