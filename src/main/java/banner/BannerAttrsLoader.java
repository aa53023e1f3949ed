/*
 * Copies a banner view's XML attributes into a BannerConfig supplied at construction.
 * loadAttributes obtains one TypedArray and hands it first to the banner step and then to the
 * indicator step. Each step reads values with fallbacks and pushes them through config setters,
 * and the array is recycled afterwards. The config is written in place, so every holder of that
 * instance sees the loaded values.
 */
package banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zhpan.bannerview.R;

import app.util2.MiscUtil;

public class BannerAttrsLoader {

    /**
     * Held by reference, not copied; BannerTransformerManager passes its own config here, so
     * loading updates the instance it later reads.
     */
    private final BannerConfig config;


    public BannerAttrsLoader(BannerConfig config) {
        this.config = config;
    }

    /**
     * Each getter returns its fallback when the attribute is absent: 3000 for the interval, true
     * for both flags, 0 for most numbers, and -1000 for the margin, the same value BannerConfig
     * starts its margin fields with.
     */
    private void applyBannerAttrs(TypedArray typedArray) {
        int interval = typedArray.getInteger(R.styleable.k,
                3000);
        boolean pageScaleEnabled = typedArray.getBoolean(R.styleable.b, true);
        boolean canLoop = typedArray.getBoolean(R.styleable.c, true);
        int pageWidth = (int) typedArray.getDimension(R.styleable.l, 0);
        int indicatorSpacing = (int) typedArray.getDimension(R.styleable.o, 0);
        int indicatorMarginTop = (int) typedArray.getDimension(R.styleable.n, -1000);
        int indicatorPosition = typedArray.getInt(R.styleable.m, 0);
        int indicatorMargin = typedArray.getInt(R.styleable.p, 0);
        config.setInterval(interval);
        config.setPageScaleEnabled(pageScaleEnabled);
        config.setAutoPlay(canLoop);
        config.setPageWidth(pageWidth);
        config.setIndicatorSpacing(indicatorSpacing);
        config.setIndicatorMarginTop(indicatorMarginTop);
        config.setIndicatorMarginLeft(indicatorMarginTop);
        config.setIndicatorPosition(indicatorPosition);
        config.setPageMarginValue(indicatorMargin);
    }

    private void applyIndicatorAttrs(TypedArray typedArray) {
        int checkedColor = typedArray.getColor(R.styleable.d, Color.parseColor(""));
        int normalColor = typedArray.getColor(R.styleable.f, Color.parseColor(""));
        // The fallback is 8dp converted to pixels; the one radius then feeds both radii, the
        // radius setter and a halved size, e.g. 15px gives size 7 through integer division.
        int radius = (int) typedArray.getDimension(R.styleable.g, MiscUtil.dp2px(8.0F));
        int margin = typedArray.getInt(R.styleable.e, 0);
        int indicatorStyleOrdinal = typedArray.getInt(R.styleable.i, 0);
        int slideModeOrdinal = typedArray.getInt(R.styleable.h, 0);
        int gravityValue = typedArray.getInt(R.styleable.j, 0);
        config.setIndicatorColors(normalColor, checkedColor);
        config.setIndicatorRadii(radius, radius);
        config.setPageMargin(margin);
        config.setIndicatorStyleValue(indicatorStyleOrdinal);
        config.setIndicatorSlideMode(slideModeOrdinal);
        config.setIndicatorGravityValue(gravityValue);
        config.setIndicatorRadius(radius);
        config.setIndicatorSize(radius / 2);
    }

    /**
     * A null AttributeSet, as for a view built in code, skips loading and leaves the config's
     * field defaults in place.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.a);
            applyBannerAttrs(typedArray);
            applyIndicatorAttrs(typedArray);
            // Recycled only after both steps, since a recycled TypedArray must not be read again.
            typedArray.recycle();
        }
    }


}
