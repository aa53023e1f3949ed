package cn.teldatix.avsdk.aveditor.preview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the trimmer's thumbnail strip: the first thumbnail is pushed right by {@code space}
 * and the last one keeps {@code space} after it, so the strip can scroll every thumbnail under
 * the seek bar window, which is inset by the same distance on each side.
 */
public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mThumbnailsCount;

    public EditSpacingItemDecoration(int space, int thumbnailsCount) {
        mSpace = space;
        mThumbnailsCount = thumbnailsCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0) {
            outRect.left = mSpace;
            outRect.right = 0;
        } else if (mThumbnailsCount > 10 && position == mThumbnailsCount - 1) {
            // A strip longer than the window ends with the same gap it starts with.
            outRect.left = 0;
            outRect.right = mSpace;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
