// Stand-in for viewpagerindicator (io.github.zhpanvip:viewpagerindicator), not served by any reachable registry: a row of round dots, the
// current one in the checked colour; in the dash and round-rect styles the dots are bars (square or rounded ends).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormalColor = 0x80ffffff;
    private int mCheckedColor = 0xffffffff;
    private float mRadius;
    private float mGap;
    private int mStyle;
    private final android.graphics.RectF mRect = new android.graphics.RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mGap = 8 * density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    /** IndicatorStyle: CIRCLE = 0, DASH = 2, ROUND_RECT = 4. */
    public IndicatorView setIndicatorStyle(int style) {
        mStyle = style;
        requestLayout();
        invalidate();
        return this;
    }

    private boolean isBar() {
        return mStyle == 2 || mStyle == 4;
    }

    /** Width of one slider: a bar is twice as wide as a dot. */
    private float sliderWidth() {
        return isBar() ? 4 * mRadius : 2 * mRadius;
    }

    public IndicatorView setSliderRadius(float radius) {
        mRadius = radius;
        requestLayout();
        return this;
    }

    public IndicatorView setSliderGap(float gap) {
        mGap = gap;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageSize();
        int width = count <= 1 ? 0 : (int) (count * sliderWidth() + (count - 1) * mGap);
        setMeasuredDimension(width, (int) (isBar() ? mRadius : 2 * mRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageSize();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == getCurrentPosition() ? mCheckedColor : mNormalColor);
            if (isBar()) {
                float left = i * (sliderWidth() + mGap);
                mRect.set(left, 0, left + sliderWidth(), mRadius);
                float corner = mStyle == 4 ? mRadius / 2 : 0;
                canvas.drawRoundRect(mRect, corner, corner, mPaint);
            } else {
                canvas.drawCircle(mRadius + i * (2 * mRadius + mGap), mRadius, mRadius, mPaint);
            }
        }
    }
}
