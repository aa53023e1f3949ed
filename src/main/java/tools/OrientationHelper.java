package tools;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held while the camera runs: getRotation() is the device's rotation
 * rounded to 0, 90, 180 or 270 degrees (0 while not started or while lying flat).
 */
public final class OrientationHelper {

    private static OrientationEventListener listener;
    private static volatile int rotation = 0;

    private OrientationHelper() {
    }

    public static synchronized void start(Context context) {
        if (listener != null || context == null) {
            return;
        }
        listener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    rotation = 0;
                    return;
                }
                rotation = ((orientation + 45) / 90 * 90) % 360;
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public static synchronized void stop() {
        if (listener != null) {
            listener.disable();
            listener = null;
        }
        rotation = 0;
    }

    public static int getRotation() {
        return rotation;
    }
}
