/*
 * Computes per-item spacing for a RecyclerView grid laid out by a GridLayoutManager. A Builder
 * collects the spacing and orientation, the private constructor copies them into fields, and
 * getItemOffsets reads those fields each time the RecyclerView measures a child. Horizontal
 * spacing is split across the columns so that each column gives up the same total width. Left and
 * right insets swap when the orientation is vertical and the layout is right-to-left.
 */
package meet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;

public class MeetGridDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private int orientation;
    /**
     * When true, outer edges also get spacing and every row gets a top inset; when false, spacing
     * is added only between items.
     */
    private boolean includeEdge;

    /**
     * Converts both dp values to pixels before building, so the fields always hold pixel values.
     */
    public static MeetGridDecoration createWithDp(float spacingHorizontalDp, float spacingVerticalDp, int orientation) {
        int spacingHorizontal = ViewHelper.dp2px(spacingHorizontalDp);
        int spacingVertical = ViewHelper.dp2px(spacingVerticalDp);
        return MeetGridDecoration.builder()
                .setHorizontalSpacing(spacingHorizontal)
                .setVerticalSpacing(spacingVertical)
                .setOrientation(orientation)
                .build();
    }

    public static Builder builder() {
        return new MeetGridDecoration.Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Leaves outRect untouched unless the parent uses a GridLayoutManager and has an adapter,
        // since both span data and the item count are needed.
        GridLayoutManager layoutManager = null;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) parent.getLayoutManager();
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (layoutManager == null || adapter == null) {
            return;
        }

        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
        // The span index where the item starts, from 0 to spanCount - 1.
        int column = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);

        int itemCount = adapter.getItemCount();
        boolean isLastRow;
        // For single-span items, the row is last when the position where the next row would start
        // lies past the final item, e.g. itemCount 7, spanCount 3: position 6 at column 0 gives
        // 6+3-0=9 > 6, so it is last, while position 3 gives 6 > 6, so it is not.
        if (spanSize == 1) {
            isLastRow = position + spanCount - column > itemCount - 1;
        } else {
            isLastRow = position - column / spanSize > itemCount - 1;
        }
        boolean isFirstRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;

        if (includeEdge) {
            // Mirrors left and right only for vertical orientation under RTL; the builder defaults
            // to HORIZONTAL, so this needs an explicit VERTICAL.
            if (orientation == RecyclerView.VERTICAL && RtlUtils.isRTL()) {
                outRect.left = horizontalSpacing * (column + spanSize) / spanCount;
                outRect.right = horizontalSpacing - column * horizontalSpacing / spanCount;
            } else {
                // Edge mode, e.g. spanCount 3, spacing 30: columns 0, 1 and 2 get left 30, 20 and
                // 10 and right 10, 20 and 30, so each inner gap is 10+20=30 and both outer edges
                // are 30.
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
                outRect.right = (column + spanSize) * horizontalSpacing / spanCount;
            }

            outRect.top = verticalSpacing;
            // Only the last row gets a bottom inset, so rows are separated by their top insets
            // alone.
            outRect.bottom = isLastRow ? verticalSpacing : 0;
        } else {
            if (orientation == RecyclerView.VERTICAL && RtlUtils.isRTL()) {
                outRect.left = horizontalSpacing - horizontalSpacing * (column + spanSize) / spanCount;
                outRect.right = horizontalSpacing * column / spanCount;
            } else {
                // Inner-only mode, e.g. spanCount 3, spacing 30: columns 0, 1 and 2 get left 0, 10
                // and 20 and right 20, 10 and 0, so inner gaps are 30 and the outer edges stay
                // flush.
                outRect.left = horizontalSpacing * column / spanCount;
                outRect.right = horizontalSpacing - horizontalSpacing * (column + spanSize) / spanCount;
            }
            // The first span group gets no top inset, so the grid starts flush; bottom is never
            // set in this branch.
            outRect.top = isFirstRow ? 0 : verticalSpacing;
        }
    }

    private MeetGridDecoration(Builder builder) {
        includeEdge = Builder.isIncludeEdge(builder);
        int spacing = Builder.getSpacing(builder);
        orientation = Builder.getOrientation(builder);
        // A nonzero uniform spacing wins over both per-axis values.
        if (spacing != 0) {
            horizontalSpacing = spacing;
            verticalSpacing = spacing;
        } else {
            horizontalSpacing = Builder.getHorizontalSpacing(builder);
            verticalSpacing = Builder.getVerticalSpacing(builder);
        }
    }

    public static final class Builder {

        private boolean includeEdge;
        private int horizontalSpacing;
        private int verticalSpacing;
        private int spacing;
        private int orientation;

        /**
         * Spacing 0 lets the per-axis values apply. Orientation HORIZONTAL
         * keeps mirroring off until set.
         */
        private Builder() {
            spacing = 0;
            orientation = RecyclerView.HORIZONTAL;
        }

        public MeetGridDecoration build() {
            return new MeetGridDecoration(this);
        }

        public Builder setHorizontalSpacing(int spacing) {
            horizontalSpacing = spacing;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setVerticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        /**
         * These static accessors give the outer class's constructor the builder's values.
         */
        static int getHorizontalSpacing(Builder builder) {
            return builder.horizontalSpacing;
        }

        static boolean isIncludeEdge(Builder builder) {
            return builder.includeEdge;
        }

        static int getOrientation(Builder builder) {
            return builder.orientation;
        }

        static int getSpacing(Builder builder) {
            return builder.spacing;
        }

        static int getVerticalSpacing(Builder builder) {
            return builder.verticalSpacing;
        }
    }
}
