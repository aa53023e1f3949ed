// Stand-in for viewpagerindicator (io.github.zhpanvip:viewpagerindicator), not served by any reachable registry: the base of the indicator
// views, keeping the page count, the current page and the scroll progress; subclasses draw.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class BaseIndicatorView extends View implements IIndicator {
    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private ViewPager mViewPager;
    private ViewPager2 mViewPager2;

    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            BaseIndicatorView.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            BaseIndicatorView.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            BaseIndicatorView.this.onPageScrollStateChanged(state);
        }
    };

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        notifyDataChanged();
    }

    public void setupWithViewPager(ViewPager2 viewPager2) {
        mViewPager2 = viewPager2;
        notifyDataChanged();
    }

    @Override
    public void notifyDataChanged() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.addOnPageChangeListener(this);
            if (mViewPager.getAdapter() != null) {
                pageSize = mViewPager.getAdapter().getCount();
            }
        } else if (mViewPager2 != null) {
            mViewPager2.unregisterOnPageChangeCallback(mPageChangeCallback);
            mViewPager2.registerOnPageChangeCallback(mPageChangeCallback);
            if (mViewPager2.getAdapter() != null) {
                pageSize = mViewPager2.getAdapter().getItemCount();
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageSize > 0) {
            currentPosition = position % pageSize;
            slideProgress = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageSize > 0) {
            currentPosition = position % pageSize;
            slideProgress = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
