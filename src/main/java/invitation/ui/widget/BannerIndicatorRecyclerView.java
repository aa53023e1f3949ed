/*
 * Draws a horizontal row of banner indicator dots, one ImageView per indicator, and highlights the
 * current one. The constructor reads XML attributes, turns the two drawables into bitmaps and
 * falls back to plain circles in the configured colors. Child views are created lazily on the
 * first draw, and onMeasure sizes the row from the normal bitmap's size plus the spacing.
 * setIndicatorState swaps the selected bitmap onto one child and the normal bitmap onto the rest,
 * shifting the index when loop mode is on.
 */
package invitation.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import logging.Logger2;

public class BannerIndicatorRecyclerView extends LinearLayout {

    /**
     * Controls both how many children dispatchDraw creates and the measured width.
     */
    private int indicatorCount = 0;
    private int currentIndex = 0;

    private Bitmap normalBitmap;
    private Bitmap selectBitmap;

    /**
     * Taken from the normal bitmap only, so a selected bitmap of another size is not allowed for
     * in measuring.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * ARGB: 0x40 alpha is 64/255, about 25% opaque white; the selected default is fully opaque
     * white.
     */
    private int normalColor = 0x40ffffff;
    private int selectColor = 0xFFFFFFFF;

    private int indicatorRadius;
    private int indicatorInterval;

    private boolean loopEnabled = false;

    public BannerIndicatorRecyclerView(Context context) {
        this(context, null);
    }

    public BannerIndicatorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicatorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorView);
        // Drawables come from XML attributes. Missing or sizeless ones are replaced with circles drawn in
        // initBitmaps.
        normalBitmap = toBitmap(array.getDrawable(R.styleable.BannerIndicatorView_normalDrawable));
        selectBitmap = toBitmap(array.getDrawable(R.styleable.BannerIndicatorView_selectDrawable));
        // Defaults are 8dp between dots and a 3.5dp radius for fallback circles.
        indicatorInterval = array.getDimensionPixelOffset(R.styleable.BannerIndicatorView_indicatorInterval, ViewHelper.dp2px(context, 8));
        normalColor = array.getColor(R.styleable.BannerIndicatorView_normalColor, normalColor);
        selectColor = array.getColor(R.styleable.BannerIndicatorView_selectColor, selectColor);
        indicatorRadius = array.getDimensionPixelOffset(R.styleable.BannerIndicatorView_indicatorRadius, ViewHelper.dp2px(context, 3.5f));

        // All attribute reads happen before recycle; the array cannot be read after it.
        array.recycle();

        // Must run after radius and colors are read, because fallback circles are drawn from them.
        initBitmaps();
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;

        // A BitmapDrawable hands back its own bitmap without redrawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are drawn at their intrinsic size. Drawables without an intrinsic size
        // (for example -1) give null, so a circle is drawn in initBitmaps instead.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) return null;
        // ARGB_8888 keeps transparency so non-rectangular drawables stay see-through around their
        // shape.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void initBitmaps() {
        if (normalBitmap == null) {
            normalBitmap = createCircleBitmap(normalColor);
        }

        if (selectBitmap == null) {
            selectBitmap = createCircleBitmap(selectColor);
        }

        // Example: a 7px radius gives a 14x14 circle, so each item measures 14x14.
        itemWidth = normalBitmap.getWidth();
        itemHeight = normalBitmap.getHeight();
        Logger2.info("BannerIndicatorView", "init() ==> mWidth:" + itemWidth + " mHeight:" + itemHeight);
    }

    private Bitmap createCircleBitmap(int color) {
        // The bitmap side is twice the radius, so a radius of 0 gives a zero-size bitmap, which
        // Bitmap.createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(indicatorRadius * 2, indicatorRadius * 2, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        Canvas canvas = new Canvas(bitmap);
        // Centered at (r, r) with radius r, the circle touches all four bitmap edges.
        canvas.drawCircle(indicatorRadius, indicatorRadius, indicatorRadius, paint);
        return bitmap;
    }

    private View createIndicatorView() {
        ImageView view = new ImageView(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        // The MATCH_PARENT values are replaced by the bitmap size, so each dot is laid out at its
        // bitmap's pixel size.
        params.width = normalBitmap.getWidth();
        params.height = normalBitmap.getHeight();
        // Every dot, including the last, gets the right margin, matching onMeasure, which counts
        // one interval per indicator.
        params.rightMargin = indicatorInterval;

        view.setImageBitmap(normalBitmap);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Effectively runs only when there are no children and indicatorCount is above zero, so
        // children are built once and a later count change does not rebuild them.
        if (getChildCount() < indicatorCount && getChildCount() == 0) {
            for (int i = 0; i < indicatorCount; i++) {
                addView(createIndicatorView());
            }
            // Newly built children start all normal, so the stored index is applied to them right
            // away.
            setIndicatorState(currentIndex);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        if (widthMode != MeasureSpec.EXACTLY) {
            // Example: items 14px wide, 16px interval and 5 indicators give (14 + 16) * 5 = 150px.
            width = (itemWidth + indicatorInterval) * indicatorCount;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = itemHeight;
        }

        setMeasuredDimension(width, height);
    }

    public void setIndicatorState(int index) {
        // In loop mode the index is shifted back by one and wrapped around
        if (loopEnabled) {
            // With 3 indicators in loop mode, index 0 maps to 2, 1 to 0, 3 to 2 and 4 to 0.
            if (--index < 0) {
                index = indicatorCount - 1;
            } else if (index > indicatorCount - 1) {
                index = 0;
            }
        }

        // An index outside 0..childCount-1 leaves every dot on the normal bitmap.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == index) {
                ((ImageView) getChildAt(i)).setImageBitmap(selectBitmap);
            } else {
                ((ImageView) getChildAt(i)).setImageBitmap(normalBitmap);
            }
        }
    }
}
