package cn.velmeria.lmkit.ui;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener whose callbacks do nothing, for callers that need only some.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
