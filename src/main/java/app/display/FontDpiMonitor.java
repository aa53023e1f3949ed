/*
 * Reports the app's font scale, density DPI, scaled density and density to the backend as integer
 * values under action codes 201 to 204. It also answers whether the screen runs above its stable
 * DPI or uses an enlarged font scale. logFontInfoIfNeeded throttles reporting through
 * isCheckedRecently, which reads and rewrites a timestamp kept in PrefsStore, so reports go out at
 * most about once per 24 hours. A single instance is shared through double-checked locking.
 */
package app.display;

import app.context.AppContext;
import app.prefs.PrefsStore;
import app.request.GiftRequests;
import logging.Logger2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

public class FontDpiMonitor {
    /**
     * volatile lets the unlocked null check see only a fully constructed instance.
     */
    private volatile static FontDpiMonitor instance;

    private FontDpiMonitor() {
    }

    public static FontDpiMonitor getInstance() {
        if (instance == null) {
            synchronized (FontDpiMonitor.class) {
                if (instance == null) {
                    instance = new FontDpiMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 返回当前时间距离上次上报的小时数
     */
    public long hoursSinceStart() {
        // Integer division truncates, so 90 minutes gives 1; with no stored time (0) the result is
        // hours since the epoch.
        return (System.currentTimeMillis() - PrefsStore.getLastUploadFontScaleTime())
                / (1000 * 60 * 60);
    }


    /**
     * 上报日志到后台
     */
    public void logFontInfo(final Context context) {
        try {
            final float fontScale = context.getResources().getConfiguration().fontScale;
            final int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            final float fontSize = context.getResources().getDisplayMetrics().scaledDensity;
            final float density = context.getResources().getDisplayMetrics().density;
            // Floats are scaled by 100 and truncated to int, so a font scale of 1.5 is sent as
            // 150.
            GiftRequests.logMasterAction((int) (fontScale * 100), 201);
            GiftRequests.logMasterAction(densityDpi, 202);
            GiftRequests.logMasterAction((int) (fontSize * 100), 203);
            GiftRequests.logMasterAction((int) (density * 100), 204);
            String log = "fontSize: " + fontSize + "     density: " + density + "     dpi:" + densityDpi + "   fontscale:" + fontScale;
            Logger2.log("FONT_DPI__&\uff1a", log);
        } catch (Exception e) {
            // Any failure while reading resources or reporting is only logged; the caller never
            // sees it.
            Logger2.log("FONT_DPI__&\uff1a", e.getLocalizedMessage());
        }
    }

    /**
     * 上报日志到后台，若未达到上报的最小时间间隙则不上报
     */
    public void logFontInfoIfNeeded(Context context) {
        // isCheckedRecently stores the current time whenever it returns false, so the timestamp is
        // written before logFontInfo runs, even if that report then fails.
        if (!isCheckedRecently()) {
            logFontInfo(context);
        }
    }

    /**
     * 是否是高分屏，通过当前DPI与设备支持的DPI对比
     *
     * @return true 代表是高分屏
     */
    public boolean isHighDensity() {
        boolean isHighDensity = false;
        try {
            int DENSITY_DEVICE_STABLE = 0;
            int CURRENT_DPI = 0;
            CURRENT_DPI = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
            // DENSITY_DEVICE_STABLE exists only from API 24 on, so older devices always get false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DENSITY_DEVICE_STABLE = DisplayMetrics.DENSITY_DEVICE_STABLE;
                String log1 = "     CURRENT_DPI: " + CURRENT_DPI + "     DENSITY_DEVICE_STABLE: " + DENSITY_DEVICE_STABLE;
                Logger2.log("FONT_DPI__&\uff1a", log1);
                isHighDensity = CURRENT_DPI > DENSITY_DEVICE_STABLE;
            }
        } catch (Exception e) {

        }

        return isHighDensity;
    }

    public boolean isLargeFont() {
        boolean isLargeFont = false;
        try {
            Configuration configuration = AppContext.getApplication().getResources().getConfiguration();
            Logger2.log("FONT_DPI__&:    " + configuration.fontScale);
            // The comparison is strict, so the default scale of 1.0 counts as not large.
            isLargeFont = configuration.fontScale > 1.0;
        } catch (Exception e) {

        }

        return isLargeFont;
    }

    /**
     * 是否近期被监测到过
     *
     * @return 在规定的时间内有记录则返回true，否则记录当前时间并返回false
     */
    public boolean isCheckedRecently() {
        // A stored value of 0 means no report was ever recorded. Because hours are truncated, 23.9
        // hours gives 23 and is still recent, while 24 hours is not.
        if ((PrefsStore.getLastUploadFontScaleTime() != 0) && (hoursSinceStart() < 24)) {
            return true;
        } else {
            PrefsStore.recordFontScaleUploadTime();
            return false;
        }
    }
}
