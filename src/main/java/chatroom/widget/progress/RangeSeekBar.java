package chatroom.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.pengpeng.R;

/**
 * Horizontal bar that shows one value between a minimum and a maximum: the whole track in the
 * default progress color, the part from the minimum up to the value in the progress color. The
 * interact box countdown (InteractSelectProgressbar) moves it as the seconds run out.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private float minProgress;
    private float maxProgress;
    private float progress;
    private int progressColor;
    private int progressDefaultColor;
    private float progressHeight;
    private float progressRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        minProgress = typedArray.getInt(R.styleable.RangeSeekBar_rsb_min, 0);
        maxProgress = typedArray.getInt(R.styleable.RangeSeekBar_rsb_max, 100);
        progressColor = typedArray.getColor(R.styleable.RangeSeekBar_rsb_progress_color, 0xFF4BC0E7);
        progressDefaultColor = typedArray.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, 0xFFD7D7D7);
        progressHeight = typedArray.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, 4 * density);
        progressRadius = typedArray.getDimension(R.styleable.RangeSeekBar_rsb_progress_radius, -1);
        typedArray.recycle();
        progress = minProgress;
    }

    /**
     * A maximum not above the minimum is ignored. The current value is kept inside the new range.
     */
    public void setRange(float min, float max) {
        if (max <= min) {
            return;
        }
        minProgress = min;
        maxProgress = max;
        setProgress(progress);
    }

    public void setProgress(float value) {
        progress = Math.max(minProgress, Math.min(maxProgress, value));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(progressHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return;
        }
        float top = (getHeight() - progressHeight) / 2f;
        // A radius below zero (not set) draws a pill: half the bar height.
        float radius = progressRadius < 0 ? progressHeight / 2f : progressRadius;
        trackRect.set(left, top, right, top + progressHeight);
        paint.setColor(progressDefaultColor);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        float fraction = (progress - minProgress) / (maxProgress - minProgress);
        if (fraction <= 0) {
            return;
        }
        trackRect.right = left + (right - left) * fraction;
        paint.setColor(progressColor);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
    }
}
