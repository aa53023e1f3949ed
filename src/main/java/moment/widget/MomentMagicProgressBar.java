/*
 * Draws a horizontal bar on a rounded background, with a filled share of the padded content area
 * that follows a percent from 0 to 1. The percent is set at once through setPercent, or animated
 * through a SmoothPercentHandler that setSmoothPercent creates on first use and that holds this
 * view through a weak reference. onDraw works out all geometry again on each pass from the current
 * size, padding and fields. The setters only store a value and invalidate when it changed.
 */
package moment.widget;

import app.video.progress.ProgressListener;
import app.video.progress.SmoothPercentHandler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

/**
 * Rounded progress bar, configurable from xml with the mmpb_percent, mmpb_fill_color,
 * mmpb_background_color, mmpb_flat and mmpb_corner_radius attributes.
 * When `mmpb_flat` is false the filled part gets rounded corners as well.
 */
public class MomentMagicProgressBar extends View implements ProgressListener {

    public MomentMagicProgressBar(Context context) {
        super(context);
        initView(context, null);
    }

    public MomentMagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reused across draws, so onDraw allocates no rect or path.
     */
    private final RectF bounds = new RectF();
    private final RectF progressRect = new RectF();
    private final Path clipPath = new Path();
    private SmoothPercentHandler smoothHandler;


    /**
     * background color of the progress bar.
     */
    private int backgroundColor;
    /**
     * fill color of the progress bar.
     */
    private int fillColor;

    /**
     * background paint.
     */
    private Paint backgroundPaint;
    /**
     * fill paint
     */
    private Paint fillPaint;

    /**
     * corner radius of the progress bar.
     */
    private float cornerRadius;

    /**
     * flat corner of the progress bar.
     */
    private boolean flat;

    /**
     * current progress percent
     */
    private float percent;

    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void initView(Context context, AttributeSet attrs) {
        if (context == null) return;
        // A 10 dp default, kept when the xml gives no corner radius.
        cornerRadius = dpToPx(context, 10);
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.MomentMagicProgressBar);
                percent = typedArray.getFloat(R.styleable.MomentMagicProgressBar_mmpb_percent, 0f);
                // Both colours default to transparent, and a transparent colour is not drawn at
                // all.
                fillColor = typedArray.getColor(R.styleable.MomentMagicProgressBar_mmpb_fill_color, Color.TRANSPARENT);
                backgroundColor = typedArray.getColor(R.styleable.MomentMagicProgressBar_mmpb_background_color, Color.TRANSPARENT);
                flat = typedArray.getBoolean(R.styleable.MomentMagicProgressBar_mmpb_flat, false);
                cornerRadius =
                        typedArray.getDimension(R.styleable.MomentMagicProgressBar_mmpb_corner_radius, cornerRadius);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                if (typedArray != null) typedArray.recycle();
            }
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
    }

    private SmoothPercentHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothPercentHandler(new WeakReference<>(this));
        }
        return smoothHandler;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    @Override
    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Content width inside the padding.
        float count = right - left;
        float height = bottom - top;

        // Nothing is drawn until the view has a positive content area.
        if (count <= 0 || height <= 0) return;

        // The value is clamped again here because the xml percent is read without clamping.
        float percent = Math.max(0f, Math.min(1f, this.percent));
        float maxRadius = Math.min(count, height);
        // The radius is capped at half the shorter side. Example: a 200 x 20 px content area with
        // a 30 px radius draws with radius 10, which gives fully round ends.
        float cornerRadius = Math.min(this.cornerRadius, maxRadius / 2f);
        // Example: a width of 200 and a percent of 0.25 give a 50 px fill.
        float progress = count * percent;

        bounds.set(left, top, right, bottom);

        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        }

        if (this.fillColor != Color.TRANSPARENT && !(percent <= 0)) {
            // In right-to-left layout the fill grows from the right edge.
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                progressRect.set(right - progress, top, right, bottom);
            } else {
                progressRect.set(left, top, left + progress, bottom);
            }

            // A full bar is drawn as the same rounded rect as the background, with no clipping
            // needed.
            if (progress >= count) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
            } else {
                canvas.save();
                clipPath.reset();
                clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
                // Clipping to the rounded bounds keeps the outer end of the fill inside the
                // background's rounded corners.
                canvas.clipPath(clipPath);
                if (flat) {
                    canvas.drawRect(progressRect, fillPaint);
                } else {
                    // The fill radius is limited to half the fill width, so a short fill stays a
                    // valid rounded shape. Example: an 8 px fill with radius 10 uses radius 4.
                    canvas.drawRoundRect(
                            progressRect,
                            Math.min(cornerRadius, progress / 2f),
                            Math.min(cornerRadius, progress / 2f),
                            fillPaint
                    );
                }
                canvas.restore();
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (backgroundColor != color) {
            this.backgroundColor = color;
            backgroundPaint.setColor(backgroundColor);
            invalidate();
        }
    }

    /**
     * Controls the corner radius of the progress bar.
     */
    public void setCornerRadius(float radius) {
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            invalidate();
        }
    }

    /**
     * Set the fill color of the progress.
     */
    public void setFillColor(int color) {
        if (this.fillColor != color) {
            this.fillColor = color;
            fillPaint.setColor(this.fillColor);
            invalidate();
        }
    }

    /**
     * Set progress corners + shape.
     */
    public void setFlat(boolean flat) {
        if (this.flat != flat) {
            this.flat = flat;
            invalidate();
        }
    }

    /**
     * Set progress instantly.
     */
    @Override
    public void setPercent(float percent) {
        percent = Math.min(1f, Math.max(0f, percent));
        // An existing smooth handler is given the clamped value through syncPercent; none is
        // created here.
        if (this.smoothHandler != null) this.smoothHandler.syncPercent(percent);
        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    /**
     * Set percent with animation.
     */
    public void setSmoothPercent(float percent) {
        // Creates the handler on the first call. Unlike setPercent, this method does no clamping.
        getSmoothHandler().animateTo(percent);
    }

}
