/*
 * Reveals a string one character at a time by cycling through its prefixes in a repeating
 * animation. fadeInText precomputes the prefixes and builds the animator, startFade runs it, and
 * each frame maps the animated value to a prefix index. stopFade, or detaching the view, ends it.
 */
package moment.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字淡入动画
 */
public class FadeInTextView extends AppCompatTextView {
    private int charDelay = 300;
    private ValueAnimator animator;
    private int lastIndex = -1;
    private String[] texts;
    private int count;

    public FadeInTextView(Context context) {
        this(context, null);
    }

    public FadeInTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupAnimator() {
        if (animator != null) {
            animator.cancel();
        }
        // The value runs across the prefix indices at 300 ms per prefix, forever; rounding means
        // the first and last prefixes each show for half a step, e.g. with four prefixes index 0
        // covers values 0 to 0.5.
        animator = ValueAnimator.ofFloat(0, count - 1);
        animator.setDuration(count * charDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> updateText(animation));
    }

    private void updateText(ValueAnimator animation) {
        if (texts == null || texts.length == 0) {
            return;
        }

        int index = Math.round((float) animation.getAnimatedValue());
        // lastIndex skips setText when a frame rounds to the same prefix as the previous one.
        if (index <= texts.length - 1 && lastIndex != index) {
            setText(texts[index]);
            lastIndex = index;
        }
    }

    public FadeInTextView fadeInText(String text, int offset) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        // offset is the length of the first prefix and should lie between 0 and the text length;
        // e.g. "Hello" with offset 2 gives count 4: "He", "Hel", "Hell", "Hello".
        count = text.length() - offset + 1;
        texts = new String[count];
        for (int i = 0; i < count; i++) {
            String t = text.substring(0, offset + i);
            texts[i] = t;
        }
        setupAnimator();
        return this;
    }

    public FadeInTextView startFade() {
        // Does nothing until fadeInText has built an animator, or while that animator is already
        // running.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
        return this;
    }

    public FadeInTextView stopFade() {
        if (animator != null) {
            // end() moves the animator to its final value, so while texts is still set the full
            // string is shown; texts is cleared only afterward.
            animator.end();
            animator.cancel();
        }
        texts = null;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the infinite animator from outliving the view.
        stopFade();
    }

}
