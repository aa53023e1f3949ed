/*
 * A TextView that bobs vertically between -3 and 3 pixels using a lazily created animator that
 * repeats forever. Each cycle takes 1000 ms, and isJumping guards both start and stop so repeated
 * calls do nothing.
 */
package home.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class JumpTextView extends AppCompatTextView {
    private ObjectAnimator animator;

    public JumpTextView(Context context) {
        super(context);
    }

    public JumpTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupAnimator() {
        // The keyframes start and end at -3, so each restart continues smoothly.
        animator = ObjectAnimator.ofFloat(this, "translationY", -3f, 3f, -3f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    public boolean isJumping() {
        // Stays false until the first startJump creates the animator.
        return animator != null && animator.isRunning();
    }

    public void startJump() {
        if (animator == null) {
            setupAnimator();
        }

        if (!isJumping()) {
            animator.start();
        }
    }

    public void stopJump() {
        if (isJumping()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animation when the view leaves the window; a later startJump reuses
        // the same animator.
        stopJump();
    }
}
