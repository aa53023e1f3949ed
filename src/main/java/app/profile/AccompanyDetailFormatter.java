/*
 * Builds the highlighted sentences shown for each item of the accompany detail. Each builder turns
 * a number from the card into a count plus a unit word, puts that into a localized template, and
 * has SpanBuilder colour the count (and, for the meeting line, the method and date) yellow inside
 * the full text. buildDetailList puts seven such lines in a fixed order, and
 * buildApproachCountText builds one extra line from a ProfileAccompanyInfo. All durations and
 * timestamps are read as seconds.
 */
package app.profile;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.context.AppContext;
import app.context.SpanBuilder;

import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.model.WithuCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import profile.model.ProfileAccompanyInfo;

/**
 * 亲属度跳动中各个项目内文字的Formatter实现
 */
public abstract class AccompanyDetailFormatter {

    /**
     * Returns null when either argument is null; the count followed by its unit is both the
     * template argument and the highlighted substring.
     */
    public static SpannableStringBuilder buildApproachCountText(Context context,
                                                                ProfileAccompanyInfo accompanyInfo){
        if (context == null || accompanyInfo == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(accompanyInfo.getApproachCnt()));
        builder.append(context.getString(R.string.profile_accompany_times));
        String text = AppContext.getFormattedString(
                R.string.vst_localized_accompany_detail_approach_count_count_an,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }

    /**
     * Returns null for null input; otherwise it returns seven entries in this order: total
     * duration, meeting, same room, voice call, messages, footprints and last interaction.
     */
    public static List buildDetailList(Context context, WithuCard card) {
        if (card == null || context == null) {
            return null;
        }
        List<SpannableStringBuilder> result = new ArrayList<>();
        result.add(buildAccompanyDurationText(context, card));
        result.add(buildMeetInfoText(context, card));
        result.add(buildRoomTimesText(context, card));
        result.add(buildCallDurationText(context, card));
        result.add(buildSmsCountText(context, card));
        result.add(buildFootPrintText(context, card));
        result.add(buildLastInteractText(context, card));
        return result;
    }

    /**
     * Maps the meeting code to a template and a method label; codes 4 and 5 share the random-match
     * template, and any code other than 1 to 5 uses the room template with the "other" label.
     */
    private static SpannableStringBuilder buildMeetInfoText(Context context, WithuCard card){
        SpannableStringBuilder result = new SpannableStringBuilder();
        int meetMethod = card.getMeetAddr();
        int meetTime = card.getMeetDT();
        int meetMethodRes;
        int meetSubMethodRes;
        if (meetMethod == 5) {
            //匿名树洞
            meetMethodRes = R.string.vst_localized_accompany_detail_meet_function_random;
            meetSubMethodRes = R.string.vst_string_new_profile_accompany_secret_tree_hole;
        } else if (meetMethod == 1) {
            //房间
            meetMethodRes = R.string.vst_localized_accompany_detail_meet_function_room;
            meetSubMethodRes = R.string.vst_string_profile_accompany_room;
        } else if (meetMethod == 4) {
            //极速速配
            meetMethodRes = R.string.vst_localized_accompany_detail_meet_function_random;
            meetSubMethodRes = R.string.vst_string_profile_accompany_masking_speed;
        } else if (meetMethod == 2) {
            //呼叫当前用户
            meetMethodRes = R.string.vst_localized_accompany_detail_meet_function_call_an;
            meetSubMethodRes = R.string.vst_string_call_the_current_user;
        } else if (meetMethod == 3) {
            //通过短信
            meetMethodRes = R.string.vst_localized_accompany_detail_meet_function_sms;
            meetSubMethodRes = R.string.vst_string_profile_accompany_message;
        } else {
            //其他
            meetMethodRes = R.string.vst_localized_accompany_detail_meet_function_room;
            meetSubMethodRes = R.string.vst_string_new_accompany_detail_meet_function_other_key;
        }
        Date date = new Date();
        // meetTime is in seconds; it is cast to long before multiplying because a value such as
        // 1,700,000,000 times 1000 exceeds the int range.
        date.setTime((long)meetTime * 1000);
        String timeStr = DateUtil.parseString(date, context.getString(R.string.common_date_format_year_month_day_with_));
        String methodStr = AppContext.getString2(meetSubMethodRes);
        // When formatting gives an empty date, the template gets an empty time and only the method
        // label is highlighted.
        if (!TextUtils.isEmpty(timeStr)) {
            String text = AppContext.getFormattedString(
                    meetMethodRes,
                    timeStr,
                    methodStr);
            result = SpanBuilder.INSTANCE.makeColorSpans(
                    context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                    text,
                    new String[]{methodStr, timeStr});
        } else {
            String text = AppContext.getFormattedString(
                    meetMethodRes,
                    "",
                    AppContext.getString2(meetSubMethodRes));
            result = SpanBuilder.INSTANCE.makeColorSpan(
                    context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                    text,
                    methodStr);
        }
        return result;
    }

    /**
     * The footprint count comes from getBeFocusedTimes.
     */
    private static SpannableStringBuilder buildFootPrintText(Context context, WithuCard card) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(card.getBeFocusedTimes()));
        builder.append(context.getString(R.string.vst_string_profile_accompany_foot_new));
        String text = AppContext.getFormattedString(
                R.string.vst_localized_accompany_detail_foot_print_count,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }

    private static SpannableStringBuilder buildRoomTimesText(Context context, WithuCard card) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(card.getRoomTimes()));
        builder.append(context.getString(R.string.vst_string_profile_accompany_next_an));
        String text = AppContext.getFormattedString(
                R.string.vst_localized_accompany_detail_live_in_same_room,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }

    /**
     * Elapsed time is the card's current time minus the last interaction time, in seconds, clamped
     * at 0; for example, 90 gives 1 with the minute suffix, 7200 gives 2 hours, and 90000 gives 1
     * day.
     */
    private static SpannableStringBuilder buildLastInteractText(Context context, WithuCard card) {
        StringBuilder builder = new StringBuilder();
        int cnt = card.getLastInteractDT();
        long curTime = card.getCurDT() - cnt;
        String timeSuffix = null;
        if (curTime < 0) {
            curTime = 0;
        }
        // Under a minute, including 0, the text shows 1 with the same suffix as the minute branch.
        if (curTime < 60){
            timeSuffix = context.getString(R.string.vst_string_profile_accompany_time_an);
            cnt = 1;
        }else if (curTime >= 60 && curTime < 3600) {
            timeSuffix = context.getString(R.string.vst_string_profile_accompany_time_an);
            cnt = (int)(curTime / 60);
        }else if (curTime >= 3600 && curTime < 24 * 3600) {
            timeSuffix = context.getString(R.string.vst_string_profile_accompany_last_times_hour_an);
            cnt = (int)(curTime / 3600);
        }else if (curTime >= 3600 * 24) {
            timeSuffix = context.getString(R.string.profile_accompany_last_times_day);
            cnt = (int)(curTime / (24 * 3600));
        }
        builder.append(String.valueOf(cnt));
        builder.append(timeSuffix);
        String text = AppContext.getFormattedString(
                R.string.vst_localized_accompany_detail_last_interactive,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }

    private static SpannableStringBuilder buildSmsCountText(Context context, WithuCard card) {
        StringBuilder builder = new StringBuilder();
        int cnt = card.getSmsTimes();
        builder.append(String.valueOf(cnt));
        builder.append(context.getString(R.string.vst_string_profile_accompany_smsTimes_in_an));
        String text = AppContext.getFormattedString(
                R.string.vst_string_accompany_detail_message_send,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }

    /**
     * minute is the total number of minutes and time is the minutes within the current hour; for
     * example, 3900 seconds gives hour 1, minute 65 and time 5.
     */
    private static SpannableStringBuilder buildAccompanyDurationText(Context context, WithuCard card) {
        int cnt = card.getAccompanyDur();
        int hour = cnt / 3600;
        int minute = cnt / 60;
        int time = minute % 60;
        StringBuilder builder = new StringBuilder();
        if (hour == 0) {
            // Within the first hour, any positive duration under 60 seconds shows as 1 minute, and
            // zero shows as 0.
            if (cnt > 0 && cnt < 60) {
                builder.append(String.valueOf(1));
                builder.append(context.getString(R.string.vst_string_profile_accompany_time_an));
            } else {
                builder.append(String.valueOf(minute));
                builder.append(context.getString(R.string.vst_string_profile_accompany_time_an));
            }
        } else {
            // With an hour or more, the total minutes come first and are then followed by the
            // hour-and-minute form; the highlight covers the whole built string.
            builder.append(String.valueOf(minute));
            builder.append(context.getString(R.string.vst_string_profile_accompany_time_an));
            builder.append(String.format(context.getString(R.string.profile_accompany_data_hh), String.valueOf(hour), String.valueOf(time)));
        }
        String text = AppContext.getFormattedString(
                R.string.vst_localized_accompany_detail_total_length_of_time,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }

    /**
     * Converts seconds to whole minutes, truncating; 1 to 59 seconds rounds up to 1, so 150 gives
     * 2 and 0 gives 0.
     */
    private static SpannableStringBuilder buildCallDurationText(Context context, WithuCard card) {
        StringBuilder builder = new StringBuilder();
        int cnt = card.getCallDur();
        if (cnt > 0 && cnt < 60) {
            builder.append(String.valueOf(1));
        } else {
            builder.append(String.valueOf(cnt / 60));
        }
        builder.append(context.getString(R.string.profile_accompany_calldur_Time));
        String text = AppContext.getFormattedString(
                R.string.vst_localized_accompany_detail_voice_accompany,
                builder.toString());
        return SpanBuilder.INSTANCE.makeColorSpan(
                context.getResources().getColor(R.color.profile_accompany_details_yellow2),
                text,
                builder.toString());
    }
}
