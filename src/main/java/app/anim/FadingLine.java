/*
 * A line that fades its paint alpha while an Android Animation runs. The constructor stores the
 * endpoints relative to their midpoint, draw paints a stroked, anti-aliased line between them, and
 * each animation frame sets alpha by linear interpolation from startAlpha to endAlpha; startFading
 * sets that range and starts the animation.
 */
package app.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class FadingLine extends Animation {
    public float offset;
    public int index;
    public PointF center;
    protected final Paint paint = new Paint();
    protected PointF startPoint;
    protected PointF endPoint;
    protected float startAlpha = 1;
    protected float endAlpha = 0.4f;

    public FadingLine(int i, PointF startPoint, PointF endPoint, int color, int strokeWidth) {
        index = i;
        // Endpoints are kept relative to this midpoint, e.g. start (0,0) and end (10,4) give
        // center (5,2), start (-5,-2) and end (5,2), so draw paints around the canvas origin
        // unless the canvas is translated.
        center = new PointF((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
        this.startPoint = new PointF(startPoint.x - center.x, startPoint.y - center.y);
        this.endPoint = new PointF(endPoint.x - center.x, endPoint.y - center.y);
        setColor(color);
        setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend, e.g. with the defaults 1 and 0.4 at time 0.5 this gives 0.7, which
        // setAlpha truncates to 178.
        setAlpha(startAlpha + (endAlpha - startAlpha) * interpolatedTime);
    }

    public void randomizeOffset(int maxOffset) {
        // nextInt returns 0 to maxOffset-1, so offset lands in 1..maxOffset, e.g. 10 and a draw of
        // 3 give 7; maxOffset must be positive or nextInt throws.
        offset = -1 * new Random().nextInt(maxOffset) + maxOffset;
    }

    public void setAlpha(float a) {
        paint.setAlpha((int) (a * 255));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    public void startFading(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        start();
    }
}
