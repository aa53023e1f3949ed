/*
 * Tells whether the running Android release is at least Lollipop, API level 21.
 */
package cn.velmeria.lmkit.device;

import android.os.Build;

/**
 * Android version checks.
 */
public final class VersionHelper {

    private VersionHelper() {
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
