package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that takes every touch its children leave, so that a tap on its empty area does
 * nothing and never reaches the views below it. setDoNothing(false) lets such touches through.
 */
public class DoNothingLayout extends FrameLayout {

    private boolean doNothing = true;

    public DoNothingLayout(Context context) {
        super(context);
    }

    public DoNothingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoNothingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDoNothing(boolean doNothing) {
        this.doNothing = doNothing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return doNothing;
    }
}
