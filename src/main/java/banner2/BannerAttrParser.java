/*
 * Reads the BannerViewPager attributes from a view's XML and copies them into the BannerConfig
 * given at construction. parse obtains the TypedArray, fills the base settings first and the
 * indicator settings second, then recycles the array. Any attribute missing from the XML falls
 * back to the default passed to each getter, and that default overwrites whatever the config held
 * before.
 */
package banner2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.utils.AppUtils;

import cn.velmeria.pengpeng.R;

public class BannerAttrParser {

    /**
     * Held by reference, so every setter call below changes the caller's own config object.
     */
    private final BannerConfig config;

    public BannerAttrParser(BannerConfig config) {
        this.config = config;
    }

    /**
     * Missing attributes fall back to these values: interval 3000, autoPlay and canLoop true,
     * margin and corner 0, reveal width -1000, style and duration 0. getDimension returns pixels
     * as a float, and the int cast truncates it, so 12.7px becomes 12.
     */
    private void applyBaseAttributes(TypedArray typedArray) {
        // ========== 基础属性 ==========
        int interval = typedArray.getInteger(R.styleable.BannerViewPager_bvp_interval, 3000);
        boolean autoPlay = typedArray.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true);
        boolean canLoop = typedArray.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true);
        // The fallback here is 0, not BannerConfig's 20dp field default, so a parsed view with no
        // margin attribute ends up with no margin.
        int pageMargin = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_page_margin, 0);
        int roundCorner = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_round_corner, 0);
        int revealWidth = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_reveal_width, -1000);
        int pageStyle = typedArray.getInt(R.styleable.BannerViewPager_bvp_page_style, 0);
        int scrollDuration = typedArray.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 0);

        config.setInterval(interval);
        config.setAutoPlay(autoPlay);
        config.setCanLoop(canLoop);
        config.setPageMargin(pageMargin);
        config.setRoundCorner(roundCorner);
        // A single attribute sets both reveal widths, so XML cannot make the start and end sides
        // differ.
        config.setRevealWidthStart(revealWidth);
        config.setRevealWidthEnd(revealWidth);
        config.setPageStyle(pageStyle);
        config.setScrollDuration(scrollDuration);
    }

    /**
     * Only gravity and visibility are written to the config. The colors use the #AARRGGBB hex
     * format, and the radius default is converted from 8dp to pixels.
     */
    private void applyIndicatorAttributes(TypedArray typedArray) {
        // ========== 指示器属性 ==========
        typedArray.getColor(R.styleable.BannerViewPager_bvp_indicator_checked_color, Color.parseColor("#8C18171C"));
        typedArray.getColor(R.styleable.BannerViewPager_bvp_indicator_normal_color, Color.parseColor("#8C6C6D72"));
        typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicator_radius, AppUtils.dpToPx(8.0F));
        int indicatorGravity = typedArray.getInt(R.styleable.BannerViewPager_bvp_indicator_gravity, 0);
        typedArray.getInt(R.styleable.BannerViewPager_bvp_indicator_style, 0);
        typedArray.getInt(R.styleable.BannerViewPager_bvp_indicator_slide_mode, 0);
        int indicatorVisibility = typedArray.getInt(R.styleable.BannerViewPager_bvp_indicator_visibility, 0);

        config.setIndicatorGravity(indicatorGravity);
        config.setIndicatorVisibility(indicatorVisibility);
    }


    /**
     * A null AttributeSet returns early and leaves the config's field defaults untouched.
     * Recycling must come last, because the TypedArray cannot be read once it has been recycled.
     */
    public void parse(Context cn, AttributeSet attrs) {
        if (attrs == null) return;

        // 获取基本属性
        TypedArray typedArray = cn.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);

        applyBaseAttributes(typedArray);
        applyIndicatorAttributes(typedArray);

        typedArray.recycle();
    }
}
