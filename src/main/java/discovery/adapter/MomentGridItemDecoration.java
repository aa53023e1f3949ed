/*
 * Spaces the items of a grid list so that the outer columns get edgeSpacing on their screen edge
 * and innerSpacing elsewhere. Every item also gets edgeSpacing above it and nothing below it.
 * Under RTL the sides are mirrored, because column 0 sits at the right edge.
 */
package discovery.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.utils.RtlUtils;

public class MomentGridItemDecoration extends RecyclerView.ItemDecoration {

    private int edgeSpacing;
    private int innerSpacing;

    public MomentGridItemDecoration(int edgeSpacing, int innerSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Assumes each item takes exactly one span. With 3 spans, position 4 is column 1, so it
        // gets innerSpacing on both sides, while position 5 is column 2 and gets edgeSpacing on
        // its trailing edge.
        int column = position % spanCount;
        if (RtlUtils.isRTL()) {
            outRect.left = column == spanCount - 1 ? edgeSpacing : innerSpacing;
            outRect.right = column == 0 ? edgeSpacing : innerSpacing;
        } else {
            outRect.left = column == 0 ? edgeSpacing : innerSpacing;
            outRect.right = column == spanCount - 1 ? edgeSpacing : innerSpacing;
        }
        outRect.top = edgeSpacing;
        outRect.bottom = 0;
    }
}
