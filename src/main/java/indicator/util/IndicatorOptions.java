package indicator.util;

/**
 * The look of a page indicator, as read from its XML attributes (IndicatorAttrParser): colours,
 * orientation, slide mode, style and the size of one slider; itemSize and itemGap give the
 * distance from one item to the next (IndicatorDimens.calculateItemOffset).
 */
public class IndicatorOptions {

    private int normalColor;
    private int selectedColor;
    private int orientation;
    private int slideMode;
    private int indicatorStyle;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private float sliderGap;

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    /** Widths of an unselected and of the selected slider, in pixels. */
    public void setSliderSize(float normalSliderWidth, float checkedSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    /** The size of one (unselected) item along the indicator. */
    public float getItemSize() {
        return normalSliderWidth;
    }

    /** The gap between two items. */
    public float getItemGap() {
        return sliderGap;
    }
}
