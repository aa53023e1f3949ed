/*
 * Lays out up to nine image children as a grid of equal cells whose size depends on the child
 * count. onMeasure picks the column count (one for a single child, two for two or four, three
 * otherwise). It derives the cell size from the parent width, gives every child that size and
 * measures the grid height. onLayout then places the children row by row, mirrored from the right
 * when RtlUtils reports right-to-left. A single child is sized from a ratio stored in its Float
 * tag.
 */
package moment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态九宫格布局
 */
public class ImageNewLayout extends ViewGroup {


    private int verticalSpace = 0;
    private int horizontalSpace = 0;
    private int columns = 3;
    private int itemWidth = 0;
    private int itemHeight = 0;

    //当前可以主动变化的内部空间宽度
    private int availableWidth;

    //item 默认值
    private float ratioNarrow = 2f / 3f;//窄
    private float ratioStandard = 3f / 4f;//标准
    private float ratioLandscape = 4f / 3f;//横图
    private float ratioWide = 3f / 2f;//宽图
    private int minItemSize;
    /**
     * Cell width used for a single wide image whose ratio is at least 4/3.
     */
    private int maxItemSize;

    public ImageNewLayout(Context context) {
        this(context, null);
    }

    public ImageNewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWrapperLayout);
        verticalSpace = typedArray.getDimensionPixelSize(R.styleable.ImageWrapperLayout_vertical_space, 0);
        horizontalSpace = typedArray.getDimensionPixelSize(R.styleable.ImageWrapperLayout_horizontal_space, 0);
        typedArray.recycle();
        minItemSize = ViewHelper.dp2px(context, 140);
        maxItemSize = ViewHelper.dp2px(context, 240);
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    }

    private List<View> getVisibleChildren() {
        int childCount = getChildCount();
        List<View> list = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                list.add(child);
            }
        }
        return list;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // A tenth child throws, which keeps the grid within three rows of three.
        if (getChildCount() >= 9) {
            throw new IllegalStateException("ImageWrapperLayout can host only nine direct children");
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int topSpace = 0;
        int leftSpace = 0;
        int startPosition = 0;
        int childIndex = 0;
        int count = getChildCount();
        // Every child is placed, invisible ones included; row holds the column index and rowNumber
        // the row index.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (RtlUtils.isRTL()) {
                int rowNumber = childIndex / columns;
                int row = childIndex % columns;
                topSpace = rowNumber * itemHeight;
                if (rowNumber > 0) {
                    topSpace += rowNumber * verticalSpace;
                }
                //从右侧开始排列，startPosition 为 item 的右边界
                if (count <= 4 && count != 3) {
                    startPosition = count <= 1 ? availableWidth : availableWidth + horizontalSpace;
                } else {
                    startPosition = availableWidth + horizontalSpace * 2;
                }
                // Later columns step left by whole cells, and the middle column of a three-column
                // grid gets one gap back; e.g. four children in a 1000px parent with 10px gaps
                // give 326px cells with right edges at 1000 and 664, right-aligning both columns.
                if (row > 0) {
                    startPosition = availableWidth - row * itemWidth;
                    if (row == 1 && (count > 4 || count == 3)) {
                        startPosition += horizontalSpace;
                    }
                }
                leftSpace = startPosition - itemWidth;
            } else {
                int rowNumber = childIndex / columns;
                int row = childIndex % columns;
                // Left-to-right cells start at column index times cell width, plus one gap per
                // earlier column.
                leftSpace = row * itemWidth;
                if (row > 0) {
                    leftSpace += row * horizontalSpace;
                }
                topSpace = rowNumber * itemHeight;
                if (rowNumber > 0) {
                    topSpace += rowNumber * verticalSpace;
                }
            }
            view.layout(leftSpace, topSpace, leftSpace + itemWidth, topSpace + itemHeight);
            childIndex++;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //根据个数计算，宽度，和高度
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);  //获取宽度
        int rows;
        int count = getChildCount();
        // Four children use two columns so they form two rows of two.
        if (count == 1) {
            columns = 1;
        } else if (count == 4 || count == 2) {
            columns = 2;
        } else {
            columns = 3;
        }
        // With no children the size from super.onMeasure is kept.
        if (count > 0) {
            availableWidth = parentWidth - horizontalSpace * (columns - 1);
            if (count == 1) {
                // The single child must carry a Float under moment_img_attach_size, and smaller
                // ratios give taller cells; e.g. 0.5 gives a half-width cell 1.5 times as tall,
                // 1.4 gives a maxItemSize-wide cell 3/4 as tall, and 2 gives one 2/3 as tall.
                float value = (float) getChildAt(0).getTag(R.id.moment_img_attach_size);
                if (value == 1) {
                    //正方形
                    itemWidth = (availableWidth - horizontalSpace) / 2;
                    itemHeight = itemWidth;
                } else if (value <= ratioNarrow) {
                    //竖图
                    itemWidth = (availableWidth - horizontalSpace) / 2;
                    itemHeight = (int) (itemWidth / ratioNarrow);
                } else if (value <= ratioStandard) {
                    itemWidth = (availableWidth - horizontalSpace) / 2;
                    itemHeight = (int) (itemWidth / ratioStandard);
                } else if (value < ratioLandscape) {
                    itemWidth = (availableWidth - horizontalSpace) / 2;
                    itemHeight = itemWidth;
                } else if (value < ratioWide) {
                    itemWidth = maxItemSize;
                    itemHeight = (int) (itemWidth / ratioLandscape);
                } else {
                    //宽图
                    itemWidth = maxItemSize;
                    itemHeight = (int) (itemWidth / ratioWide);
                }
            } else if (count == 2) {
                itemWidth = availableWidth / 2;
                itemHeight = itemWidth;
            } else if (count == 4) {
                // Four cells are sized as if three columns shared the width, so they match a
                // three-image grid; e.g. a 1000px parent with 10px gaps gives 326px cells in both
                // cases.
                itemWidth = (availableWidth - horizontalSpace) / 3;
                itemHeight = itemWidth;
            } else {
                itemWidth = availableWidth / 3;
                itemHeight = itemWidth;
            }
            parentWidth = count < columns ? count * (itemHeight + verticalSpace) : parentWidth;

            // Rows round up; e.g. five children in three columns take two rows, and the height is
            // two cells plus one vertical gap.
            rows = count / columns + (count % columns != 0 ? 1 : 0);
            int parentHeight = rows * itemHeight + (rows > 0 ? rows - 1 : 0) * verticalSpace;

            // Measure each children
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);

                //设置子view布局大小并全局设置行高
                LayoutParams params = view.getLayoutParams();
                // Every child gets the same cell size, written into its LayoutParams and then
                // enforced through exact measure specs.
                params.width = itemWidth;
                params.height = itemHeight;

                view.setLayoutParams(params);
            }
            //这里设置尺寸也会影响布局
            //自定义实现的view onMeasure必须去调用这个方法,只有在调用了这个方法之后view的宽高才会最终确定
            measureChildren(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(parentWidth, parentHeight);
        }

    }
}
