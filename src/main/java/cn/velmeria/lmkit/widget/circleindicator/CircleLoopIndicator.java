/*
 * Draws one dot per real page of a looping ViewPager whose adapter adds one extra page at each end
 * of its real pages. Pager positions are translated to dot indices before they reach the parent's
 * trigger. Both dot creation and position translation read the pager's adapter, so an adapter must
 * be set first.
 */
package cn.velmeria.lmkit.widget.circleindicator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.widget.circleindicator.holder.ShapeHolder;

public class CircleLoopIndicator extends CircleIndicator {

    /**
     * Number of dots. A value of 1 also marks a single-page adapter whose positions are passed on
     * untranslated.
     */
    private int viewCount = 0;

    public CircleLoopIndicator(Context context) {
        super(context);
    }

    public CircleLoopIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleLoopIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void createTabItems() {
        // An adapter with one page gets one dot. Otherwise the two end pages are not counted, so 5
        // pages give 3 dots and 2 pages give none.
        if (viewPager.getAdapter().getCount() == 1) {
            viewCount = 1;
        } else {
            viewCount = viewPager.getAdapter().getCount() - 2;

        }
        for (int i = 0; i < viewCount; ++i) {
            final ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            final ShapeHolder tabItem = new ShapeHolder(drawable);

            Paint paint = drawable.getPaint();
            paint.setColor(mIndicatorBackground);
            paint.setAntiAlias(true);
            tabItem.setPaint(paint);

            tabItems.add(tabItem);
        }
    }

    @Override
    protected void setUpListener() {
        // Outside SOLO mode the dots follow the scroll offset. In SOLO mode they move only when a
        // page is selected, with offset 0.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mIndicatorMode != Mode.SOLO) {
                    trigger(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mIndicatorMode == Mode.SOLO) {
                    trigger(position, 0);
                }
            }

        });
    }

    @Override
    protected void trigger(int position, float positionOffset) {
        // With 5 pages, position 0 (the leading extra page) maps to dot 2, position 4 (the
        // trailing one) maps to dot 0, and position 2 maps to dot 1.
        if (viewCount != 1) {

            if (position == 0) {
                position = viewPager.getAdapter().getCount() - 3;

            } else if (position == viewPager.getAdapter().getCount() - 1) {
                position = 0;

            } else {
                position = position - 1;

            }

        }

        super.trigger(position, positionOffset);
    }
}
