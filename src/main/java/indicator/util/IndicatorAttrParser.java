/*
 * Copies an indicator's XML attributes into an IndicatorOptions, with default colors and an 8 dp
 * radius for attributes that are absent; a null attribute set leaves the options untouched.
 */
package indicator.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.indicator.IndicatorDimens;

import com.zhpan.indicator.R;

public abstract class IndicatorAttrParser {

    public static void applyAttributes(Context context, AttributeSet attrs,
                                       IndicatorOptions indicatorOptions) {
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.f);
        int indicatorStyle = a.getInt(R.styleable.h, 0);
        int slideMode = a.getInt(R.styleable.l, 0);
        int indicatorSelectedColor = a.getColor(R.styleable.i,
                Color.parseColor("#6C6D72"));
        int indicatorColor = a.getColor(R.styleable.j,
                Color.parseColor("#8C18171C"));
        int orientation = a.getInt(R.styleable.g, 0);
        float indicatorRadius = a.getDimension(R.styleable.k,
                IndicatorDimens.dpToPx(8.0F));
        indicatorOptions.setSelectedColor(indicatorSelectedColor);
        indicatorOptions.setNormalColor(indicatorColor);
        indicatorOptions.setOrientation(orientation);
        indicatorOptions.setSlideMode(slideMode);
        indicatorOptions.setIndicatorStyle(indicatorStyle);
        // The slider is square with a side equal to the diameter, so the default 8 dp radius gives
        // 16 dp by 16 dp, in pixels.
        float indicatorSize = indicatorRadius * 2.0F;
        indicatorOptions.setSliderSize(indicatorSize, indicatorSize);
        // Recycled only after every value has been read and copied, since the TypedArray is
        // unusable afterwards.
        a.recycle();
    }
}
