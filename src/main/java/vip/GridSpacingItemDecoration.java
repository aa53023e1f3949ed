/*
 * Adds grid gaps to RecyclerView items by filling each item's offsets from its span index, span
 * size and row. A private Builder, reached through builder() or the ofDp helpers, collects pixel
 * values that the constructor copies. Horizontal becomes spacing, shared across column boundaries.
 * Vertical becomes edgeSpacing, used above rows and, with includeEdge, below the last row.
 * getItemOffsets sets offsets only when the RecyclerView has a GridLayoutManager and an adapter.
 */
package vip;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converts dp to pixels with ViewHelper.dp2px before building; includeEdge stays false and
     * orientation HORIZONTAL.
     */
    public static GridSpacingItemDecoration ofDp(float dpHorizontal, float dpVertical) {
        int pxHorizontal = ViewHelper.dp2px(dpHorizontal);
        int pxVertical = ViewHelper.dp2px(dpVertical);
        return builder().setHorizontalSpacing(pxHorizontal).setVerticalSpacing(pxVertical).build();
    }

    /**
     * Same as ofDp but with the given orientation; only VERTICAL enables right-to-left mirroring.
     */
    public static GridSpacingItemDecoration ofDpWithOrientation(float dpHorizontal, float dpVertical, int orientation) {
        int pxHorizontal = ViewHelper.dp2px(dpHorizontal);
        int pxVertical = ViewHelper.dp2px(dpVertical);
        return builder().setHorizontalSpacing(pxHorizontal).setVerticalSpacing(pxVertical).setOrientation(orientation).build();
    }

    private boolean includeEdge;
    private int edgeSpacing;
    /**
     * Horizontal gap per column boundary in pixels; edgeSpacing holds the vertical gap.
     */
    private int spacing;
    private int orientation;

    public static final class Builder {
        private boolean includeEdge;
        private int horizontal;
        private int vertical;
        private int spacing;
        private int orientation;

        /**
         * spacing has no setter, so it stays 0 and build() uses the horizontal and vertical
         * values. The default orientation is HORIZONTAL.
         */
        private Builder() {
            spacing = 0;
            orientation = OrientationHelper.HORIZONTAL;
        }

        /**
         * These static accessors let the outer constructor read the builder's private fields.
         */
        static int getHorizontalSpacing(GridSpacingItemDecoration.Builder builder) {
            return builder.horizontal;
        }

        static boolean isIncludeEdge(GridSpacingItemDecoration.Builder builder) {
            return builder.includeEdge;
        }

        static int getOrientation(GridSpacingItemDecoration.Builder builder) {
            return builder.orientation;
        }

        static int getSpacing(GridSpacingItemDecoration.Builder builder) {
            return builder.spacing;
        }

        static int getVerticalSpacing(GridSpacingItemDecoration.Builder builder) {
            return builder.vertical;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(this);
        }

        public GridSpacingItemDecoration.Builder setHorizontalSpacing(int horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public GridSpacingItemDecoration.Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration.Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GridSpacingItemDecoration.Builder setVerticalSpacing(int vertical) {
            this.vertical = vertical;
            return this;
        }
    }

    public static GridSpacingItemDecoration.Builder builder() {
        return new GridSpacingItemDecoration.Builder();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        RecyclerView.Adapter adapter = parent.getAdapter();

        // Without a GridLayoutManager or an adapter no offsets are set.
        if (gridLayoutManager == null || adapter == null) {
            return;
        }

        //每行的个数
        int spanCount = gridLayoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int itemSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);//当前元素占用的宽度
        int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
        boolean isLastRow;

        // A single-span item is in the last row when the next row's first position passes the last
        // adapter position. With 3 spans and 7 items, position 6 at index 0 gives 6 + 3 - 0 = 9 >
        // 6, so it is last. Position 5 at index 2 gives 6, so it is not. Wider items compare span
        // group indices with the last item's instead.
        if (itemSize == 1) {
            isLastRow = position + spanCount - spanIndex > adapter.getItemCount() - 1;
        } else {
            //itemSize 是合并后的大小
            isLastRow = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(adapter.getItemCount() - 1, spanCount);
        }

        // Group index 0 is the first row; only the branch without edges uses this.
        boolean isFirstRow = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        //如果包含边缘
        if (includeEdge) {

            //添加对 RTL 的支持
            if (orientation == OrientationHelper.VERTICAL && RtlUtils.isRTL()) {

                // Mirror of the left-to-right formulas below, used only for VERTICAL orientation
                // under RTL.
                outRect.left = spacing * (spanIndex + itemSize) / spanCount;
                outRect.right = spacing - (spacing * (spanIndex) / spanCount);
            } else {

                // Each cell puts spacing minus its share on the left and its share on the right,
                // so outer edges get the full gap. Spacing 30 with 3 spans gives left/right 30/10,
                // 20/20 and 10/30, and each inner gap sums to 30.
                outRect.left = spacing - (spacing * (spanIndex) / spanCount);
                outRect.right = (spacing * (spanIndex + itemSize) / spanCount);
            }
            // Every row gets edgeSpacing above; only the last row gets it below.
            outRect.top = edgeSpacing;
            outRect.bottom = isLastRow ? edgeSpacing : 0;
        } else {

            //添加对 RTL 的支持
            if (orientation == OrientationHelper.VERTICAL && RtlUtils.isRTL()) {

                // Mirror of the left-to-right formulas without edges, swapping the left and right
                // shares.
                outRect.left = spacing - (spacing * (spanIndex + itemSize) / spanCount);
                outRect.right = (spacing * (spanIndex) / spanCount);
            } else {

                // Without edges the outer sides get 0. Spacing 30 with 3 spans gives left/right
                // 0/20, 10/10 and 20/0, and each inner gap still sums to 30.
                outRect.left = spacing * (spanIndex) / spanCount;
                outRect.right = spacing - (spacing * (spanIndex + itemSize) / spanCount);
            }
            // The first row gets no top gap, rows below it get edgeSpacing, and no bottom offset
            // is set.
            outRect.top = isFirstRow ? 0 : edgeSpacing;
        }
    }


    private GridSpacingItemDecoration(Builder builder) {
        includeEdge = GridSpacingItemDecoration.Builder.isIncludeEdge(builder);
        int spacing = GridSpacingItemDecoration.Builder.getSpacing(builder);
        orientation = GridSpacingItemDecoration.Builder.getOrientation(builder);

        if (spacing != 0) {
            this.spacing = spacing;
            this.edgeSpacing = spacing;
        } else {
            this.spacing = GridSpacingItemDecoration.Builder.getHorizontalSpacing(builder);
            this.edgeSpacing = GridSpacingItemDecoration.Builder.getVerticalSpacing(builder);
        }
    }


}
