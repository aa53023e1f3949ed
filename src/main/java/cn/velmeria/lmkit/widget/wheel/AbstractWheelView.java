/*
 * Shows a wheel's items as real views: the constructor reads the style attributes and creates a
 * vertical LinearLayout, and rebuildItems fills it from the adapter with the views around
 * mCurrentItemIdx. Rebuilding is deferred. invalidateItemsLayout and notifyChangingListeners only
 * set mItemsInvalid, and a subclass calls itemsNeedRebuild and then rebuildItems before it
 * measures or draws. Subclasses place and draw the layout's children themselves, using
 * mFirstItemIdx to find the current one.
 */
package cn.velmeria.lmkit.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.R;

/**
 * A wheel that shows its items as the adapter's views, visibleItems of them at a time, the ones
 * away from the current item dimmed, with a divider around the current one.
 */
public abstract class AbstractWheelView extends AbstractWheel {

    protected static final int DEF_VISIBLE_ITEMS = 4;
    /**
     * The alpha values are percentages from 0 to 100; WheelVerticalView divides them by 100 before
     * using them.
     */
    protected static final int DEF_ITEMS_DIMMED_ALPHA = 50;
    protected static final int DEF_SELECTION_DIVIDER_ACTIVE_ALPHA = 70;
    protected static final int DEF_SELECTION_DIVIDER_DIMMED_ALPHA = 70;

    protected int mVisibleItems;
    protected int mItemsDimmedAlpha;
    protected int mSelectionDividerActiveAlpha;
    protected int mSelectionDividerDimmedAlpha;
    protected Drawable mSelectionDivider;

    /** The views of the items around the current one, top to bottom; first index is mFirstItemIdx. */
    protected LinearLayout mItemsLayout;
    protected int mFirstItemIdx;
    /**
     * Starts true so that the first measure or draw builds the layout.
     */
    private boolean mItemsInvalid = true;

    public AbstractWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The array is recycled in finally, so it is released even when reading an attribute
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView, defStyle, 0);
        try {
            mVisibleItems = a.getInt(R.styleable.AbstractWheelView_visibleItems, DEF_VISIBLE_ITEMS);
            mIsCyclic = a.getBoolean(R.styleable.AbstractWheelView_isCyclic, false);
            mItemsDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_itemsDimmedAlpha, DEF_ITEMS_DIMMED_ALPHA);
            mSelectionDividerActiveAlpha = a.getInt(R.styleable.AbstractWheelView_selectionDividerActiveAlpha,
                    DEF_SELECTION_DIVIDER_ACTIVE_ALPHA);
            mSelectionDividerDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_selectionDividerDimmedAlpha,
                    DEF_SELECTION_DIVIDER_DIMMED_ALPHA);
            mSelectionDivider = a.getDrawable(R.styleable.AbstractWheelView_selectionDivider);
        } finally {
            a.recycle();
        }
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void invalidateItemsLayout(boolean clearCaches) {
        // Only marks the items stale and asks for layout and drawing; the rebuild itself waits for
        // the next itemsNeedRebuild check, and clearCaches is left to subclasses.
        mItemsInvalid = true;
        requestLayout();
        invalidate();
    }

    /** Fills mItemsLayout with the views from a little above to a little below the current item. */
    protected void rebuildItems() {
        mItemsLayout.removeAllViews();
        // The layout holds 2 * half + 1 views. With 4 visible items, half is 3, so seven views
        // cover current - 3 to current + 3, one more on each side than can be seen.
        int half = mVisibleItems / 2 + 1;
        mFirstItemIdx = mCurrentItemIdx - half;
        int count = getItemsCount();
        for (int i = mCurrentItemIdx - half; i <= mCurrentItemIdx + half; i++) {
            View view = null;
            if (mViewAdapter != null && count > 0) {
                int index = i;
                if (mIsCyclic) {
                    // The double modulo brings negative positions into range: with 10 items, i =
                    // -2 gives -2 % 10 = -2, then (-2 + 10) % 10 = 8.
                    index = ((i % count) + count) % count;
                }
                // A non-cyclic wheel gets the adapter's empty item for positions before the first
                // or after the last item.
                if (index >= 0 && index < count) {
                    view = mViewAdapter.getItem(index, null, mItemsLayout);
                } else {
                    view = mViewAdapter.getEmptyItem(null, mItemsLayout);
                }
            }
            // A blank view fills any slot without a view, so child i always stands for index
            // mFirstItemIdx + i.
            if (view == null) {
                view = new View(getContext());
            }
            // An adapter may hand back a view that is still attached elsewhere, and addView throws
            // for a child that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mItemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mItemsInvalid = false;
    }

    /**
     * A rebuild is due when the items were flagged stale or when the current item has moved since
     * the last rebuild.
     */
    protected boolean itemsNeedRebuild() {
        int half = mVisibleItems / 2 + 1;
        return mItemsInvalid || mFirstItemIdx != mCurrentItemIdx - half;
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        // The items are marked stale before the listeners run.
        mItemsInvalid = true;
        super.notifyChangingListeners(oldValue, newValue);
    }
}
