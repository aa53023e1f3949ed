/*
 * Draws a row of rounded dots for a ViewPager and highlights the one for the current page.
 * attachViewPager registers this view as the pager's page change listener, derives the dot count
 * from the adapter and selects the starting page. onPageSelected then maps each pager position to
 * a dot index and redraws. onMeasure and onDraw both size the highlighted dot through
 * selectedDotWidth, so a subclass that widens it changes both the measured width and the drawing.
 */
package common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.ui.ViewHelper;

/**
 * The page dots under a banner ViewPager. In a looping banner the pager holds one extra page at
 * each end (positions 0 and count + 1 repeat the last and the first page), so page 1 is dot 0.
 */
public class BannerIndicatorView extends View implements ViewPager.OnPageChangeListener {

    /**
     * One paint serves every dot; onDraw sets its colour per dot.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int dotCount;
    protected int selected;
    protected final float dotSize;
    protected final float dotGap;
    private boolean loop;
    private ViewPager viewPager;

    public BannerIndicatorView(Context context) {
        this(context, null);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dotSize is both the dot height and the width of an unselected dot, and onDraw rounds
        // corners by half of it, so plain dots are circles.
        dotSize = ViewHelper.dp2px(context, 6);
        dotGap = ViewHelper.dp2px(context, 6);
    }

    /**
     * Follows the pager from now on; position is the pager's current item.
     */
    public void attachViewPager(ViewPager pager, int position, boolean loop) {
        // Leaves the earlier pager first, so only one pager drives the selection.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        this.loop = loop;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With looping, an adapter of 7 pages gives 5 dots; Math.max keeps a count under 2 from
        // going negative.
        dotCount = loop ? Math.max(0, count - 2) : count;
        pager.addOnPageChangeListener(this);
        // The starting page goes through the same mapping as later page changes; requestLayout
        // follows because a new dot count changes the measured width.
        onPageSelected(position);
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        // Without dots there is nothing to select, and the modulo below would divide by zero.
        if (dotCount <= 0) {
            return;
        }
        // Java's % keeps the sign of the dividend, so the double modulo is needed: with loop and 5
        // dots, position 0 gives index -1, and ((-1 % 5) + 5) % 5 = 4, the last dot; position 6
        // gives index 5, which maps to 0.
        int index = loop ? position - 1 : position;
        // The extra end pages show the dot of the page they repeat.
        selected = ((index % dotCount) + dotCount) % dotCount;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Hook for subclasses; here the selected dot has the plain size and differs only in colour.
     */
    protected float selectedDotWidth() {
        return dotSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With dots of 6dp and gaps of 6dp, 5 dots measure 4 × 12 + 6 = 54dp; Math.ceil keeps a
        // fractional pixel from being cut off, and resolveSize fits the result to the parent's
        // spec.
        float width = dotCount <= 0 ? 0 : (dotCount - 1) * (dotSize + dotGap) + selectedDotWidth();
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft();
        float top = getPaddingTop();
        float radius = dotSize / 2f;
        for (int i = 0; i < dotCount; i++) {
            boolean isSelected = i == selected;
            float width = isSelected ? selectedDotWidth() : dotSize;
            // The selected dot is opaque white, the others white at about half alpha.
            paint.setColor(isSelected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawRoundRect(x, top, x + width, top + dotSize, radius, radius, paint);
            // Steps by the drawn width, so the dots after a wider selected one move right.
            x += width + dotGap;
        }
    }
}
