/*
 * Clips a ViewGroup's drawing to a shape from a PathProvider. attach() turns clipping on, picks a
 * software layer and a Porter-Duff mode, and marks the path stale. Layout changes mark it stale
 * again, and draw() rebuilds the paths lazily and paints them. draw() works on pixels already on
 * the canvas, so it must run after the content to clip. On API 27 and below, the mask shape is
 * painted with DST_IN, which keeps only what lies inside it. On newer versions, the view rectangle
 * minus the shape is painted with DST_OUT, which erases what lies outside.
 */
package view.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ViewClipper {

    private View view;
    private boolean clipEnabled;
    /**
     * 画笔
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 画布绘制时保留下层中与上层不相交的部分
     */
    protected PorterDuffXfermode dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * 画布绘制交集部分取下层的
     */
    protected PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * 要绘制的路径
     */
    private final Path maskPath = new Path();
    /**
     * The whole view rectangle minus the mask, used on API 28 and above.
     */
    private final Path outlinePath = new Path();

    private PathBuilder pathBuilder;
    /**
     * 布局改变后需要重新生成路径
     */
    private boolean needsUpdate;

    public ViewClipper() {
        pathBuilder = new PathBuilder();
        needsUpdate = true;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }

    private void updatePath(int width, int height) {
        // The outline always spans the full view, but the mask is rebuilt only when the canvas
        // size is positive. On a zero-size canvas, the previous mask stays.
        outlinePath.reset();
        outlinePath.addRect(0, 0, 1.0f * getView().getWidth(), 1.0f * getView().getHeight(), Path.Direction.CW);
        if (width > 0 && height > 0) {
            pathBuilder.buildPath(width, height);
            maskPath.reset();
            maskPath.set(pathBuilder.getPath());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                // DIFFERENCE leaves only the area outside the mask, which is the part that DST_OUT
                // erases.
                outlinePath.op(maskPath, Path.Op.DIFFERENCE);
            }
            // 有阴影时重新设置轮廓
            if (ViewCompat.getElevation(getView()) > 0) {
                try {
                    // Setting the same provider again makes the view recompute its outline, so the
                    // shadow follows the new shape.
                    getView().setOutlineProvider(getView().getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getView().postInvalidate();
    }

    public boolean shouldClip() {
        // Clipping applies only to ViewGroup instances with clipping enabled; other views draw
        // unchanged.
        return getView() != null && getView() instanceof ViewGroup && clipEnabled;
    }

    public void draw(Canvas canvas) {
        if (shouldClip()) {
            if (needsUpdate) {
                updatePath(canvas.getWidth(), canvas.getHeight());
                needsUpdate = false;
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                canvas.drawPath(maskPath, paint);
            } else {
                canvas.drawPath(outlinePath, paint);
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    public View getView() {
        return view;
    }

    public void attach(View view, boolean clipEnabled, PathBuilder.PathProvider pathProvider) {
        this.view = view;
        this.clipEnabled = clipEnabled;
        if (shouldClip()) {
            getView().setDrawingCacheEnabled(true);
            getView().setWillNotDraw(false);
            // Both branches use a software layer. On API 27 and below, the xfermode paint is also
            // passed as the layer paint.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                paint.setXfermode(dstInMode);
                getView().setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            } else {
                paint.setXfermode(dstOutMode);
                getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            pathBuilder.setProvider(pathProvider);
            invalidateClip();
        }
    }

    public void onLayoutChanged(boolean changed, int l, int t, int r, int b) {
        // Only a reported change of bounds makes the path stale.
        if (shouldClip() && changed) {
            invalidateClip();
        }
    }

    public void invalidateClip() {
        // The rebuild is deferred to the next draw(), where the canvas size is known. A view must
        // already be set by attach().
        needsUpdate = true;
        getView().postInvalidate();
    }
}
