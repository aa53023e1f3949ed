package common.widget.glidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the glide menu: its pages are grids of menu items, up to lineNumber rows each, and
 * it is as tall as its fullest page instead of filling its parent, so a last page with fewer rows
 * keeps the height of a full one.
 */
public class YWGlideMenuViewPager extends ViewPager {

    public YWGlideMenuViewPager(Context context) {
        super(context);
    }

    public YWGlideMenuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rows of a full page; the pager measures again for the new menu. */
    public void setLineNumber(int lineNumber) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int tallest = 0;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(tallest + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
