/*
 * Static helpers that read screen size, status bar height and simple size classes from Android
 * display metrics. Width and height come from the window manager's default display. isSmallScreen
 * instead uses the resources' metrics and logs them.
 */
package app.screen;

import app.context.AppContext;
import logging.Logger2;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.velmeria.lmkit.ui.ViewHelper;

import java.lang.reflect.Field;

public abstract class ScreenUtils {

    /**
     * Uses the application context, so no activity is needed; 1080x2340 gives (540, 1170).
     */
    public static PointF getScreenCenter() {
        Context context = AppContext.getApplication();
        return new PointF(getScreenWidth(context) / 2f, getScreenHeight(context) / 2f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Gives -1 when any reflective step throws, so callers must treat a negative value as unknown.
     */
    public static int getStatusBarHeight(Context context) {
        int height = -1;
        try {
            // 反射读取系统的 status_bar_height 资源
            Class<?> dimenClass;
            Object dimenInstance;
            Field field;
            int resourceId;
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            height = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Needs both a ratio above 16:9 and more than 2220 px of height. 1080x2340 gives about 2.17
     * and passes; 1080x1920 equals 16:9 exactly, so it is false.
     */
    public static boolean isTallScreen(Context context) {
        float ratio = ((float) ScreenUtils.getScreenHeight(context)) / ((float) ScreenUtils.getScreenWidth(context));
        if (ratio > (16f / 9) && ScreenUtils.getScreenHeight(context) > 2220) {
            return true;
        }
        return false;
    }

    /**
     * Small means under 720 dp of height, after ViewHelper converts the pixels; every call writes
     * a log line.
     */
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float heightDp = ViewHelper.px2dp(context, metrics.heightPixels);
        Logger2.log(Build.MODEL + ": metric: " + metrics.toString() + " heightDp: " + heightDp);
        return heightDp < 720;
    }
}
