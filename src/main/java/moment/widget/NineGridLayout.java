/*
 * Lays out up to nine visible children as square cells in rows of at most three. onMeasure picks
 * the column count for each row from the number of visible children, and splits the width after
 * gaps evenly. It also stores each child's row and column index in its GridLayoutParams. onLayout
 * reads those stored indexes to place the children, so it depends on a measure pass having run
 * first. GONE children are skipped in both passes.
 */
package moment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.pengpeng.R;

/**
 * Contains at most nine children, and lays them out in a grid-like way.
 * Each row may contain from one to three children.
 */
public class NineGridLayout extends ViewGroup {

    /**
     * Gap in pixels between cells, both across a row and between rows. It is read from the
     * grid_margin attribute, defaulting to 0.
     */
    private int gridMargin;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout, defStyleAttr, 0);
        gridMargin = a.getDimensionPixelSize(R.styleable.NineGridLayout_grid_margin, 0);
        a.recycle();
    }

    /**
     * EXACTLY returns the spec size. UNSPECIFIED and AT_MOST both return the desired size, even
     * when that exceeds an AT_MOST limit.
     */
    protected static int resolveAdjustedSize(int desiredSize, int spec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private GridLayoutParams getGridLayoutParams(View view) {
        LayoutParams layoutParams = view.getLayoutParams();
        return (GridLayoutParams) layoutParams;
    }

    /**
     * Skips only GONE children. INVISIBLE ones still take a cell.
     */
    private View[] getVisibleChildren() {
        final int childCount = getChildCount();
        View[] tmpChildren = new View[childCount];
        int length = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                tmpChildren[length++] = child;
            }
        }

        View[] visibleChildren = new View[length];
        if (length > 0) {
            System.arraycopy(tmpChildren, 0, visibleChildren, 0, length);
        }
        return visibleChildren;
    }

    @Override
    protected GridLayoutParams generateDefaultLayoutParams() {
        return new GridLayoutParams();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        int childCount = getChildCount();
        // Counts all children, GONE ones included, so a tenth child throws even if some are
        // hidden.
        if (childCount >= 9) {
            throw new IllegalStateException("NineGridLayout can host only nine direct children");
        }
        super.addView(child, index, params);
    }

    @Override
    public GridLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GridLayoutParams();
    }

    @Override
    protected GridLayoutParams generateLayoutParams(LayoutParams p) {
        return new GridLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof GridLayoutParams;
    }

    public int getGridMargin() {
        return gridMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed while the layout has zero width or height.
        if (r - l == 0 || b - t == 0) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int yPos = 0;
        int xPos = 0;
        final int regionGap = gridMargin;

        View[] children = getVisibleChildren();
        for (int i = 0, len = children.length; i < len; ) {
            View child = children[i];
            GridLayoutParams layoutParams = getGridLayoutParams(child);
            int rowIndex = GridLayoutParams.getRowIndex(layoutParams);
            int columnIndex = GridLayoutParams.getColumnIndex(layoutParams);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            // A child at row 0 sits at the top padding, and later rows sit one gap below yPos.
            // Column 0 starts at the left padding, and later columns start one gap after the
            // previous child's right edge.
            int top = rowIndex == 0 ? paddingTop : yPos + regionGap;
            int left = columnIndex == 0 ? paddingLeft : xPos + regionGap;
            if (children.length == 1) {
                child.layout(left, top, left + measuredWidth, top + measuredHeight);
            } else {
                child.layout(left, top, left + measuredWidth, top + measuredHeight);
            }
            xPos = left + measuredWidth;

            i += 1;
            // the next row starts below this child
            if (i < len) {
                // yPos moves down only when the next child begins a new row, so it holds the
                // bottom of the row just finished.
                if (GridLayoutParams.getColumnIndex(getGridLayoutParams(children[i])) == 0) {
                    yPos = top + measuredHeight;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever its mode, so this layout always fills the
        // offered width.
        int resultWidth = MeasureSpec.getSize(widthMeasureSpec);

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int resultHeight = paddingTop + paddingBottom;

        int allowedChildWidth = resultWidth - getPaddingLeft() - getPaddingRight();
        int rowCount = 0;
        if (allowedChildWidth > 0) {
            View[] children = getVisibleChildren();
            int childCount = children.length;

            final int regionGap = gridMargin;
            int columnCount;

            int i = 0;
            // row counts the children still to place, and each pass builds one row. For example, 7
            // children give rows of 3, 3 and 1.
            for (int row = childCount; row > 0; rowCount++) {
                // One to three children share a single row, and four make a 2x2 grid. Five give a
                // row of 2 (row is 5, not under 4) and then a row of 3. Six to nine use three
                // columns, so a short last row keeps the full column width.
                switch (childCount) {
                    case 1:
                    case 2:
                    case 3:
                        columnCount = row;
                        break;
                    case 4:
                        columnCount = 2;
                        break;
                    case 5:
                        columnCount = row < 4 ? row : 2;
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        columnCount = 3;
                        break;
                    default:
                        columnCount = 1;
                        break;
                }
                row -= columnCount;

                int gridHeight = 0;
                int childHeight = 0;
                int childWidth = 0;
                int widthSpare = 0;
                int childHeightMeasureSpec = 0;

                int subtotalWidth = allowedChildWidth - (columnCount - 1) * regionGap;
                // If the gaps alone exceed the width, childWidth stays 0 and the height spec stays
                // 0, which is size 0 with mode UNSPECIFIED.
                if (subtotalWidth >= 0) {
                    // share the width left after the gaps; a single child takes half of it
                    if (children.length == 1) {
                        childWidth = (subtotalWidth - regionGap) / 2;
                    } else {
                        childWidth = subtotalWidth / columnCount;
                    }
                    // Leftover pixels from the division, used below to widen some cells by one.
                    // For a single child it is always 0, since subtotalWidth % 1 is 0.
                    widthSpare = subtotalWidth % columnCount;
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                }
                // Cells are square, so each row adds one cell width to the height.
                childHeight = childWidth;
                gridHeight = childHeight;
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                resultHeight += gridHeight;

                // measure children in current row
                int count = columnCount;
                int columnIndex = 0;
                for (int sGap = 1; columnIndex < count && i < childCount; sGap++) {
                    View child = children[i];
                    if (widthSpare > 0) {
                        // With spare pixels, the last cell is always widened by one, and when two
                        // pixels are spare the second is widened too. For example, a width of 304
                        // with a 10 gap and 3 columns gives 284 / 3 = 94 remainder 2, so cells are
                        // 94, 95 and 95.
                        if ((sGap == 2 && widthSpare == 2) || sGap == columnCount) {
                            child.measure(MeasureSpec.makeMeasureSpec(childWidth + 1, MeasureSpec.EXACTLY), childHeightMeasureSpec);
                        } else {
                            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                        }
                    } else {
                        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    }
                    GridLayoutParams layoutParams = (GridLayoutParams) child.getLayoutParams();
                    // These indexes are what onLayout uses to decide padding versus gap offsets
                    // for each child.
                    GridLayoutParams.setRowIndex(layoutParams, rowCount);
                    GridLayoutParams.setColumnIndex(layoutParams, columnIndex);

                    i += 1;
                    columnIndex += 1;
                }
            }
        }
        // Adds one gap between each pair of rows. For example, two rows of 145 with a 10 gap add
        // 290 + 10 to the padding.
        resultHeight += gridMargin * (rowCount > 0 ? rowCount - 1 : 0);
        resultHeight = resolveAdjustedSize(resultHeight, heightMeasureSpec);
        setMeasuredDimension(resultWidth, resultHeight);
    }

    public void setGridMargin(int gridMargin) {
        // Relayout is requested only when the value actually changes.
        if (this.gridMargin != gridMargin) {
            this.gridMargin = gridMargin;
            requestLayout();
        }
    }

    public static class GridLayoutParams extends LayoutParams {

        /**
         * Both indexes are -1 until onMeasure assigns a real position.
         */
        private int rowIndex = -1;
        private int columnIndex = -1;

        public GridLayoutParams() {
            super(0, 0);
        }

        static int getColumnIndex(GridLayoutParams params) {
            return params.columnIndex;
        }

        static int getRowIndex(GridLayoutParams params) {
            return params.rowIndex;
        }

        static void setColumnIndex(GridLayoutParams params, int columnIndex) {
            params.columnIndex = columnIndex;
        }

        static void setRowIndex(GridLayoutParams params, int rowIndex) {
            params.rowIndex = rowIndex;
        }
    }
}
