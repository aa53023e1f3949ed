/*
 * Contract for an overlay that reports a size from parent measure specs and draws onto a canvas.
 */
package app.indicator.draw;

import android.graphics.Canvas;

public interface OverlayRenderer {
    BaseIndicatorDrawer.Size2 measure(int parentWidthMeasureSpec, int parentHeightMeasureSpec);
    void draw(Canvas canvas);
}
