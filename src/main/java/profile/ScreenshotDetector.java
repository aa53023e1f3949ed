/*
 * Watches a fragment's host activity for screen captures and forwards each one to a
 * ScreenshotListener. startDetection and stopDetection toggle the registered flag, while
 * registerCallback and unregisterCallback attach and detach the platform capture callback, which
 * exists only on API level UPSIDE_DOWN_CAKE and above. Start is ignored while already started or
 * while the fragment is not added.
 */
package profile;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import logging.Logger2;

final class ScreenshotDetector {

    private final Fragment fragment;
    private final ScreenshotListener listener;
    @Nullable
    private Activity.ScreenCaptureCallback callback;
    /**
     * Tracks start/stop pairing separately from callback, because on older API levels detection
     * counts as started even though no callback is ever attached.
     */
    private boolean registered;

    ScreenshotDetector(Fragment fragment, ScreenshotListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    void startDetection() {
        if (registered || !fragment.isAdded()) {
            return;
        }

        registered = true;
        // Below this API level the flag is still set, so a later stopDetection still clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerCallback();
        }
    }

    void stopDetection() {
        if (!registered) {
            return;
        }

        registered = false;
        unregisterCallback();
    }

    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private void registerCallback() {
        Activity activity = fragment.getActivity();
        // A non-null callback means one is already attached, so a second registration is skipped.
        if (activity == null || callback != null) {
            return;
        }

        // The listener's method reference is the platform callback; it is invoked on the
        // activity's main executor.
        Activity.ScreenCaptureCallback captureCallback = listener::onScreenshotTaken;
        try {
            activity.registerScreenCaptureCallback(ContextCompat.getMainExecutor(activity), captureCallback);
            // Stored only after registration succeeds, so a failed attempt leaves nothing for
            // unregisterCallback to remove.
            callback = captureCallback;
        } catch (SecurityException e) {
            Logger2.error("ProfileScreenshotDetector", "registerScreenCaptureCallback denied: " + e);
        } catch (Throwable e) {
            Logger2.error("ProfileScreenshotDetector", "registerScreenCaptureCallback failed: " + e);
        }
    }

    private void unregisterCallback() {
        Activity activity = fragment.getActivity();
        // The reference is cleared even when nothing can be unregistered, so the next start can
        // register afresh.
        if (activity == null || callback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            callback = null;
            return;
        }

        activity.unregisterScreenCaptureCallback(callback);
        callback = null;
    }

    interface ScreenshotListener {
        void onScreenshotTaken();
    }
}
