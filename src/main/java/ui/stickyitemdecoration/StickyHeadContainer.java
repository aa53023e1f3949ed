package ui.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * Holds the sticky header view (its one child) above a list. StickyItemDecoration tells it which
 * header position is pinned (the DataCallback then fills the header for that item) and how far the
 * next header pushes it up.
 */
public class StickyHeadContainer extends ViewGroup {

    private int offset;
    private int lastOffset = Integer.MIN_VALUE;
    private int lastStickyHeadPosition = Integer.MIN_VALUE;
    private DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight();
        int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        int top = getPaddingTop() + lp.topMargin + offset;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Moves the header up by the given (negative) offset, or back to 0. */
    public void scrollChild(int offset) {
        if (lastOffset != offset && getChildCount() > 0) {
            this.offset = offset;
            ViewCompat.offsetTopAndBottom(getChildAt(0), this.offset - (lastOffset == Integer.MIN_VALUE ? 0 : lastOffset));
        }
        lastOffset = this.offset;
    }

    /** The item at position is now the pinned header: the callback fills it (once per change). */
    public void updatePosition(int stickyHeadPosition) {
        if (dataCallback != null && lastStickyHeadPosition != stickyHeadPosition) {
            dataCallback.onDataChange(stickyHeadPosition);
        }
        lastStickyHeadPosition = stickyHeadPosition;
    }

    /** Nothing is pinned any more; the next updatePosition fills the header again. */
    public void reset() {
        lastStickyHeadPosition = Integer.MIN_VALUE;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public interface DataCallback {
        void onDataChange(int position);
    }
}
