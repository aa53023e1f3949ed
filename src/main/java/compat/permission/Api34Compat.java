package compat.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.context.AppContext;

/**
 * What changed with Android 14: the user may let the app see only the pictures and videos they
 * pick.
 */
public abstract class Api34Compat {

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * Whether the app sees only the pictures and videos the user picked (not all of them).
     */
    public static boolean hasOnlySelectedMediaAccess() {
        if (!isAndroid14OrLater()) {
            return false;
        }
        boolean selected = ContextCompat.checkSelfPermission(AppContext.getApplication(),
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
        boolean images = ContextCompat.checkSelfPermission(AppContext.getApplication(),
                Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        return selected && !images;
    }
}
