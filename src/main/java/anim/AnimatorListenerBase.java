package anim;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Animator listener that holds the animated view weakly, so a running animation does not keep a
 * closed screen alive. Every callback is empty; subclasses read the view through reference.get()
 * and skip their work when it is gone.
 */
public abstract class AnimatorListenerBase implements Animator.AnimatorListener {

    protected final WeakReference reference;

    public AnimatorListenerBase(View view) {
        reference = new WeakReference(view);
    }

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
