/*
 * Makes an activity's status bar transparent, lets the content lay out beneath it, and covers the
 * bar with a black view whose alpha sets how dark it looks. The overlay is found again by its tag,
 * so repeated calls reuse one view and only change its color.
 */
package cn.velmeria.lmkit.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public final class BarUtils {

    private static final String TAG_ALPHA = "TAG_STATUS_BAR_ALPHA";

    private BarUtils() {
    }

    /**
     * Uses system resources, so no context is needed.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lets the content draw behind a transparent status bar, over which a black layer of the given
     * alpha (0 to 255) lies; with isDecor the layer goes into the decor view, else into the
     * content view.
     */
    public static void setStatusBarAlpha(Activity activity, int alpha, boolean isDecor) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ViewGroup parent = isDecor ? (ViewGroup) decorView : (ViewGroup) window.findViewById(android.R.id.content);
        View alphaView = parent.findViewWithTag(TAG_ALPHA);
        // Alpha is clamped to 0..255: 300 becomes 255 and -5 becomes 0.
        int color = Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0);
        if (alphaView == null) {
            alphaView = new View(activity);
            alphaView.setTag(TAG_ALPHA);
            // Sized to the status bar height, so the overlay covers only the bar's strip.
            parent.addView(alphaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        alphaView.setBackgroundColor(color);
        alphaView.setVisibility(View.VISIBLE);
    }
}
