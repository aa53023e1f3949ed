/*
 * An ImageView that bobs up and down through a lazily created translationY animator that repeats
 * forever. startJump and stopJump do nothing when the animation is already in the requested state,
 * and detaching from the window cancels it.
 */
package home.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 动画控制的imageView
 */

public class JumpImageView extends AppCompatImageView {

  private ObjectAnimator animator;

  /**
   * Keyframe offsets in pixels along Y. The first and last values match, so a restarted cycle
   * continues without a jump.
   */
  private float[] jumpValues = new float[]{10f, -10f, 10f};

  public JumpImageView(Context context) {
    super(context);
  }

  public JumpImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  private void setupAnimator() {
    // jumpValues is read only here, and the animator is created once, so setJumpValues only takes
    // effect if it is called before the first startJump.
    animator = ObjectAnimator.ofFloat(this, "translationY", jumpValues);
    // Each cycle of 10, -10, 10 takes 800 ms and then restarts.
    animator.setDuration(800);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
  }

  public void startJump() {
    if (animator == null) {
      setupAnimator();
    }

    if (!animator.isRunning()) {
      animator.start();
    }
  }

  public void stopJump() {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancels on detach so an infinite animator does not keep running on a view that is no longer
    // shown.
    if (animator != null) {
      animator.cancel();
    }
  }

  public void setJumpValues(float[] jumpValues) {
    this.jumpValues = jumpValues;
  }
}
