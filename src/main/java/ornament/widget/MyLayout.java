/*
 * Grid layout manager that measures itself by measuring every item up front: each child is fetched
 * from the recycler, measured, its size with margins read, and the view handed back. Sizes are
 * summed along the scroll orientation, while the first item sets the cross-axis size; an EXACTLY
 * spec replaces either total.
 */
package ornament.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLayout extends GridLayoutManager{

    private int[] childSize = new int[2];

    public MyLayout(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
    }

    /**
     * Writes width and height including margins into measuredDimension[0] and [1]; the width spec
     * is passed through unchanged, while the height spec takes the vertical padding into account.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {

        View view = recycler.getViewForPosition(position);

        if (view != null) {

            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

            int childWidthSpec = widthSpec;

            view.measure(childWidthSpec, childHeightSpec);



            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;

            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;



            // The view goes back to the recycler so the real layout pass can reuse it.
            recycler.recycleView(view);

        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        // Vertical example: three items each 100 tall with 10 top and 10 bottom margin give a
        // height of 360, and the width comes from item 0.
        for(int i = 0;i<getItemCount();i++) {
            try {


                int hSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

                measureChild(recycler, i, widthSpec, hSpec, childSize);


            } catch (IndexOutOfBoundsException e) {
                // If a position cannot be fetched, childSize keeps the previous item's values, and
                // those are added again for this position.
                e.printStackTrace();
            }

            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }


        // Exact modes override the accumulated totals.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }



        // 宽度沿用父布局给出的 spec，高度取子项累计高度
        setMeasuredDimension(widthSpec, height);



    }
}
