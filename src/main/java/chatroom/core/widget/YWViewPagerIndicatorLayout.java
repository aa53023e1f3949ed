/*
 * A horizontal row of dot images for a pager, one dot per page, with one dot drawn as selected.
 * setIndicators rebuilds all the dots from scratch with the given drawables and count.
 * setCurrentIndex then swaps drawables to move the selection without creating new views. The
 * default layout params give each dot 5 px side margins and 10 px top and bottom margins,
 * centered.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的指示器布局
 */

public class YWViewPagerIndicatorLayout extends LinearLayout {
    private int selectedDrawable;
    private int unselectedDrawable;
    private int count;
    private int selectedIndex;
    /**
     * The current ImageViews, in the same order as the child views that setIndicators adds.
     */
    private List dots;
    private LayoutParams imageParams;

    public YWViewPagerIndicatorLayout(Context context) {
        this(context, null);
    }

    public YWViewPagerIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YWViewPagerIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        imageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(5, 10, 5, 10);
        imageParams.gravity = Gravity.CENTER;
        dots = new ArrayList<>();
    }

    /**
     * 设置指示器
     *
     * @param selectedDrawable   选中的图标
     * @param unselectedDrawable 未选中的图标
     * @param count              指示器的个数
     * @param selectedIndex      默认选中的位置
     */
    public void setIndicators(int selectedDrawable, int unselectedDrawable, int count, int selectedIndex) {
        removeAllViews();

        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
        this.count = count;
        this.selectedIndex = selectedIndex;

        dots.clear();

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == selectedIndex) {
                imageView.setImageResource(this.selectedDrawable);
            } else {
                imageView.setImageResource(this.unselectedDrawable);
            }
            dots.add(imageView);
            // Every dot is added with the same LayoutParams instance. Replacing it through
            // setImageParams only affects dots added later.
            addView(imageView, imageParams);
        }
    }

    /**
     * 设置指示器当前选中的是哪个位置
     *
     * @param index 选中的位置
     */
    public void setCurrentIndex(int index) {
        if (index < 0 || index >= count) {
            return;
        }

        for (int i = 0; i < dots.size(); i++) {
            ImageView imageView = (ImageView) dots.get(i);
            if (i == index) {
                imageView.setImageResource(selectedDrawable);
            } else {
                imageView.setImageResource(unselectedDrawable);
            }
        }
    }

    public LayoutParams getImageParams() {
        return imageParams;
    }

    /**
     * Takes effect at the next setIndicators call.
     */
    public void setImageParams(LayoutParams imageParams) {
        this.imageParams = imageParams;
    }
}
