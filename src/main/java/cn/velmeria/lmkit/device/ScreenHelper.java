/*
 * Reads the screen's pixel size, orientation and system brightness settings. It also changes the
 * system brightness mode, or one activity window's brightness and fullscreen flag. The size
 * queries share one helper that prefers the window manager's display metrics.
 */
package cn.velmeria.lmkit.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size, orientation and brightness.
 */
public final class ScreenHelper {

    /** Screens narrower than this (in dp) count as small. */
    private static final int SMALL_SCREEN_WIDTH_DP = 360;

    private ScreenHelper() {
    }

    /**
     * Fills new metrics from the default display when a window manager is there, else falls back
     * to the resources' metrics.
     */
    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics;
        }
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = displayMetrics(context);
        // The short side is used so the answer does not change with rotation: 720x1280 at density
        // 2.0 gives 360 dp, not small, while 480x800 at 1.5 gives 320 dp, small.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide / metrics.density < SMALL_SCREEN_WIDTH_DP;
    }

    public static boolean isHorizontalScreen(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isAutoBrightness(Context context) {
        try {
            // A missing mode setting counts as manual.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** The system brightness, 0 to 255. */
    public static int getCurrentBrightness(Context context) {
        // 255 is returned when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets the system brightness mode (manual 0, automatic 1); needs the permission to write
     * system settings, without which nothing changes.
     */
    public static void setBrightnessMode(Context context, int mode) {
        // Without the grant to write system settings, the call returns with no change and no
        // error.
        if (Settings.System.canWrite(context)) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        }
    }

    /** Sets the brightness of the activity's window, on the system's 0 to 255 scale. */
    public static void setBrightness(Activity activity, float brightness) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps to 0..255 and maps onto the window's 0..1 scale: 128 gives about 0.502, 300 gives
        // 1.0 and -5 gives 0.
        lp.screenBrightness = Math.max(0f, Math.min(255f, brightness)) / 255f;
        // The attributes must be set back on the window for the new brightness to take effect.
        activity.getWindow().setAttributes(lp);
    }

    public static void setBrightness(Activity activity, int brightness) {
        setBrightness(activity, (float) brightness);
    }

    public static void fullScreen(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void exitFullScreen(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
