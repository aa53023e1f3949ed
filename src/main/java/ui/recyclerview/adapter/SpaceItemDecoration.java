/*
 * Adds a gap of spaceSize pixels before every item but the first: above it when vertical, to its
 * left otherwise.
 */
package ui.recyclerview.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int spaceSize;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 keeps zero offsets, so gaps only fall between neighbours.
        if (parent.getChildAdapterPosition(view) != 0) {

            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = spaceSize;
            } else {
                outRect.left = spaceSize;
            }
        }
    }
}
