package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells when the soft keyboard shows or hides, judged from how its height
 * changes when the window resizes for the keyboard.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    public interface OnSizeSoftChangedListener {
        /**
         * @param shown whether the keyboard is now shown
         */
        void onSizeChange(boolean shown, int w, int h);
    }

    private OnSizeSoftChangedListener mListener;

    public InputMethodRelativeLayout(Context context) {
        super(context);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListener(OnSizeSoftChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener == null || oldw == 0 || oldh == 0 || w != oldw || h == oldh) {
            return;
        }
        // a shrink by more than a quarter of the screen is the keyboard coming up
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            mListener.onSizeChange(true, w, h);
        } else if (h - oldh > threshold) {
            mListener.onSizeChange(false, w, h);
        }
    }
}
