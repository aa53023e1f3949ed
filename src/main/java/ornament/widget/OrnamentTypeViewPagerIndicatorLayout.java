/*
 * Row of page dots: setIndicators rebuilds one ImageView per page and marks one as selected, and
 * setCurrentPage later swaps the selected and unselected drawables to follow the pager. The row is
 * horizontal and centered. Every dot is added with the shared imageParams.
 */
package ornament.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class OrnamentTypeViewPagerIndicatorLayout extends LinearLayout {
    private int selectedImageRes;
    private int unselectedImageRes;
    private int pageCount;
    private int selectedIndex;
    private List imageViews;
    /**
     * Shared by all dots: WRAP_CONTENT, centered, with raw-pixel margins of 5 horizontally and 10
     * vertically.
     */
    private LayoutParams imageParams;

    public OrnamentTypeViewPagerIndicatorLayout(Context context) {
        this(context, null);
    }

    public OrnamentTypeViewPagerIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrnamentTypeViewPagerIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(5, 10, 5, 10);
        imageParams.gravity = Gravity.CENTER;
        imageViews = new ArrayList();
    }

    /**
     * Clears the existing views and list first, so repeated calls rebuild the row instead of
     * adding to it. For example, pageCount 3 with selectedIndex 0 gives one selected dot followed
     * by two unselected dots.
     */
    public void setIndicators(int selectedImageRes, int unselectedImageRes, int pageCount, int selectedIndex) {
        removeAllViews();
        this.selectedImageRes = selectedImageRes;
        this.unselectedImageRes = unselectedImageRes;
        this.pageCount = pageCount;
        this.selectedIndex = selectedIndex;
        imageViews.clear();
        for (int i = 0; i < pageCount; i++) {
            ImageView image = new ImageView(getContext());
            if (i == selectedIndex) {
                image.setImageResource(this.selectedImageRes);
            } else {
                image.setImageResource(this.unselectedImageRes);
            }
            imageViews.add(image);
            addView(image, imageParams);
        }
    }

    /**
     * Indexes outside 0 to pageCount - 1 are ignored and leave the dots unchanged. Otherwise only
     * the dot at currentIndex gets the selected drawable.
     */
    public void setCurrentPage(int currentIndex) {
        if (currentIndex >= 0 && currentIndex < pageCount) {
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView image = (ImageView) imageViews.get(i);
                if (i == currentIndex) {
                    image.setImageResource(selectedImageRes);
                } else {
                    image.setImageResource(unselectedImageRes);
                }
            }
        }
    }

    public LayoutParams getImageParams() {
        return imageParams;
    }

    /**
     * Applies only to dots added by later setIndicators calls, because existing dots were added
     * with the old params object.
     */
    public void setImageParams(LayoutParams imageParams) {
        this.imageParams = imageParams;
    }
}
