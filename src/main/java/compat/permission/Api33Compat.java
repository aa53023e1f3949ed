package compat.permission;

import android.os.Build;

/**
 * What changed with Android 13 (notification permission, media permissions).
 */
public abstract class Api33Compat {

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
