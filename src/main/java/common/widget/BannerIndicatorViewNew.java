/*
 * Widens the selected indicator to three dot sizes; the parent uses this width when measuring and
 * drawing.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BannerIndicatorView whose current page shows as a bar three dots wide.
 */
public class BannerIndicatorViewNew extends BannerIndicatorView {

    public BannerIndicatorViewNew(Context context) {
        super(context);
    }

    public BannerIndicatorViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerIndicatorViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float selectedDotWidth() {
        // With 6dp dots the bar is 18dp, so five dots measure 4 × 12 + 18 = 66dp.
        return dotSize * 3;
    }
}
