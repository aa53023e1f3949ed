// Stand-in for viewpagerindicator (io.github.zhpanvip:viewpagerindicator), not served by any reachable registry: a row of round dots, the
// current one in the checked colour.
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
        int width = count <= 1 ? 0 : (int) (count * 2 * mRadius + (count - 1) * mGap);
        setMeasuredDimension(width, (int) (2 * mRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageSize();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == getCurrentPosition() ? mCheckedColor : mNormalColor);
            canvas.drawCircle(mRadius + i * (2 * mRadius + mGap), mRadius, mRadius, mPaint);
        }
    }
}
