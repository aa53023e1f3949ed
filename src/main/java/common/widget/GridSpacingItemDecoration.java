package common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Gives every item the same offsets, in pixels, read from a map by side: "left_decoration",
 * "right_decoration" and "bottom_decoration". A missing side gets no offset.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int bottom;

    public GridSpacingItemDecoration(Map<String, Integer> spaces) {
        left = valueOf(spaces, "left_decoration");
        right = valueOf(spaces, "right_decoration");
        bottom = valueOf(spaces, "bottom_decoration");
    }

    private static int valueOf(Map<String, Integer> spaces, String key) {
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, 0, right, bottom);
    }
}
