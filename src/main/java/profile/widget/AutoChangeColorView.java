package profile.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A background whose vertical gradient keeps moving from one set of colours to another and back.
 * Use: setColors(first, last).prepare().start().
 */
public class AutoChangeColorView extends View {
    private static final long DURATION_MS = 4000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int[] firstColors = new int[0];
    private int[] lastColors = new int[0];
    private int[] currentColors = new int[0];
    private ValueAnimator animator;

    public AutoChangeColorView(Context context) {
        super(context);
    }

    public AutoChangeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoChangeColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both sets must have the same number of colours (at least two); the gradient runs top to
     * bottom through them.
     */
    public AutoChangeColorView setColors(int[] first, int[] last) {
        firstColors = first.clone();
        lastColors = last.clone();
        currentColors = first.clone();
        invalidate();
        return this;
    }

    /** Builds the colour animation (forth and back, endlessly); start() runs it. */
    public AutoChangeColorView prepare() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            int count = Math.min(firstColors.length, lastColors.length);
            for (int i = 0; i < count; i++) {
                currentColors[i] = (int) evaluator.evaluate(fraction, firstColors[i], lastColors[i]);
            }
            invalidate();
        });
        return this;
    }

    public void start() {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Holds the colours where they are (the screen is paused). */
    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /** Goes on from where pause() stopped, or starts a prepared animation. */
    public void resume() {
        if (animator == null) {
            return;
        }
        if (animator.isPaused()) {
            animator.resume();
        } else {
            start();
        }
    }

    /** Ends the animation for good; prepare() builds a new one. */
    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentColors.length < 2) {
            return;
        }
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), currentColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
