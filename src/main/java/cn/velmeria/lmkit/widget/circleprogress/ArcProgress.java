package cn.velmeria.lmkit.widget.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.velmeria.lmkit.R;

/**
 * A progress bar drawn as an arc, open by `degree` at the bottom: the unfilled arc (when bgShow)
 * and the filled part, as a solid stroke or (progressStyle 1) as ticks.
 */
public class ArcProgress extends ProgressBar {

    private static final int STYLE_TICK = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private float mBorderWidth;
    private float mRadius;
    private int mProgressColor;
    private int mUnProgressColor;
    private int mBgColor;
    private boolean mBgShow;
    private boolean mCapRound;
    private boolean mAntiClockwise;
    private int mDegree;
    private int mProgressStyle;
    private int mTickDensity;
    private float mTickWidth;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        try {
            mBorderWidth = a.getDimension(R.styleable.ArcProgress_borderWidth, 4 * density);
            mRadius = a.getDimension(R.styleable.ArcProgress_arc_radius, 0f);
            mProgressColor = a.getColor(R.styleable.ArcProgress_progressColor, Color.WHITE);
            mUnProgressColor = a.getColor(R.styleable.ArcProgress_unprogresColor, Color.GRAY);
            mBgColor = a.getColor(R.styleable.ArcProgress_arcbgColor, Color.TRANSPARENT);
            mBgShow = a.getBoolean(R.styleable.ArcProgress_bgShow, true);
            mCapRound = a.getBoolean(R.styleable.ArcProgress_arcCapRound, true);
            mAntiClockwise = a.getBoolean(R.styleable.ArcProgress_is_anticlockwise, false);
            mDegree = a.getInt(R.styleable.ArcProgress_degree, 0);
            mProgressStyle = a.getInt(R.styleable.ArcProgress_progressStyle, 0);
            mTickDensity = Math.max(2, a.getInt(R.styleable.ArcProgress_tickDensity, 4));
            mTickWidth = a.getDimension(R.styleable.ArcProgress_tickWidth, 2 * density);
        } finally {
            a.recycle();
        }
        setIndeterminate(false);
        setBackground(null);
        setProgressDrawable(null);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = mRadius > 0 ? mRadius : (Math.min(width, height) - mBorderWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float sweepTotal = 360f - mDegree;
        float start = 90f + mDegree / 2f;
        float fraction = getMax() > 0 ? Math.max(0f, Math.min(1f, getProgress() / (float) getMax())) : 0f;
        float sweep = sweepTotal * fraction;

        if (mBgColor != Color.TRANSPARENT) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBgColor);
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(mCapRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        if (mProgressStyle == STYLE_TICK) {
            drawTicks(canvas, cx, cy, radius, start, sweepTotal, fraction);
            return;
        }
        mPaint.setStrokeWidth(mBorderWidth);
        if (mBgShow) {
            mPaint.setColor(mUnProgressColor);
            canvas.drawArc(mArcRect, start, sweepTotal, false, mPaint);
        }
        if (sweep > 0) {
            mPaint.setColor(mProgressColor);
            if (mAntiClockwise) {
                canvas.drawArc(mArcRect, start + sweepTotal, -sweep, false, mPaint);
            } else {
                canvas.drawArc(mArcRect, start, sweep, false, mPaint);
            }
        }
    }

    private void drawTicks(Canvas canvas, float cx, float cy, float radius, float start, float sweepTotal, float fraction) {
        int tickCount = (int) (sweepTotal / mTickDensity);
        int filled = Math.round((tickCount + 1) * fraction);
        mPaint.setStrokeWidth(mTickWidth);
        for (int i = 0; i <= tickCount; i++) {
            int index = mAntiClockwise ? tickCount - i : i;
            boolean on = index < filled;
            if (!on && !mBgShow) {
                continue;
            }
            mPaint.setColor(on ? mProgressColor : mUnProgressColor);
            double angle = Math.toRadians(start + i * mTickDensity);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float inner = radius - mBorderWidth;
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + radius * cos, cy + radius * sin, mPaint);
        }
    }
}
