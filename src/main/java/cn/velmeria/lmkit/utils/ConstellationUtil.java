/*
 * Maps a calendar date to the name of its zodiac sign, read from the app's string resources. The
 * long and Date overloads both reduce to a month and a day through DateUtil and then call the
 * month and day version. That version expects months 1 to 12 and tests each sign's date range in
 * turn.
 */
package cn.velmeria.lmkit.utils;

import app.context.AppContext;

import android.content.Context;

import cn.velmeria.lmkit.R;

import java.util.Date;

/**
 * 星座工具类
 */
public class ConstellationUtil {
    /**
     * 获取星座
     * @param date  日期
     * @return      日期对应的星座
     */
    public static String get(long date) {
        return get(new Date(date));
    }

    /**
     * 获取星座
     * @param date  日期
     * @return      日期人对应的星座
     */
    public static String get(Date date) {
        return get(DateUtil.getMonth(date), DateUtil.getDay(date));
    }

    /**
     * 获取星座
     * @param  month  月份
     * @param  day    天数
     * @return        返回一个字符串指示是那个星座
     */
    public static String get(int month, int day) {
        String strConstellation = "";

        // All names come from the application context's resources, so the returned text follows
        // the app's resource configuration rather than a fixed language.
        Context context = AppContext.getApplication();

        // The checks are not exclusive ifs chained with else; each matching range overwrites
        // strConstellation, but the ranges do not overlap, so at most one matches. For example, 3
        // and 20 gives pisces, while 3 and 21 gives aries.
        if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            strConstellation = context.getString(R.string.aquarius);
        }
        if ((month == 2 && day >= 19) || (month == 3 && day <= 20))
            strConstellation = context.getString(R.string.pisces);
        if ((month == 3 && day >= 21) || (month == 4 && day <= 19))
            strConstellation = context.getString(R.string.aries);
        if ((month == 4 && day >= 20) || (month == 5 && day <= 20))
            strConstellation = context.getString(R.string.taurus);
        if ((month == 5 && day >= 21) || (month == 6 && day <= 21))
            strConstellation = context.getString(R.string.gemini);
        if ((month == 6 && day >= 22) || (month == 7 && day <= 22))
            strConstellation = context.getString(R.string.cancer);
        if ((month == 7 && day >= 23) || (month == 8 && day <= 22))
            strConstellation = context.getString(R.string.leo);
        if ((month == 8 && day >= 23) || (month == 9 && day <= 22))
            strConstellation = context.getString(R.string.virgo);
        if ((month == 9 && day >= 23) || (month == 10 && day <= 23))
            strConstellation = context.getString(R.string.libra);
        if ((month == 10 && day >= 24) || (month == 11 && day <= 22))
            strConstellation = context.getString(R.string.scorpio);
        if ((month == 11 && day >= 23) || (month == 12 && day <= 21))
            strConstellation = context.getString(R.string.sagittarius);
        // Capricorn spans the year boundary, from 12/22 to 1/19, and returns at once; 1/19 is
        // capricorn and 1/20 is aquarius.
        if ((month == 12 && day >= 22) || (month == 1 && day <= 19))
            return context.getString(R.string.capricorn);

        // A month outside 1 to 12, or a day that matches no range such as month 0, leaves the
        // empty string.
        return strConstellation;
    }
}
