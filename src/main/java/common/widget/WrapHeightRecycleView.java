/*
 * RecyclerView whose height is measured to its full content when its layout height is
 * wrap_content. In that case it replaces the parent's height spec with a very large AT_MOST limit,
 * so every item is laid out. Any other height is measured normally.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapHeightRecycleView extends RecyclerView {

    public WrapHeightRecycleView(@NonNull Context context) {
        super(context);
    }

    public WrapHeightRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Requires layout params to be set before measuring.
        int height = getLayoutParams().height;
        // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits that MeasureSpec leaves
        // below its two mode bits.
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 高度为 wrap_content 时，用一个很大的 AT_MOST 值让内容完全展开
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
