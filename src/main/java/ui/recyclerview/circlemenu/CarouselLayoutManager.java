/*
 * Keeps one pixel scroll offset. Each layout pass and each scroll that moves rebuilds the visible
 * children from that offset: every attached view is scrapped, the items around the centre index
 * are placed, and leftover views are recycled. Every item is assumed to be as large as the one at
 * adapter position 0, which is measured once. scrollToPosition only records a position that the
 * next layout turns into an offset. smoothScrollToPosition and CenterScrollListener turn the
 * offset into pixel distances for RecyclerView.smoothScrollBy, which feeds back into scrollBy.
 * After each fill, the listener hears of a new centre position.
 */
package ui.recyclerview.circlemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a row (or column) around the centre of the list, the centred item being the
 * selected one. In a circle layout the row never ends: after the last item comes the first again.
 * An ItemTransformer styles each item by its distance from the centre (in items).
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public interface ItemTransformer {
        /**
         * @param distance how far the item is from the centre, in item sizes (negative before it)
         */
        void transform(@NonNull View item, float distance);
    }

    public interface OnCenterItemChangedListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /**
     * Compared with RecyclerView.HORIZONTAL; any other value lays items out vertically.
     */
    private final int orientation;
    private final boolean circleLayout;
    private ItemTransformer itemTransformer;
    private OnCenterItemChangedListener centerItemChangedListener;

    /** The scroll position in pixels: item i is centred at i * itemSize. */
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;
    /**
     * Set by scrollToPosition and applied and cleared at the next onLayoutChildren.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * The last centre position the listener was told of, so it hears each change once.
     */
    private int lastCenterPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(Context context, int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
        requestLayout();
    }

    public void setOnCenterItemChangedListener(OnCenterItemChangedListener listener) {
        this.centerItemChangedListener = listener;
    }

    private boolean isHorizontal() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    private int itemSize() {
        return isHorizontal() ? itemWidth : itemHeight;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return isHorizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !isHorizontal();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        // Measured once, while either size is still zero; if position 0 measures zero, it is
        // measured again at the next layout.
        if (itemWidth == 0 || itemHeight == 0) {
            View sample = recycler.getViewForPosition(0);
            addView(sample);
            measureChildWithMargins(sample, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(sample);
            itemHeight = getDecoratedMeasuredHeight(sample);
            removeAndRecycleView(sample, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // For example, position 3 with items 200 px wide gives an offset of 600.
            scrollOffset = pendingPosition * itemSize();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        if (!circleLayout) {
            // For example, 5 items of 200 px keep the offset within 0..800; this also pulls the
            // offset back when the list has shrunk.
            scrollOffset = Math.max(0, Math.min(scrollOffset, (state.getItemCount() - 1) * itemSize()));
        }
        fill(recycler, state);
    }

    /** Places the items that cross the visible area, each centred at its place on the row. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Everything goes to scrap first; views that are not picked up again below stay there and
        // are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int size = itemSize();
        if (count == 0 || size == 0) {
            return;
        }
        int extent = isHorizontal() ? getWidth() : getHeight();
        int center = extent / 2;
        // For example, 1080 px across with 200 px items gives 1080 / 200 / 2 + 2 = 4 places either
        // side; the extra two cover items that are only partly on screen.
        int halfVisible = extent / size / 2 + 2;
        // For example, an offset of 650 with 200 px items rounds 3.25 to index 3.
        int centerIndex = Math.round((float) scrollOffset / size);
        int from = centerIndex - halfVisible, to = centerIndex + halfVisible;
        if (circleLayout && to - from >= count) { // each item once: a list lays out one view per item
            // For example, 4 items around index 10 give indices 9..12: one before the centre and
            // two after.
            from = centerIndex - (count - 1) / 2;
            to = from + count - 1;
        }
        for (int i = from; i <= to; i++) {
            // Without wrapping, indices before the first item or past the last one have nothing to
            // show.
            if (!circleLayout && (i < 0 || i >= count)) {
                continue;
            }
            // Wraps negative indices too: index -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4.
            int adapterPosition = ((i % count) + count) % count;
            View view = recycler.getViewForPosition(adapterPosition);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // For example, centre 540, index 4, size 200 and offset 650 give 540 + 800 - 650 =
            // 690.
            int itemCenter = center + i * size - scrollOffset;
            if (isHorizontal()) {
                int top = (getHeight() - h) / 2;
                layoutDecoratedWithMargins(view, itemCenter - w / 2, top, itemCenter - w / 2 + w, top + h);
            } else {
                int left = (getWidth() - w) / 2;
                layoutDecoratedWithMargins(view, left, itemCenter - h / 2, left + w, itemCenter - h / 2 + h);
            }
            if (itemTransformer != null) {
                // With the same numbers, (800 - 650) / 200 = 0.75 item sizes after the centre.
                itemTransformer.transform(view, (float) (i * size - scrollOffset) / size);
            }
        }
        // The scrap list is copied first, because recycling a view removes it from that list
        // during the loop.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
        notifyCenterIfChanged(count);
    }

    private void notifyCenterIfChanged(int count) {
        int center = getCenterPosition();
        if (center != lastCenterPosition && count > 0) {
            lastCenterPosition = center;
            if (centerItemChangedListener != null) {
                centerItemChangedListener.onCenterItemChanged(center);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children laid out or no known item size, none of the scroll is consumed.
        if (getChildCount() == 0 || delta == 0 || itemSize() == 0) {
            return 0;
        }
        // A circle layout consumes the whole delta, so the offset can grow without bound; readers
        // wrap it by the item count.
        int consumed = delta;
        if (!circleLayout) {
            int max = (state.getItemCount() - 1) * itemSize();
            // For example, at offset 100 a delta of -300 is cut to -100, stopping exactly at the
            // first item.
            consumed = Math.max(-scrollOffset, Math.min(delta, max - scrollOffset));
        }
        scrollOffset += consumed;
        fill(recycler, state);
        return consumed;
    }

    /** The adapter position of the item nearest the centre. */
    public int getCenterPosition() {
        int count = getItemCount();
        if (count == 0 || itemSize() == 0) {
            return 0;
        }
        // For example, offset -450 with size 200 rounds -2.25 to -2, which wraps to position 3
        // when there are 5 items.
        int index = Math.round((float) scrollOffset / itemSize());
        return ((index % count) + count) % count;
    }

    /** How far the list must scroll to put the nearest item exactly at the centre. */
    int distanceToCenter() {
        int size = itemSize();
        if (size == 0) {
            return 0;
        }
        // For example, offset 650 with size 200 rounds to 3, giving 600 - 650 = -50 px back to
        // item 3.
        return Math.round((float) scrollOffset / size) * size - scrollOffset;
    }

    /** How far the list must scroll to centre the item at adapterPosition by the shortest way. */
    private int distanceToPosition(int adapterPosition) {
        int count = getItemCount();
        int size = itemSize();
        if (count == 0 || size == 0) {
            return 0;
        }
        // The index on the unwrapped row nearest the centre; the target is reached relative to it,
        // so a wrapped offset is kept.
        int current = Math.round((float) scrollOffset / size);
        int delta = adapterPosition - getCenterPosition();
        if (circleLayout) {
            // For example, 8 items, centre 1 and target 7: the delta 6 is above 4, so it becomes
            // -2 and the list goes two places back.
            delta = ((delta % count) + count) % count;
            if (delta > count / 2) {
                delta -= count;
            }
        }
        return (current + delta) * size - scrollOffset;
    }

    @Override
    public void scrollToPosition(int position) {
        // Only recorded here; onLayoutChildren turns it into an offset and clamps it when the row
        // does not wrap.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A pixel distance along the scroll axis; smoothScrollBy then calls scrollBy step by step
        // until it is covered.
        int distance = distanceToPosition(position);
        if (isHorizontal()) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }
}
