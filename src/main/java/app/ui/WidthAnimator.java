/*
 * Animates a view's width over 200 ms from its current measured width to a target, writing the
 * width into its layout params on each frame. One static animator is shared, so starting an
 * animation first cancels a running one, and the new one starts from whatever width the view has
 * reached.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public abstract class WidthAnimator {
    private static ValueAnimator widthAnimator;

    public static void cancelAnimation() {
        // Only a running animator is cancelled and dropped; a finished one stays referenced until
        // the next start or stopAnimation.
        if (widthAnimator != null && widthAnimator.isRunning()) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
    }

    public static void expandWidth(View view) {
        cancelAnimation();
        int originalWidth = view.getWidth();
        // The target width comes from SelvoVexDataStore rather than from a parameter, unlike in
        // animateWidth.
        int targetWidth = SelvoVexDataStore.getLanguageWidth();
        widthAnimator = ValueAnimator.ofInt(originalWidth, targetWidth);
        widthAnimator.addUpdateListener(animation -> {
            int value = (int)animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = value;
            view.setLayoutParams(params);
        });
        widthAnimator.setDuration(200);
        widthAnimator.start();
    }

    public static void animateWidth(View view, int targetWidth) {
        cancelAnimation();
        int originalWidth = view.getWidth();
        widthAnimator = ValueAnimator.ofInt(originalWidth, targetWidth);
        widthAnimator.addUpdateListener(animation -> {
            int value = (int)animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = value;
            view.setLayoutParams(params);
        });
        widthAnimator.setDuration(200);
        widthAnimator.start();
    }

    // Cancels the animation whether or not it is still running.
    public static void stopAnimation() {
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
    }
}
