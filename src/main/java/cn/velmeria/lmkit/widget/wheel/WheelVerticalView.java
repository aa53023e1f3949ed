/*
 * Lays out and draws the wheel's item views as a vertical column. onMeasure and onDraw each
 * rebuild the items when needed, then measure the item layout off screen. The item height taken
 * from that measurement, times mVisibleItems, gives the view's height. Drawing moves each child to
 * its slot, shifted by mScrollingOffset and clipped to the padding, dims every item but the
 * current one, and draws divider strips above and below the centre slot. The item height is cached
 * in mItemHeight until invalidateItemsLayout(true) clears it.
 */
package cn.velmeria.lmkit.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.lmkit.R;

/**
 * A wheel that scrolls up and down.
 */
public class WheelVerticalView extends AbstractWheelView {

    private int mSelectionDividerHeight;
    /**
     * Zero means the item height is not known yet.
     */
    private int mItemHeight = 0;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelVerticalView, defStyle, 0);
        try {
            mSelectionDividerHeight = a.getDimensionPixelSize(R.styleable.WheelVerticalView_selectionDividerHeight, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected int getItemDimension() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        // The first child's measured height may still be 0 before any measure pass.
        if (mItemsLayout.getChildCount() > 0) {
            mItemHeight = mItemsLayout.getChildAt(0).getMeasuredHeight();
        }
        // Before any child has a height, the view's height is split evenly, for example 400 px
        // over 4 items gives 100. This fallback is not cached, and Math.max guards against
        // dividing by zero visible items.
        if (mItemHeight <= 0 && getHeight() > 0) {
            return getHeight() / Math.max(1, mVisibleItems);
        }
        return mItemHeight;
    }

    @Override
    protected void invalidateItemsLayout(boolean clearCaches) {
        // Dropping the cached height makes getItemDimension read it again after the next measure.
        if (clearCaches) {
            mItemHeight = 0;
        }
        super.invalidateItemsLayout(clearCaches);
    }

    private void measureItems(int width) {
        // Children take an exact content width when one is known and their natural width
        // otherwise.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The height is left unspecified so each child wraps its own content.
        mItemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laying out at the origin gives the children bounds, so they can later be drawn by hand.
        mItemsLayout.layout(0, 0, mItemsLayout.getMeasuredWidth(), mItemsLayout.getMeasuredHeight());
        if (mItemsLayout.getChildCount() > 0) {
            int height = 0;
            // The tallest child becomes the item height so the rows are evenly spaced; child
            // heights of 40, 52 and 40 give 52.
            for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
                height = Math.max(height, mItemsLayout.getChildAt(i).getMeasuredHeight());
            }
            if (height > 0) {
                mItemHeight = height;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsNeedRebuild()) {
            rebuildItems();
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only an exact width is passed down to the children, less the padding; otherwise they
        // measure at their natural width.
        measureItems(widthMode == MeasureSpec.EXACTLY ? widthSize - getPaddingLeft() - getPaddingRight() : 0);

        int width = mItemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        width = Math.max(width, getSuggestedMinimumWidth());

        // For example, a 52 px item with 4 visible items and 8 px padding at top and bottom gives
        // 52 * 4 + 16 = 224.
        int height = getItemDimension() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the wanted height to the parent's height constraint.
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no items nothing is drawn beyond what the superclass draws.
        if (getItemsCount() == 0) {
            return;
        }
        if (itemsNeedRebuild()) {
            rebuildItems();
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measured again at the real content width on each draw, which can update mItemHeight.
        measureItems(contentWidth);
        int itemHeight = getItemDimension();
        if (itemHeight <= 0) {
            return;
        }
        // The vertical centre of the area inside the padding.
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // Right after a rebuild this equals half, the current item's position in the layout.
        int currentIndexInLayout = mCurrentItemIdx - mFirstItemIdx;
        // The first child is placed so the current one is centred, then the whole column moves by
        // mScrollingOffset. For example, centerY 112, height 52 and index 3 give 112 - 26 - 156 =
        // -70.
        int top = centerY - itemHeight / 2 - currentIndexInLayout * itemHeight + mScrollingOffset;

        int save = canvas.save();
        // Rows that are partly outside the padded area are cut off at its edges.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View child = mItemsLayout.getChildAt(i);
            int childTop = top + i * itemHeight;
            boolean isCurrent = i == currentIndexInLayout;
            // A percentage becomes a view alpha: 50 gives 0.5.
            child.setAlpha(isCurrent ? 1f : mItemsDimmedAlpha / 100f);
            canvas.save();
            canvas.translate(getPaddingLeft(), childTop);
            child.draw(canvas);
            canvas.restore();
        }
        canvas.restoreToCount(save);

        if (mSelectionDivider != null && mSelectionDividerHeight > 0) {
            // The divider uses one alpha while scrolling is under way and another when the wheel
            // is at rest.
            int alpha = mIsScrollingPerformed ? mSelectionDividerActiveAlpha : mSelectionDividerDimmedAlpha;
            // A percentage becomes 0 to 255: 70 gives 70 * 255 / 100 = 178.5, rounded to 179.
            mSelectionDivider.setAlpha(Math.round(alpha * 255 / 100f));
            int dividerTop = centerY - itemHeight / 2;
            // The top strip ends at the upper edge of the centre slot.
            mSelectionDivider.setBounds(0, dividerTop - mSelectionDividerHeight, getWidth(), dividerTop);
            mSelectionDivider.draw(canvas);
            int dividerBottom = centerY + itemHeight / 2;
            // The bottom strip begins at the lower edge of the centre slot.
            mSelectionDivider.setBounds(0, dividerBottom, getWidth(), dividerBottom + mSelectionDividerHeight);
            mSelectionDivider.draw(canvas);
        }
    }
}
