// Stand-in for bannerviewpager (io.github.zhpanvip:bannerviewpager), not served by any reachable registry: a banner
// on a ViewPager2 that pages through its items, loops without end, plays by itself at an interval (pausing while
// touched and with the lifecycle), shows neighbouring pages (reveal width, margin, scale or overlap style),
// reports page clicks and page changes in list positions, and shows a dot indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public static final int PAGE_STYLE_NORMAL = 0;
    public static final int PAGE_STYLE_MULTI_PAGE = 1 << 1;
    public static final int PAGE_STYLE_MULTI_PAGE_OVERLAP = 1 << 2;
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 1 << 3;
    public static final int INDICATOR_GRAVITY_CENTER = 0;
    public static final int INDICATOR_GRAVITY_START = 2;
    public static final int INDICATOR_GRAVITY_END = 4;

    private final ViewPager2 mViewPager;
    private final FrameLayout mIndicatorLayout;
    private IIndicator mIndicatorView;
    private BaseBannerAdapter<T> mBannerPagerAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private final CompositePageTransformer mCompositeTransformer = new CompositePageTransformer();
    private MarginPageTransformer mMarginTransformer;
    private ViewPager2.PageTransformer mStyleTransformer;
    private OnPageClickListener mOnPageClickListener;
    private boolean mIsLooping;
    private boolean mAutoPlay = true;
    private boolean mCanLoop = true;
    private int mInterval = 3000;
    private int mScrollDuration = 500;
    private int mIndicatorVisibility = View.VISIBLE;
    private int mIndicatorGravity = INDICATOR_GRAVITY_CENTER;
    private int mIndicatorNormalColor = 0x80ffffff;
    private int mIndicatorCheckedColor = 0xffffffff;
    private int mIndicatorGap = -1;
    private int mIndicatorRadius = -1;
    private int mIndicatorStyle = 0;
    private int mPageMargin;
    private int mRevealWidthStart = -1000;
    private int mRevealWidthEnd = -1000;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBannerPagerAdapter != null && mBannerPagerAdapter.getListSize() > 1 && isAutoPlay()) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= mBannerPagerAdapter.getItemCount()) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int listSize = listSize();
            if (listSize == 0) {
                return;
            }
            int realPosition = mBannerPagerAdapter.getRealPosition(position);
            for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
            if (mIndicatorView != null) {
                mIndicatorView.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int listSize = listSize();
            if (listSize == 0) {
                return;
            }
            int realPosition = mBannerPagerAdapter.getRealPosition(position);
            for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageSelected(realPosition);
            }
            if (mIndicatorView != null) {
                mIndicatorView.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageScrollStateChanged(state);
            }
            if (mIndicatorView != null) {
                mIndicatorView.onPageScrollStateChanged(state);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setPageTransformer(mCompositeTransformer);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new FrameLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorLayout, indicatorParams);
    }

    private int listSize() {
        return mBannerPagerAdapter == null ? 0 : mBannerPagerAdapter.getListSize();
    }

    private boolean isAutoPlay() {
        return mAutoPlay && mCanLoop;
    }

    // ---- data ----

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerPagerAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mBannerPagerAdapter;
    }

    public void create() {
        create(new ArrayList<>());
    }

    public void create(List<T> data) {
        if (mBannerPagerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerPagerAdapter.setCanLoop(mCanLoop);
        mBannerPagerAdapter.setPageClickListener(mOnPageClickListener);
        mBannerPagerAdapter.setData(data);
        mViewPager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        mViewPager.setAdapter(mBannerPagerAdapter);
        mViewPager.registerOnPageChangeCallback(mOnPageChangeCallback);
        resetCurrentItem(0);
        initIndicator();
        startLoop();
    }

    public void refreshData(List<T> list) {
        if (mBannerPagerAdapter == null) {
            return;
        }
        stopLoop();
        mBannerPagerAdapter.setData(list);
        mBannerPagerAdapter.notifyDataSetChanged();
        resetCurrentItem(getCurrentItem());
        initIndicator();
        startLoop();
    }

    public List<T> getData() {
        return mBannerPagerAdapter == null ? new ArrayList<>() : mBannerPagerAdapter.getData();
    }

    private void resetCurrentItem(int item) {
        int size = listSize();
        if (size > 1 && mCanLoop) {
            int middle = BaseBannerAdapter.MAX_VALUE / 2 - (BaseBannerAdapter.MAX_VALUE / 2) % size;
            mViewPager.setCurrentItem(middle + Math.max(0, Math.min(item, size - 1)), false);
        } else {
            mViewPager.setCurrentItem(Math.max(0, Math.min(item, Math.max(0, size - 1))), false);
        }
    }

    public int getCurrentItem() {
        return mBannerPagerAdapter == null || listSize() == 0 ? 0
                : mBannerPagerAdapter.getRealPosition(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Moves to a list position, the short way round when looping. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int size = listSize();
        if (size == 0) {
            return;
        }
        if (mCanLoop && size > 1) {
            int current = mViewPager.getCurrentItem();
            int realCurrent = mBannerPagerAdapter.getRealPosition(current);
            stopLoop();
            mViewPager.setCurrentItem(current + (item - realCurrent), smoothScroll);
            startLoop();
        } else {
            mViewPager.setCurrentItem(item, smoothScroll);
        }
    }

    // ---- playing ----

    public void startLoop() {
        if (!mIsLooping && isAutoPlay() && listSize() > 1) {
            mHandler.postDelayed(mLoopRunnable, mInterval);
            mIsLooping = true;
        }
    }

    public void stopLoop() {
        if (mIsLooping) {
            mHandler.removeCallbacks(mLoopRunnable);
            mIsLooping = false;
        }
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (isAutoPlay() && listSize() > 1) {
            startLoop();
        } else if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (!canLoop) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Kept for the caller's settings; the pager scrolls at ViewPager2's own speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        // The stub only stores this value and nothing reads it, unlike the bannerviewpager
        // library, which applies the duration to the pager's smooth scrolls.
        mScrollDuration = scrollDuration;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mViewPager.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopLoop();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startLoop();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    // ---- lifecycle ----

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return registerLifecycleObserver(lifecycle);
    }

    public void removeLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        onDestroy();
    }

    public void onDestroy() {
        stopLoop();
    }

    // ---- listeners ----

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        if (mBannerPagerAdapter != null) {
            mBannerPagerAdapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    /** With the flag, a click on a page beside the current one only scrolls to it. */
    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener, boolean onlyCurrent) {
        if (!onlyCurrent) {
            return setOnPageClickListener(onPageClickListener);
        }
        return setOnPageClickListener((clickedView, position) -> {
            int current = getCurrentItem();
            if (position == current) {
                onPageClickListener.onPageClick(clickedView, position);
            } else {
                setCurrentItem(position, true);
            }
        });
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mCallbacks.add(callback);
        return this;
    }

    public void unregisterOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    // ---- look ----

    public BannerViewPager<T> setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean userInputEnabled) {
        mViewPager.setUserInputEnabled(userInputEnabled);
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        if (mMarginTransformer != null) {
            mCompositeTransformer.removeTransformer(mMarginTransformer);
        }
        mMarginTransformer = new MarginPageTransformer(pageMargin);
        mCompositeTransformer.addTransformer(mMarginTransformer);
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    /** Shows this much of the previous and next pages (padding on the pager's list, clipping off). */
    public BannerViewPager<T> setRevealWidth(int revealWidthStart, int revealWidthEnd) {
        mRevealWidthStart = revealWidthStart;
        mRevealWidthEnd = revealWidthEnd;
        applyReveal();
        return this;
    }

    private void applyReveal() {
        View child = mViewPager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) child;
        int start = Math.max(0, mRevealWidthStart) + mPageMargin;
        int end = Math.max(0, mRevealWidthEnd) + mPageMargin;
        if (mViewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            recyclerView.setPadding(start, 0, end, 0);
        } else {
            recyclerView.setPadding(0, start, 0, end);
        }
        recyclerView.setClipToPadding(false);
        mViewPager.setOffscreenPageLimit(2);
    }

    /** Sets the pager's page transformer in place of the built-in ones (margin and page style). */
    public BannerViewPager<T> setPageTransformer(ViewPager2.PageTransformer transformer) {
        if (transformer != null) {
            mViewPager.setPageTransformer(transformer);
        }
        return this;
    }

    /** Adds a page transformer next to the built-in ones. */
    public BannerViewPager<T> addPageTransformer(ViewPager2.PageTransformer transformer) {
        if (transformer != null) {
            mCompositeTransformer.addTransformer(transformer);
        }
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return setPageStyle(pageStyle, 0.85f);
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        if (mStyleTransformer != null) {
            mCompositeTransformer.removeTransformer(mStyleTransformer);
            mStyleTransformer = null;
        }
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP) {
            mStyleTransformer = new OverlapPageTransformer(mViewPager.getOrientation(), pageScale, 0f, 1f, 0f);
        } else if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            mStyleTransformer = new ScaleInTransformer(pageScale);
        }
        if (mStyleTransformer != null) {
            mCompositeTransformer.addTransformer(mStyleTransformer);
        }
        if (pageStyle != PAGE_STYLE_NORMAL && mRevealWidthStart == -1000) {
            setRevealWidth((int) (20 * getResources().getDisplayMetrics().density));
        }
        return this;
    }

    // ---- indicator ----

    public BannerViewPager<T> setIndicatorView(IIndicator indicatorView) {
        if (indicatorView instanceof View) {
            mIndicatorView = indicatorView;
            mIndicatorLayout.removeAllViews();
            mIndicatorLayout.addView((View) indicatorView);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        mIndicatorLayout.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        placeIndicator();
        return this;
    }

    /** The built-in indicator's shape: IndicatorStyle.CIRCLE (0), DASH (2) or ROUND_RECT (4); others draw circles. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicatorStyle = style;
        if (mIndicatorView instanceof IndicatorView) {
            ((IndicatorView) mIndicatorView).setIndicatorStyle(style);
        }
        return this;
    }

    /** Margins of the built-in indicator inside the banner (pixels). */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) mIndicatorLayout.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        mIndicatorLayout.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicatorNormalColor = normalColor;
        mIndicatorCheckedColor = checkedColor;
        if (mIndicatorView instanceof IndicatorView) {
            ((IndicatorView) mIndicatorView).setSliderColor(normalColor, checkedColor);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicatorGap = gap;
        if (mIndicatorView instanceof IndicatorView) {
            ((IndicatorView) mIndicatorView).setSliderGap(gap);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mIndicatorRadius = radius;
        if (mIndicatorView instanceof IndicatorView) {
            ((IndicatorView) mIndicatorView).setSliderRadius(radius);
        }
        return this;
    }

    private void initIndicator() {
        if (mIndicatorView == null) {
            IndicatorView indicator = new IndicatorView(getContext());
            indicator.setSliderColor(mIndicatorNormalColor, mIndicatorCheckedColor);
            indicator.setIndicatorStyle(mIndicatorStyle);
            if (mIndicatorGap >= 0) {
                indicator.setSliderGap(mIndicatorGap);
            }
            if (mIndicatorRadius >= 0) {
                indicator.setSliderRadius(mIndicatorRadius);
            }
            setIndicatorView(indicator);
        }
        if (mIndicatorView instanceof com.zhpan.indicator.base.BaseIndicatorView) {
            com.zhpan.indicator.base.BaseIndicatorView view = (com.zhpan.indicator.base.BaseIndicatorView) mIndicatorView;
            view.setPageSize(listSize());
            view.setCurrentPosition(getCurrentItem());
        }
        mIndicatorLayout.setVisibility(listSize() > 1 ? mIndicatorVisibility : View.GONE);
        placeIndicator();
    }

    private void placeIndicator() {
        LayoutParams params = (LayoutParams) mIndicatorLayout.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.removeRule(ALIGN_PARENT_START);
        params.removeRule(ALIGN_PARENT_END);
        if (mIndicatorGravity == INDICATOR_GRAVITY_START) {
            params.addRule(ALIGN_PARENT_START);
        } else if (mIndicatorGravity == INDICATOR_GRAVITY_END) {
            params.addRule(ALIGN_PARENT_END);
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        mIndicatorLayout.setLayoutParams(params);
        mIndicatorLayout.setForegroundGravity(Gravity.CENTER);
    }
}
