package chatroom.game.widget.magicprogress;

import app.video.progress.ProgressListener;
import app.video.progress.SmoothPercentHandler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

/**
 * Ring progress, configurable from xml with the mpc_percent, mpc_start_color, mpc_end_color,
 * mpc_default_color, mpc_stroke_width and mpc_foot_over_head attributes.
 * The filled arc starts at the top and runs clockwise, its colour going from the start colour
 * at the foot to the end colour at the head; the rest of the ring is drawn in the default colour.
 */
public class MagicProgressCircle extends View implements ProgressListener {

    public MagicProgressCircle(Context context) {
        super(context);
        initView(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF ringRect = new RectF();
    private final Matrix gradientMatrix = new Matrix();
    private SmoothPercentHandler smoothHandler;

    private int startColor;
    private int endColor;
    private int defaultColor;
    private float strokeWidth;
    /**
     * Whether the round cap at the foot (the start of the arc) is drawn over the head when the
     * arc has come round to its start.
     */
    private boolean footOverHead;

    private float percent;

    private Paint defaultPaint;
    private Paint progressPaint;
    private Paint footPaint;

    private SweepGradient gradient;
    private float gradientCx = -1f;
    private float gradientCy = -1f;
    private float gradientPercent = -1f;

    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void initView(Context context, AttributeSet attrs) {
        if (context == null) return;
        startColor = Color.parseColor("#FF00FFED");
        endColor = Color.parseColor("#FF00AFFF");
        defaultColor = Color.parseColor("#FFE3E3E5");
        strokeWidth = dpToPx(context, 4);
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressCircle);
                percent = typedArray.getFloat(R.styleable.MagicProgressCircle_mpc_percent, 0f);
                startColor = typedArray.getColor(R.styleable.MagicProgressCircle_mpc_start_color, startColor);
                endColor = typedArray.getColor(R.styleable.MagicProgressCircle_mpc_end_color, endColor);
                defaultColor = typedArray.getColor(R.styleable.MagicProgressCircle_mpc_default_color, defaultColor);
                strokeWidth = typedArray.getDimension(R.styleable.MagicProgressCircle_mpc_stroke_width, strokeWidth);
                footOverHead = typedArray.getBoolean(R.styleable.MagicProgressCircle_mpc_foot_over_head, false);
            } finally {
                if (typedArray != null) typedArray.recycle();
            }
        }

        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setStrokeWidth(strokeWidth);
        defaultPaint.setColor(defaultColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        footPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footPaint.setStyle(Paint.Style.FILL);
        footPaint.setColor(startColor);
    }

    private SmoothPercentHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothPercentHandler(new WeakReference<>(this));
        }
        return smoothHandler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        if (width <= 0 || height <= 0) return;

        float cx = left + width / 2f;
        float cy = top + height / 2f;
        float radius = Math.min(width, height) / 2f - strokeWidth / 2f;
        if (radius <= 0) return;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // The untouched ring.
        canvas.drawCircle(cx, cy, radius, defaultPaint);

        float percent = Math.max(0f, Math.min(1f, this.percent));
        if (percent <= 0f) return;

        if (gradient == null || gradientCx != cx || gradientCy != cy || gradientPercent != percent) {
            gradient = new SweepGradient(cx, cy, new int[]{startColor, endColor}, new float[]{0f, percent});
            // The sweep starts at 3 o'clock: turn it to start at the top, where the arc starts.
            gradientMatrix.setRotate(-90f, cx, cy);
            gradient.setLocalMatrix(gradientMatrix);
            gradientCx = cx;
            gradientCy = cy;
            gradientPercent = percent;
        }
        progressPaint.setShader(gradient);

        float sweep = 360f * percent;
        // The round cap of the foot would take the head's colour through the shader at the top:
        // draw the arc with a butt start and put the foot's cap on it in the start colour.
        canvas.drawArc(ringRect, -90f, sweep, false, progressPaint);
        if (footOverHead || percent < 1f) {
            canvas.drawCircle(cx, cy - radius, strokeWidth / 2f, footPaint);
        }
    }

    @Override
    public float getPercent() {
        return percent;
    }

    /**
     * Set progress instantly (0..1).
     */
    @Override
    public void setPercent(float percent) {
        percent = Math.min(1f, Math.max(0f, percent));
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
        getSmoothHandler().animateTo(percent);
    }

    /**
     * The colour of the ring's far end (the head of the arc).
     */
    public void setEndColor(int color) {
        if (this.endColor != color) {
            this.endColor = color;
            gradient = null;
            invalidate();
        }
    }
}
