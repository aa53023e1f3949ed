/*
 * A view group that places up to nine visible children into tiles supplied by LayoutFactory for
 * their count, with cell bounds given as fractions of the container width. onMeasure sets the
 * height to the tile layout's aspect ratio times the width and measures each child exactly to its
 * cell. onLayout then places the same cells, insetting only interior edges by half the configured
 * spacing. Hidden children take no cell, so the tile layout is chosen by the visible count.
 */
package moment.widget.imagelayout;

import tiles.ImageCellBounds;
import tiles.LayoutFactory;
import tiles.TileLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于匹配纵横比的九宫格容器
 */
public class ImageWrapperLayout extends ViewGroup {
    // 竖直间隔
    private float verticalSpacing;
    // 水平间隔
    private float horizontalSpacing;

    public ImageWrapperLayout(Context context) {
        this(context, null);
    }

    public ImageWrapperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ImageWrapperLayout);

        // Both spacings are halved here because each side of a shared edge is inset by this half,
        // which leaves the full spacing between neighbours. Example: vertical_space of 8px stores
        // 4, so cells meeting at x=150 end at 146 and start at 154.
        verticalSpacing = arr.getDimension(R.styleable.ImageWrapperLayout_vertical_space, 0f) / 2;
        horizontalSpacing = arr.getDimension(R.styleable.ImageWrapperLayout_horizontal_space, 0f) / 2;

        arr.recycle();
    }

    private List<View> getVisibleChildren() {
        int childCount = getChildCount();
        List<View> visibleViews = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // INVISIBLE and GONE children are both skipped, so they neither get a cell nor change
            // the chosen tile layout.
            if (child.getVisibility() == View.VISIBLE) {
                visibleViews.add(child);
            }
        }
        return visibleViews;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The limit counts all children, hidden ones included, so a tenth child throws even when
        // some are hidden.
        if (getChildCount() >= 9) {
            throw new IllegalStateException("ImageWrapperLayout can host only nine direct children");
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> visibleViews = getVisibleChildren();
        int count = visibleViews.size();
        TileLayout tileLayout = LayoutFactory.getLayout(count);
        int width = getWidth();
        int height = getHeight();
        // 单元格坐标为相对宽度的比例
        for (int i = 0; i < count; i++) {
            View child = visibleViews.get(i);
            ImageCellBounds bounds = tileLayout.getCellRect(i);
            // Vertical and horizontal coordinates are both scaled by width, matching onMeasure,
            // where the height is ratio times width. Edges at 0 or at the full width or height get
            // no inset. verticalSpacing shifts left and right, and horizontalSpacing shifts top
            // and bottom.
            int left = (int) (bounds.getLeft() * width);
            if (left > 0) {
                left += verticalSpacing;
            }
            int top = (int) (bounds.getTop() * width);
            if (top > 0) {
                top += horizontalSpacing;
            }
            int right = (int) (bounds.getRight() * width);
            if (right < width) {
                right -= verticalSpacing;
            }
            int bottom = (int) (bounds.getBottom() * width);
            if (bottom < height) {
                bottom -= horizontalSpacing;
            }
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the spec size whatever its mode, and the height is ratio times that width,
        // truncated to int. When there is no tile layout for the count, the height stays 0.
        // Example: width 300 and ratio 0.5 give 150.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;

        List<View> visibleViews = getVisibleChildren();
        int count = visibleViews.size();
        TileLayout tileLayout = LayoutFactory.getLayout(count);
        if (tileLayout != null) {
            float ratio = tileLayout.getAspectRatio();
            height += ratio * width;
            for (int i = 0; i < count; i++) {
                View child = visibleViews.get(i);
                ImageCellBounds bounds = tileLayout.getCellRect(i);
                // Children are measured to the full cell size before the spacing insets, which
                // onLayout then removes from interior edges.
                int subWidth = (int) (Math.abs((bounds.getRight() - bounds.getLeft())) * width);
                int subHeight = (int) (Math.abs(bounds.getBottom() - bounds.getTop()) * width);
                measureChild(child, MeasureSpec.makeMeasureSpec(subWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(subHeight, MeasureSpec.EXACTLY));
            }
        }

        setMeasuredDimension(width, height);

    }
}
