package router;

import android.app.Activity;

import booter.SplashUI;

/**
 * Which screens may open before the app has finished starting. Every other screen that finds the
 * app not started sends the user to SplashUI first (see BaseActionBarActivity).
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    /**
     * Only the start screen itself: it is the one that starts the app.
     */
    public static boolean isExempt(Class<? extends Activity> activityClass) {
        return SplashUI.class.isAssignableFrom(activityClass);
    }
}
