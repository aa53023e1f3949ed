package cn.velmeria.imagepreview.component.subscaleview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The zoomable still-image view of the preview: the library's view, with what the preview asks of
 * it while deciding whether a drag closes the preview.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    /** The most fingers down at once in the current gesture. */
    private int mMaxTouchCount;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mMaxTouchCount = 0;
        }
        mMaxTouchCount = Math.max(mMaxTouchCount, event.getPointerCount());
        boolean handled = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mMaxTouchCount = 0;
        }
        return handled;
    }

    public int getMaxTouchCount() {
        return mMaxTouchCount;
    }

    /** Whether the image's top or bottom edge is shown, so a vertical drag can't pan it further. */
    public boolean isAtYEdge() {
        if (!isReady() || getSHeight() <= 0) {
            return true;
        }
        PointF top = sourceToViewCoord(0, 0);
        PointF bottom = sourceToViewCoord(0, getSHeight());
        if (top == null || bottom == null) {
            return true;
        }
        return top.y >= -1f || bottom.y <= getHeight() + 1f;
    }

    /** The scale the view will settle at once its image is ready: 0 when it is ready already. */
    public float getPendingScale() {
        return isReady() ? 0f : getMinScale();
    }

    /** The scale kept within the view's minimum and maximum. */
    public float limitedScale(float targetScale) {
        return Math.min(getMaxScale(), Math.max(getMinScale(), targetScale));
    }
}
