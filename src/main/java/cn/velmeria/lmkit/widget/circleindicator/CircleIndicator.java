package cn.velmeria.lmkit.widget.circleindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.widget.circleindicator.holder.ShapeHolder;

/**
 * A row of dots for a ViewPager, with one more dot moving over them to the current page. The
 * dots' size, spacing, colors, gravity and mode come from the ci_* attributes.
 */
public class CircleIndicator extends View {

    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    public enum Mode {
        /** the moving dot is drawn over the others and follows the scroll */
        INSIDE,
        /** the moving dot is drawn beside the others' row and follows the scroll */
        OUTSIDE,
        /** the moving dot jumps to a page once it is selected */
        SOLO
    }

    protected ViewPager viewPager;
    protected final List<ShapeHolder> tabItems = new ArrayList<>();
    protected ShapeHolder movingItem;

    private int mCurItemPosition;
    private float mCurItemPositionOffset;

    protected float mIndicatorRadius;
    protected float mIndicatorMargin;
    protected int mIndicatorBackground;
    protected int mIndicatorSelectedBackground;
    protected Gravity mIndicatorLayoutGravity;
    protected Mode mIndicatorMode;

    private static final int DEFAULT_INDICATOR_RADIUS = 10;
    private static final int DEFAULT_INDICATOR_MARGIN = 40;
    private static final int DEFAULT_INDICATOR_BACKGROUND = Color.BLUE;
    private static final int DEFAULT_INDICATOR_SELECTED_BACKGROUND = Color.RED;
    private static final int DEFAULT_INDICATOR_LAYOUT_GRAVITY = Gravity.CENTER.ordinal();
    private static final int DEFAULT_INDICATOR_MODE = Mode.SOLO.ordinal();

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        try {
            mIndicatorRadius = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_radius, DEFAULT_INDICATOR_RADIUS);
            mIndicatorMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, DEFAULT_INDICATOR_MARGIN);
            mIndicatorBackground = a.getColor(R.styleable.CircleIndicator_ci_background, DEFAULT_INDICATOR_BACKGROUND);
            mIndicatorSelectedBackground = a.getColor(R.styleable.CircleIndicator_ci_selected_background,
                    DEFAULT_INDICATOR_SELECTED_BACKGROUND);
            int gravity = a.getInt(R.styleable.CircleIndicator_ci_gravity, DEFAULT_INDICATOR_LAYOUT_GRAVITY);
            mIndicatorLayoutGravity = Gravity.values()[Math.max(0, Math.min(gravity, Gravity.values().length - 1))];
            int mode = a.getInt(R.styleable.CircleIndicator_ci_mode, DEFAULT_INDICATOR_MODE);
            mIndicatorMode = Mode.values()[Math.max(0, Math.min(mode, Mode.values().length - 1))];
        } finally {
            a.recycle();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        mCurItemPosition = viewPager.getCurrentItem();
        mCurItemPositionOffset = 0;
        tabItems.clear();
        createTabItems();
        createMovingItem();
        setUpListener();
        requestLayout();
        invalidate();
    }

    protected void setUpListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicatorMode != Mode.SOLO) {
                    trigger(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicatorMode == Mode.SOLO) {
                    trigger(position, 0);
                }
            }
        });
    }

    /** Moves the moving dot to the page (and the part of the next one scrolled to). */
    protected void trigger(int position, float positionOffset) {
        mCurItemPosition = position;
        mCurItemPositionOffset = positionOffset;
        requestLayout();
        invalidate();
    }

    protected void createTabItems() {
        int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        for (int i = 0; i < count; i++) {
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            ShapeHolder tabItem = new ShapeHolder(drawable);
            Paint paint = drawable.getPaint();
            paint.setColor(mIndicatorBackground);
            paint.setAntiAlias(true);
            tabItem.setPaint(paint);
            tabItems.add(tabItem);
        }
    }

    private void createMovingItem() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        movingItem = new ShapeHolder(drawable);
        Paint paint = drawable.getPaint();
        paint.setColor(mIndicatorSelectedBackground);
        paint.setAntiAlias(true);
        switch (mIndicatorMode) {
            case INSIDE:
                paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_ATOP));
                break;
            case OUTSIDE:
                paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OVER));
                break;
            default:
                paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
                break;
        }
        movingItem.setPaint(paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        layoutTabItems(width, height);
        layoutMovingItem(mCurItemPosition, mCurItemPositionOffset);
    }

    private void layoutTabItems(int containerWidth, int containerHeight) {
        if (tabItems.isEmpty()) {
            return;
        }
        float yCoordinate = containerHeight * 0.5f;
        float startPosition = startDrawPosition(containerWidth);
        for (int i = 0; i < tabItems.size(); i++) {
            ShapeHolder item = tabItems.get(i);
            item.resizeShape(2 * mIndicatorRadius, 2 * mIndicatorRadius);
            item.setY(yCoordinate - mIndicatorRadius);
            float x = startPosition + (mIndicatorMargin + mIndicatorRadius * 2) * i;
            item.setX(x);
        }
    }

    private float startDrawPosition(int containerWidth) {
        if (mIndicatorLayoutGravity == Gravity.LEFT) {
            return 0;
        }
        float tabItemsLength = tabItems.size() * (2 * mIndicatorRadius + mIndicatorMargin) - mIndicatorMargin;
        if (containerWidth < tabItemsLength) {
            return 0;
        }
        if (mIndicatorLayoutGravity == Gravity.CENTER) {
            return (containerWidth - tabItemsLength) / 2;
        }
        return containerWidth - tabItemsLength;
    }

    private void layoutMovingItem(int position, float positionOffset) {
        if (movingItem == null || tabItems.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(position, tabItems.size() - 1));
        ShapeHolder item = tabItems.get(index);
        movingItem.resizeShape(item.getWidth(), item.getHeight());
        float x = item.getX() + (mIndicatorMargin + mIndicatorRadius * 2) * positionOffset;
        movingItem.setX(x);
        movingItem.setY(item.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (ShapeHolder item : tabItems) {
            drawItem(canvas, item);
        }
        if (movingItem != null) {
            drawItem(canvas, movingItem);
        }
        canvas.restoreToCount(sc);
    }

    private void drawItem(Canvas canvas, ShapeHolder shapeHolder) {
        canvas.save();
        canvas.translate(shapeHolder.getX(), shapeHolder.getY());
        shapeHolder.getShape().draw(canvas);
        canvas.restore();
    }
}
