/*
 * A mutable holder for banner settings. BannerAttrParser fills it from XML, BannerManager changes
 * the page margin in it, and callers read it back through the getters. Until something sets them,
 * fields keep their initial values: interval 0, autoPlay false, margin 20dp, reveal widths -1000,
 * scale 0.85, and style, visibility and overlap mode 0.
 */
package banner2;

import app.utils.AppUtils;

public class BannerConfig {

    /**
     * userInputEnabled starts as true and is stored only here.
     */
    public void setUserInputEnabled(boolean userInputEnabled) {
        this.userInputEnabled = userInputEnabled;
    }

    private int interval;
    /**
     * Starts at -1, and no method in this class changes it.
     */
    private int current = -1;
    /**
     * Explicitly false here, whereas the XML parser's fallback turns auto-play on.
     */
    private boolean autoPlay = false;
    private boolean canLoop;
    /**
     * Converted to pixels once, when the object is built. A parsed XML view overwrites it with 0
     * unless a margin attribute is given.
     */
    private int pageMargin = AppUtils.dpToPx(20.0F);
    private int roundCorner;
    private int scrollDuration;
    /**
     * The -1000 defaults match the fallback the parser passes for bvp_reveal_width.
     */
    private int revealWidthStart = -1000;
    private int revealWidthEnd = -1000;
    private int pageStyle = 0;
    private int indicatorGravity;
    /**
     * The default scale factor. BannerManager's applyOverlapOrScale receives its own scale
     * argument instead of reading this field.
     */
    private float scale = 0.85f;
    private int indicatorVisibility = 0;
    private boolean userInputEnabled = true;
    private boolean pageTransformEnabled;
    /**
     * Passed as the first argument to OverlapPageTransformer in BannerManager. No setter exists
     * here, so it stays 0.
     */
    private int overlapMode = 0;

    /**
     * Starts as true. No method here writes it, so isShowIndicator keeps returning true.
     */
    private boolean showIndicator = true;



    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setAutoPlay(boolean auto) {
        this.autoPlay = auto;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public int getInterval() {
        return interval;
    }

    public int getRevealWidthEnd() {
        return revealWidthEnd;
    }

    public int getCurrent() {
        return current;
    }

    public int getOverlapMode() {
        return overlapMode;
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public float getScale() {
        return scale;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public int getRevealWidthStart() {
        return revealWidthStart;
    }

    public int getRoundCorner() {
        return roundCorner;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public boolean isPageTransformEnabled() {
        return pageTransformEnabled;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }


    public void setIndicatorVisibility(int indicatorVisibility) {
        this.indicatorVisibility = indicatorVisibility;
    }



    public void setRevealWidthEnd(int revealWidthEnd) {
        this.revealWidthEnd = revealWidthEnd;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setRevealWidthStart(int revealWidthStart) {
        this.revealWidthStart = revealWidthStart;
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }
}
