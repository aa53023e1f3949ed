/*
 * Draws a FrameLayout's children first and then a ShimmerDrawable over them in dispatchDraw. The
 * drawable's bounds follow each layout pass, and its callback is this view, which verifyDrawable
 * accepts so that its invalidations redraw the layout. Attaching to a window asks the drawable to
 * start if it is ready, and detaching stops it.
 */
package noble.widget.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A FrameLayout whose children are drawn with a ShimmerDrawable band sliding over them.
 * The content is drawn on a hardware layer, so the band's alpha mask applies to the children only.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private final Paint contentPaint = new Paint();
    private final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

    public ShimmerFrameLayout(Context context) {
        super(context);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);
        // Applies a default ShimmerConfig, so a config is set even when the caller never provides
        // one.
        setShimmer(new ShimmerConfig());
    }

    public ShimmerFrameLayout setShimmer(ShimmerConfig config) {
        shimmerDrawable.setConfig(config);
        setLayerType(LAYER_TYPE_HARDWARE, contentPaint);
        return this;
    }

    public ShimmerConfig getShimmer() {
        return shimmerDrawable.getConfig();
    }

    /** Starts the band moving; the layout must be attached for it to run. */
    public void startShimmer() {
        shimmerDrawable.start();
    }

    public void stopShimmer() {
        shimmerDrawable.stop();
    }

    public boolean isShimmerStarted() {
        return shimmerDrawable.isAnimating();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds start at the layout's own origin because the drawable paints on this view's
        // canvas. They are reset after every layout, so the band follows any resize.
        shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shimmerDrawable.startIfReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so that the band lies over them.
        shimmerDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without accepting the drawable here, the invalidate calls it makes through its callback
        // would not redraw this view.
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }
}
