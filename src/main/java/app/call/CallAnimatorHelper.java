package app.call;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.velmeria.lmkit.ui.ViewHelper;

/**
 * The shrink animation of a minimised video call (CallAnimUI): the screenshot of the call screen
 * scales down into the floating call window, at its last position or at the top end corner.
 */
public abstract class CallAnimatorHelper {

    /** Width of the floating call window, in dp. */
    private static final float FLOAT_WIDTH_DP = 90f;

    private static final long DURATION = 400L;

    /**
     * Starts the animation on the view and returns it, so the caller can cancel it; the listener
     * hears its end.
     */
    public static AnimatorSet playAnimation(View view, Animator.AnimatorListener listener) {
        int width = view.getWidth();
        float scale = width > 0 ? ViewHelper.dp2px(FLOAT_WIDTH_DP) / (float) width : 0.25f;

        // Scaling happens around the top-left corner, so the translation is the window's corner.
        view.setPivotX(0f);
        view.setPivotY(0f);
        Point position = FloatCallWindowManager.getInstance().getPosition();
        float targetX;
        float targetY;
        if (position != null) {
            targetX = position.x;
            targetY = position.y;
        } else {
            int margin = ViewHelper.dp2px(12f);
            targetX = width - width * scale - margin;
            targetY = ViewHelper.dp2px(80f);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, targetX),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, targetY));
        set.setDuration(DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }
}
