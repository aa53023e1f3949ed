/*
 * Drawable that fills one rounded rectangle with a Paint carrying a shadow layer. setShadow
 * configures the paint and stores radius, offsets and corners; onBoundsChange rebuilds the cached
 * path from them, and draw only paints that path. setShadow does not rebuild the path, so the
 * insets reflect the values stored before the last bounds change.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShadowDrawable extends Drawable {
    private Path shadowPath = new Path();
    private RectF shadowRect = new RectF();
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private int shadowColor;
    private float shadowRadius;
    private int offsetX;
    private int offsetY;
    private float[] cornerRadii;

    /**
     * Insets each side by the blur radius plus the absolute offset so the shifted blur stays
     * inside the bounds. E.g. bounds 0,0,100,60 with radius 8, offsetX 4, offsetY -2 give left 12,
     * right 88, top 10, bottom 50.
     */
    private void updatePath(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        float left = bounds.left + getShadowRadius() + Math.abs(offsetX);
        float right = bounds.right - getShadowRadius() - Math.abs(offsetX);
        float top = bounds.top + getShadowRadius() + Math.abs(offsetY);
        float bottom = bounds.bottom - getShadowRadius() - Math.abs(offsetY);

        shadowRect.set(left, top, right, bottom);

        shadowPath.reset();
        // cornerRadii must hold eight values, an x and y radius per corner.
        shadowPath.addRoundRect(shadowRect, cornerRadii, Path.Direction.CW);
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadow(int shadowColor, float shadowRadius, int offsetX, int offsetY, float[] cornerRadii) {
        this.shadowColor = shadowColor;
        this.cornerRadii = cornerRadii;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint.setColor(shadowColor);
        shadowPaint.setShadowLayer(this.shadowRadius, this.offsetX, this.offsetY, this.shadowColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(shadowPath, shadowPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    /**
     * Translucent because the blurred shadow edge is partly transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Empty bounds keep the previous path.
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            updatePath(bounds);
        }
    }
}
