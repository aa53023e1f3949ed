package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

import app.context.AppContext;

/**
 * The flash mode the user last chose for the in-app camera ("on", "auto" or "off"), kept across
 * starts.
 */
public abstract class FlashSetting {

    private static final String PREFS = "camera_settings";
    private static final String KEY_FLASH_MODE = "flash_mode";

    private static SharedPreferences prefs() {
        return AppContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * "auto" until the user picks another mode.
     */
    @SuppressWarnings("deprecation")
    public static String getFlashMode() {
        return prefs().getString(KEY_FLASH_MODE, Camera.Parameters.FLASH_MODE_AUTO);
    }

    public static void setFlashMode(String flashMode) {
        prefs().edit().putString(KEY_FLASH_MODE, flashMode).apply();
    }
}
