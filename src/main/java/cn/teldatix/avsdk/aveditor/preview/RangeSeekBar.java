/*
 * Handle positions live as fractions from 0 to 1 of the span between the absolute values, so
 * layout, touch and reported ms all convert through the normalized helpers. A touch down picks a
 * handle with evalPressedThumb; once the finger travels past the touch slop, trackTouchEvent maps
 * x to a fraction and the clamping setters store it and invalidate, so onDraw repaints. The
 * listener hears down and up, and moves only with setNotifyWhileDragging(true). The selected ms
 * values are recomputed from the fractions on every read.
 */
package cn.teldatix.avsdk.aveditor.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * The trimmer's range bar, laid over the thumbnail strip: two handles choose the start and the
 * end of the cut, in ms between the absolute minimum and maximum given at construction. Values
 * map onto the view width less its horizontal padding; the handles are drawn just outside the
 * chosen range, the part outside it is dimmed, and a frame marks the part inside. The two
 * handles stay at least {@link #setMin_cut_time(long)} apart.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        /**
         * @param action the MotionEvent action that caused the change (DOWN, MOVE or UP)
         * @param isMin  whether the min handle is the one being moved
         * @param thumb  the handle being moved, or null
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb thumb);
    }

    private final long mAbsoluteMinValue;
    private final long mAbsoluteMaxValue;
    /**
     * Both fractions change only through the two clamping setters, or are pinned to 0 and 1 when
     * the span is zero.
     */
    private double mNormalizedMin = 0d;
    private double mNormalizedMax = 1d;
    /**
     * The minimum cut as a fraction of the span, e.g. 3000 ms over a 10000 ms span is 0.3.
     */
    private double mMinCutNormalized = 0d;
    private long mMinCutTime;
    private boolean mNotifyWhileDragging;
    private OnRangeSeekBarChangeListener mListener;
    /**
     * Null when no gesture is in progress; MOVE and UP are ignored while it is null.
     */
    private Thumb mPressedThumb;
    private float mDownX;
    /**
     * Set only once the finger has moved more than the touch slop from mDownX, so a plain tap on a
     * handle does not shift it.
     */
    private boolean mDragging;

    private final float mThumbWidth;
    private final float mLineWidth;
    private final float mTouchSlop;
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        mAbsoluteMinValue = absoluteMinValue;
        // The maximum is raised to the minimum if given lower, so the span is never negative; an
        // equal pair gives a zero span, which every conversion below handles.
        mAbsoluteMaxValue = Math.max(absoluteMaxValue, absoluteMinValue);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbWidth = 12 * density;
        mLineWidth = 2 * density;
        mTouchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        mThumbPaint.setColor(Color.WHITE);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(0x99000000);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public long getAbsoluteMinValue() {
        return mAbsoluteMinValue;
    }

    public long getAbsoluteMaxValue() {
        return mAbsoluteMaxValue;
    }

    public long getSelectedMinValue() {
        return normalizedToValue(mNormalizedMin);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(mNormalizedMax);
    }

    public void setSelectedMinValue(long value) {
        // With a zero span there is nothing to choose; the handles stay at the two ends.
        if (mAbsoluteMaxValue == mAbsoluteMinValue) {
            mNormalizedMin = 0d;
        } else {
            // The new value is clamped against the current max less the minimum cut, so when both
            // ends change, the order of the two calls matters: with max at 1.0 and a 0.3 cut,
            // asking for 8000 of a 10000 span leaves min at 0.7.
            setNormalizedMin(valueToNormalized(value));
        }
    }

    public void setSelectedMaxValue(long value) {
        if (mAbsoluteMaxValue == mAbsoluteMinValue) {
            mNormalizedMax = 1d;
        } else {
            setNormalizedMax(valueToNormalized(value));
        }
    }

    /** Shortest range, in ms, the two handles may enclose. */
    public void setMin_cut_time(long minCutTime) {
        mMinCutTime = Math.max(0, minCutTime);
        // Positions already set are not re-clamped here; the new gap applies from the next move of
        // a handle.
        long span = mAbsoluteMaxValue - mAbsoluteMinValue;
        // A cut longer than the whole span is capped at 1, and a zero span yields 0.
        mMinCutNormalized = span > 0 ? Math.min(1d, mMinCutTime * 1d / span) : 0d;
    }

    public long getMin_cut_time() {
        return mMinCutTime;
    }

    /** When true the listener hears every move while dragging, not only down and up. */
    public void setNotifyWhileDragging(boolean notify) {
        mNotifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the view falls back to 300 px.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.getSize(widthMeasureSpec) : 300;
        int height = (int) (55 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The default is 55 dp; an exact height is taken as given, an at-most height caps the
            // default.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(heightMeasureSpec)
                    : Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = normalizedToScreen(mNormalizedMin);
        float maxX = normalizedToScreen(mNormalizedMax);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // dim what lies outside the range
        if (minX > getPaddingLeft()) {
            canvas.drawRect(getPaddingLeft(), top, minX, bottom, mShadowPaint);
        }
        if (maxX < getWidth() - getPaddingRight()) {
            canvas.drawRect(maxX, top, getWidth() - getPaddingRight(), bottom, mShadowPaint);
        }
        // frame of the range
        canvas.drawRect(minX, top, maxX, top + mLineWidth, mLinePaint);
        canvas.drawRect(minX, bottom - mLineWidth, maxX, bottom, mLinePaint);
        // handles, just outside the range
        float radius = mThumbWidth / 4;
        // The min handle spans from minX less the handle width to minX, so with minX at the left
        // padding it lies inside that padding; the max handle mirrors this on the right.
        mRect.set(minX - mThumbWidth, top, minX, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
        mRect.set(maxX, top, maxX + mThumbWidth, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mPressedThumb = evalPressedThumb(mDownX);
                if (mPressedThumb == null) {
                    // A down away from both handles is left to View, and the MOVE and UP that
                    // follow return false.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                mDragging = false;
                // Keeps the parent from taking the gesture over while a handle is dragged.
                attemptClaimDrag();
                invalidate();
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb == null) {
                    return false;
                }
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    trackTouchEvent(event.getX());
                    if (mNotifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPressedThumb == null) {
                    return false;
                }
                if (mDragging) {
                    // The up position is tracked once more so the reported values match where the
                    // finger lifted.
                    trackTouchEvent(event.getX());
                    mDragging = false;
                }
                setPressed(false);
                notifyListener(MotionEvent.ACTION_UP);
                mPressedThumb = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mPressedThumb != null) {
                    mDragging = false;
                    setPressed(false);
                    // A cancel is reported as ACTION_UP, so the listener sees the end of every
                    // gesture it saw start.
                    notifyListener(MotionEvent.ACTION_UP);
                    mPressedThumb = null;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    private void notifyListener(int action) {
        if (mListener != null) {
            // On DOWN the values are still those from before the touch; only the pressed handle is
            // new.
            mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    mPressedThumb == Thumb.MIN, mPressedThumb);
        }
    }

    private void trackTouchEvent(float x) {
        double normalized = screenToNormalized(x);
        if (mPressedThumb == Thumb.MIN) {
            setNormalizedMin(normalized);
        } else if (mPressedThumb == Thumb.MAX) {
            setNormalizedMax(normalized);
        }
    }

    private Thumb evalPressedThumb(float touchX) {
        float minX = normalizedToScreen(mNormalizedMin);
        float maxX = normalizedToScreen(mNormalizedMax);
        // each handle is hit anywhere on its own side up to the middle of the range, extended by
        // its width outwards
        boolean minHit = touchX >= minX - mThumbWidth * 2 && touchX <= minX + mThumbWidth;
        // Each band reaches two handle widths outward and one inward, e.g. with a 24 px handle and
        // min at x=100 the min handle is hit from 52 to 124.
        boolean maxHit = touchX >= maxX - mThumbWidth && touchX <= maxX + mThumbWidth * 2;
        if (minHit && maxHit) {
            // When the handles are close the bands overlap; the nearer handle wins and a tie goes
            // to MIN.
            return Math.abs(touchX - minX) <= Math.abs(touchX - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        if (minHit) {
            return Thumb.MIN;
        }
        if (maxHit) {
            return Thumb.MAX;
        }
        return null;
    }

    private void setNormalizedMin(double value) {
        // The cut limit is applied first and the 0 to 1 range last, so a max below the minimum cut
        // still leaves min at 0 rather than negative.
        mNormalizedMin = Math.max(0d, Math.min(1d, Math.min(value, mNormalizedMax - mMinCutNormalized)));
        invalidate();
    }

    private void setNormalizedMax(double value) {
        // Mirror of setNormalizedMin: the max is pushed to at least min plus the cut, then kept
        // within 0 to 1.
        mNormalizedMax = Math.max(0d, Math.min(1d, Math.max(value, mNormalizedMin + mMinCutNormalized)));
        invalidate();
    }

    private long normalizedToValue(double normalized) {
        // Rounded to the nearest ms, e.g. 0.25 of 0 to 10001 is 2500.25, read as 2500.
        return Math.round(mAbsoluteMinValue + normalized * (mAbsoluteMaxValue - mAbsoluteMinValue));
    }

    private double valueToNormalized(long value) {
        long span = mAbsoluteMaxValue - mAbsoluteMinValue;
        if (span == 0) {
            return 0d;
        }
        // A value outside the absolute range gives a fraction outside 0 to 1, which the setters
        // then clamp.
        return (value - mAbsoluteMinValue) * 1d / span;
    }

    private float normalizedToScreen(double normalized) {
        // Maps onto the width less padding, e.g. width 300 with 20 px padding each side puts 0.5
        // at 20 + 0.5 × 260 = 150.
        return (float) (getPaddingLeft() + normalized * (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private double screenToNormalized(float screenX) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is zero, and any touch reads as the start.
        if (width <= 0) {
            return 0d;
        }
        double result = (screenX - getPaddingLeft()) / width;
        // Clamped, so dragging past either end pins the handle there instead of moving it off the
        // bar.
        return Math.min(1d, Math.max(0d, result));
    }

    private void attemptClaimDrag() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
