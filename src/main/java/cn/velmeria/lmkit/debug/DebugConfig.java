/*
 * Holds two process-wide debug switches in static fields: a general flag set through init() and a
 * float-video flag toggled by the enable and disable methods; both start false.
 */
package cn.velmeria.lmkit.debug;

public class DebugConfig {
    private static boolean sIsEnabled           = false;
    private static boolean sIsEnableFloatVideo  = false;

    public static void init(boolean isEnabled) {
        sIsEnabled = isEnabled;
    }

    public static boolean isEnabled() {
        return sIsEnabled;
    }

    public static boolean isEnableFloatVideo() {
        return sIsEnableFloatVideo;
    }

    public static void enableFloatVideo() {
        sIsEnableFloatVideo = true;
    }

    public static void disableFloatVideo() {
        sIsEnableFloatVideo = false;
    }
}
