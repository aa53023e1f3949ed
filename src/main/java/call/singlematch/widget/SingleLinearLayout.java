package call.singlematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The danmaku strip of the single-match and random-text-match screens: the scrolling tips are only
 * shown, so touches pass through the strip to the screen below it.
 */
public class SingleLinearLayout extends LinearLayout {

    public SingleLinearLayout(Context context) {
        super(context);
    }

    public SingleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
