/*
 * Draws progress as an arc inside a square centred in the padded area, reading colours, stroke
 * width, cap, style, maximum and starting progress from XML attributes. The setters clamp progress
 * into 0..max and request a redraw. onDraw recomputes the geometry on every frame, draws the full
 * background ring or disc, then the foreground arc sweeping clockwise from 12 o'clock, and
 * optionally the centred percentage text.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.pengpeng.R;

/**
 * A round progress bar: a background ring with the progress drawn over it clockwise from the top.
 * prostyle 0 draws rings (stroke), 1 fills the progress as a sector. showPercentage writes the
 * percentage in the middle.
 */
public class CircleProgressBar extends View {

    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int backgroundColor;
    private int foregroundColor;
    private float strokeWidth;
    private boolean capRound;
    private boolean showPercentage;
    private int style;
    private int maxProgress;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        backgroundColor = a.getColor(R.styleable.CircleProgressBar_cpbBackground, 0x33FFFFFF);
        foregroundColor = a.getColor(R.styleable.CircleProgressBar_cpbForeground, Color.WHITE);
        // The default stroke of 3dp is converted to pixels with the display density.
        strokeWidth = a.getDimension(R.styleable.CircleProgressBar_cpbStrokeWidth,
                3 * getResources().getDisplayMetrics().density);
        capRound = a.getBoolean(R.styleable.CircleProgressBar_areCapRound, false);
        showPercentage = a.getBoolean(R.styleable.CircleProgressBar_showPercentage, false);
        style = a.getInt(R.styleable.CircleProgressBar_prostyle, STYLE_STROKE);
        maxProgress = a.getInt(R.styleable.CircleProgressBar_maxProgress, 100);
        progress = a.getInt(R.styleable.CircleProgressBar_cpbProgress, 0);
        a.recycle();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // A negative maximum becomes 0, and the progress is clamped again so it never stays above
        // a lowered maximum: progress 80 with a new max of 50 becomes 50.
        this.maxProgress = Math.max(0, maxProgress);
        this.progress = clamp(this.progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress from the UI thread (values are kept within 0..max). */
    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    /** Sets the progress from any thread. */
    public void setProgressNotInUiThread(int progress) {
        this.progress = clamp(progress);
        // postInvalidate queues the redraw on the UI thread, where invalidate would have to be
        // called from the UI thread itself.
        postInvalidate();
    }

    private int clamp(int value) {
        if (value < 0) {
            return 0;
        }
        // With a maximum of 0 no upper bound applies and only negatives become 0; onDraw then
        // draws no sweep and shows 0%.
        return maxProgress > 0 && value > maxProgress ? maxProgress : value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its path, so the oval is inset by half the stroke to keep the ring
        // inside the view; a filled sector needs no inset.
        float half = style == STYLE_FILL ? 0 : strokeWidth / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float size = Math.min(oval.width(), oval.height());
        // Makes the oval a centred circle: a 200 × 120 area gives size 120 and an inset of 40 on
        // the left and right.
        oval.inset((oval.width() - size) / 2f, (oval.height() - size) / 2f);

        // The paint is shared between passes and the text step switches it to FILL, so shader,
        // cap, style and width are set again on every draw.
        paint.setShader(null);
        paint.setStrokeCap(capRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(style == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        paint.setColor(backgroundColor);
        // useCenter is true only for the fill style, which makes the background a disc and the
        // progress a pie slice; for strokes both are plain arcs.
        canvas.drawArc(oval, 0, 360, style == STYLE_FILL, paint);

        // Angle 0 is 3 o'clock and sweeps run clockwise, so -90 starts at the top; progress 25 of
        // 100 sweeps 90 degrees.
        float sweep = maxProgress > 0 ? 360f * progress / maxProgress : 0;
        if (sweep > 0) {
            paint.setColor(foregroundColor);
            canvas.drawArc(oval, -90, sweep, style == STYLE_FILL, paint);
        }

        if (showPercentage) {
            // The long multiplication keeps large progress values from overflowing an int; the
            // division truncates, so 2 of 3 shows 66%.
            int percent = maxProgress > 0 ? (int) (progress * 100L / maxProgress) : 0;
            String text = percent + "%";
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(foregroundColor);
            // The text height is a quarter of the circle's diameter.
            paint.setTextSize(size / 4f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline until the text's vertical middle sits on the circle's centre.
            canvas.drawText(text, oval.centerX(), oval.centerY() - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
