/*
 * Measures a RecyclerView as tall as its content when its layout height is WRAP_CONTENT, ignoring
 * the height limit the parent passed. Any other layout height uses the parent's spec unchanged.
 */
package ui.recyclerview.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView高度自适应
 */

public class WrapHeightRecyclerView extends RecyclerView {

    public WrapHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is about the largest
        // size that still fits; AT_MOST with it lets the content decide the height.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //包裹内容时按内容撑开高度
            height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, height);
    }
}
