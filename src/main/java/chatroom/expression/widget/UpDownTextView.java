package chatroom.expression.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One column of the slot machine: while scrolling, the texts of the list roll upwards one after
 * another (each step takes the anim time), wrapping round at the end; stopScroll halts the roll
 * and setEndText shows the column's final text.
 */
public class UpDownTextView extends AppCompatTextView {

    private String[] textList = new String[0];
    private int index;
    /** How far the current step has rolled, 0..1 of the view's height. */
    private float offset;
    private long animTime = 100;
    private ValueAnimator animator;

    public UpDownTextView(Context context) {
        super(context);
    }

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The texts to roll through. An empty view takes the first one, so it has a size. */
    public void setTextList(String[] texts) {
        textList = texts != null ? texts.clone() : new String[0];
        index = 0;
        if (TextUtils.isEmpty(getText()) && textList.length > 0) {
            setText(textList[0]);
        }
    }

    /** Milliseconds one text takes to roll out of view. */
    public void setAnimTime(int millis) {
        animTime = Math.max(1, millis);
    }

    public boolean isScrolling() {
        return animator != null && animator.isRunning();
    }

    public void startScroll() {
        stopScroll();
        if (textList.length == 0) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                index = (index + 1) % textList.length;
            }
        });
        animator.start();
    }

    public void stopScroll() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        offset = 0f;
        invalidate();
    }

    /** The text the column stops on. */
    public void setEndText(String text) {
        offset = 0f;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isScrolling() || textList.length == 0) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        int height = getHeight();
        float baseline = getBaseline();
        String current = textList[index];
        String next = textList[(index + 1) % textList.length];
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), height);
        float shift = offset * height;
        canvas.drawText(current, xFor(current, paint), baseline - shift, paint);
        canvas.drawText(next, xFor(next, paint), baseline + height - shift, paint);
        canvas.restore();
    }

    /** Centres the text in the space between the paddings. */
    private float xFor(String text, Paint paint) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (available - paint.measureText(text)) / 2f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }
}
