/*
 * A text bubble that, while shown, bobs 10 px up and down without end and hides itself after a
 * delay. showForDuration makes it visible, starts or restarts a single reused animator, and queues
 * a delayed hide tagged with a counter. hide cancels the animator and sets the view GONE.
 */
package chatroom.core.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;

public class HintBubbleView extends AppCompatTextView {



    public HintBubbleView(Context context) {
        super(context);
    }

    public HintBubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ObjectAnimator animator;

    /**
     * Incremented by every showForDuration; a queued hide runs only if its captured value still
     * matches.
     */
    private int showToken;

    public void show(){
        showForDuration(8000);
    }

    public void showForDuration(int duration) {
        setVisibility(VISIBLE);
        if (animator == null) {
            // Translation runs from 0 to -10 px and back, in 500 ms halves, until hide or detach
            // cancels it.
            animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, -10));
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }else{
            animator.start();
        }

        final int token = ++showToken;
        // A duration of 0 or less still bumps the token, which voids any pending hide, so the
        // bubble stays until hide is called.
        if (duration > 0) {
            // Each call queues its own hide. Hides queued by earlier calls are skipped once a
            // later call has been made.
            Dispatcher.delayRunOnUiThread(() -> {
                if (token == showToken) {
                    hide();
                }
            }, duration);
        }
    }

    public void hide() {
        // Only a VISIBLE bubble is changed; an INVISIBLE one is left as it is.
        if (getVisibility() == VISIBLE) {
            if(null!=animator) {
                animator.cancel();
            }
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next showForDuration after detach builds a new animator.
        if(null!=animator) {
            animator.cancel();
            animator = null;
        }
    }
}
