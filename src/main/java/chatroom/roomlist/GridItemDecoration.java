/*
 * Sets horizontal gaps for items in a RecyclerView grid, and acts only when the adapter is an
 * OnlineGridRoomAdapterNew. When useSideSpacing is on, items of view type 2 get edgeSpacing on the
 * grid's outer sides and innerSpacing between columns, mirrored in right-to-left layouts. Other
 * view types get no offsets. In the remaining cases outRect is left untouched.
 */
package chatroom.roomlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.roomlist.adapter.OnlineGridRoomAdapterNew;
import chatroom.roomlist.adapter.OnlineRoomAdapterNew;

import cn.velmeria.lmkit.utils.RtlUtils;

import home.adpic.WrapContentGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int innerSpacing;
    private int edgeSpacing;
    private OnlineRoomAdapterNew adapter;
    private boolean useSideSpacing;

    public GridItemDecoration(int innerSpacing, int edgeSpacing, OnlineRoomAdapterNew adapter, boolean useSideSpacing) {
        this.innerSpacing = innerSpacing;
        this.edgeSpacing = edgeSpacing;
        this.adapter = adapter;
        this.useSideSpacing = useSideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapter instanceof OnlineGridRoomAdapterNew) {
            int position = parent.getChildAdapterPosition(view);// get the position of recyclerview
            // Requires the layout manager to be a WrapContentGridLayoutManager; any other type
            // fails the cast.
            int spanCount = ((WrapContentGridLayoutManager) parent.getLayoutManager()).getSpanCount();// get the span count
            // Assumes every item takes one cell: with a span count of 3, position 4 falls in
            // column 1.
            int column = position % spanCount; // get the position in line

            if (adapter.getItemViewType(position) == 2) {
                // item type 2
                if (useSideSpacing) {
                    if (!RtlUtils.isRTL()) {
                        outRect.left = column == 0 ? edgeSpacing : innerSpacing;
                        // --spanCount turns the count into the last column index; with 3 spans,
                        // column 2 gets edgeSpacing on the right.
                        outRect.right = column == --spanCount ? edgeSpacing : innerSpacing;
                    } else {
                        outRect.left = column == --spanCount ? edgeSpacing : innerSpacing;
                        outRect.right = column == 0 ? edgeSpacing : innerSpacing;
                    }
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            } else {
                // other item types
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
