package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.R;

/**
 * A RelativeLayout of a fixed aspect: width_height is height divided by width. With fixed_edge
 * (the default) the width is kept and the height follows; without it the height is kept and the
 * width follows. A ratio of 0 or less leaves the size alone.
 */
public class RatioRelativeLayout extends RelativeLayout {

    private float mRatio;
    private boolean mWidthFixed;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        try {
            mRatio = a.getFloat(R.styleable.RatioRelativeLayout_width_height, 0f);
            mWidthFixed = a.getBoolean(R.styleable.RatioRelativeLayout_fixed_edge, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            if (mWidthFixed) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * mRatio), MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height / mRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
