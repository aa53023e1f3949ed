package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The system navigation bar: whether the device has one, whether it shows, and its height.
 */
public abstract class NavigationBarUtils {

    /**
     * Told when the navigation bar's insets change.
     */
    public interface NavigationBarListener {
        void onNavigationBarChanged(boolean show, int height);
    }

    /**
     * The whole display, bars included: {width, height}.
     */
    public static int[] getRealScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return new int[]{size.x, size.y};
    }

    /**
     * The part of the display the app can use: {width, height}.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean hasNavigationBar(Activity activity) {
        return activity != null && ScreenUtils.hasNavigationBar(activity);
    }

    /**
     * Whether the bar currently takes room at the bottom of the window.
     */
    public static boolean isNavigationBarShown(Activity activity) {
        if (activity == null) {
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets != null) {
            return insets.isVisible(WindowInsetsCompat.Type.navigationBars())
                    && insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
        }
        return hasNavigationBar(activity);
    }

    /**
     * The system's navigation bar height in pixels, 0 when it has none.
     */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Tall screens without a chin (18:9 and longer).
     */
    public static boolean isAllScreenDevice(Context context) {
        int[] size = getRealScreenSize(context);
        float longSide = Math.max(size[0], size[1]);
        float shortSide = Math.min(size[0], size[1]);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }

    /**
     * Reports the bar's visibility and height whenever the window insets change.
     */
    public static void setNavigationBarInsetsListener(Activity activity, NavigationBarListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decor, (v, insets) -> {
            int height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            listener.onNavigationBarChanged(insets.isVisible(WindowInsetsCompat.Type.navigationBars()) && height > 0, height);
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        ViewCompat.requestApplyInsets(decor);
    }
}
