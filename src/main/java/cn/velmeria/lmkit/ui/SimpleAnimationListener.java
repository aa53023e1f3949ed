package cn.velmeria.lmkit.ui;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose callbacks do nothing, for callers that need only some.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
