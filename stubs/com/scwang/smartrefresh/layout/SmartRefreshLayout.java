// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by any reachable
// registry: a layout of a header, a content view and a footer. Pulling the content down past the header's height
// and letting go refreshes (OnRefreshListener) until finishRefresh(); pulling it up past the footer, or scrolling a
// list to its end with auto load on, loads more (OnLoadMoreListener) until finishLoadMore(). Headers and footers
// hear every move and state through RefreshInternal; the kernel lets them steer the layout.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected int mSpinner;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected boolean mHeaderHeightSet;
    protected boolean mFooterHeightSet;
    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterTriggerRate = 1f;
    protected int mReboundDuration = 300;
    protected int mFloorDuration = 300;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator(2f);

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore;
    protected boolean mManualLoadMore;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableFooterTranslationContent = true;
    protected boolean mManualHeaderTranslationContent;
    protected boolean mEnableOverScrollDrag;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mDisableContentWhenRefresh;
    protected boolean mDisableContentWhenLoading;
    protected boolean mFooterNoMoreData;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected int[] mPrimaryColors;
    protected ValueAnimator reboundAnimator;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private float mLastTouchY;
    private int mTouchSpinner;
    private boolean mIsBeingDragged;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;
    private int mHeaderBackgroundColor;
    private final Paint mPaint = new Paint();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Only ViewGroup reads attrs here, so the srl* XML attributes (heights, rates, enable flags,
     * colours) have no effect in this stub, whereas the library reads them in its constructor.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                if (!mManualLoadMore) {
                    mEnableLoadMore = true;
                }
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshContent != null) {
            mRefreshContent.bringToFront();
            watchContentEnd(mRefreshContent);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mRefreshContent == null && !(child instanceof RefreshInternal) && isLaidOut()) {
            mRefreshContent = child;
            watchContentEnd(child);
        }
    }

    private void watchContentEnd(View content) {
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        onContentScrolledToEnd();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        onContentScrolledToEnd();
                    }
                }
            });
        }
    }

    private void onContentScrolledToEnd() {
        if (mEnableLoadMore && mEnableAutoLoadMore && !mFooterNoMoreData && mState == RefreshState.None
                && mRefreshFooter != null && mRefreshContent != null && !mRefreshContent.canScrollVertically(1)) {
            setStateLoading();
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        if (mRefreshContent != null) {
            LayoutParams lp = (LayoutParams) mRefreshContent.getLayoutParams();
            mRefreshContent.measure(
                    getChildMeasureSpec(widthMeasureSpec, paddingH + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin, lp.height));
            contentWidth = mRefreshContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mRefreshContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mRefreshHeader != null) {
            mHeaderHeight = measureInternal(mRefreshHeader.getView(), width, mHeaderHeight, mHeaderHeightSet);
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            }
        }
        if (mRefreshFooter != null) {
            mFooterHeight = measureInternal(mRefreshFooter.getView(), width, mFooterHeight, mFooterHeightSet);
            if (!mFooterInitialized) {
                mFooterInitialized = true;
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                mRefreshFooter.setNoMoreData(mFooterNoMoreData);
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + paddingH, widthMeasureSpec),
                resolveSize(contentHeight + paddingV, heightMeasureSpec));
    }

    private int measureInternal(View view, int width, int height, boolean heightSet) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int measured = height;
        if (!heightSet && lp != null && lp.height > 0) {
            measured = lp.height;
        } else if (!heightSet && lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (view.getMeasuredHeight() > 0) {
                measured = view.getMeasuredHeight();
            }
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measured, MeasureSpec.EXACTLY));
        return measured;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l;
        if (mRefreshContent != null) {
            LayoutParams lp = (LayoutParams) mRefreshContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mRefreshContent.layout(cl, ct, cl + mRefreshContent.getMeasuredWidth(), ct + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            if (isFixed(mRefreshHeader)) {
                header.layout(0, top, width, top + mHeaderHeight);
            } else {
                header.layout(0, top - mHeaderHeight, width, top);
            }
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int bottom = b - t - getPaddingBottom();
            if (isFixed(mRefreshFooter)) {
                footer.layout(0, bottom - mFooterHeight, width, bottom);
            } else {
                footer.layout(0, bottom, width, bottom + mFooterHeight);
            }
        }
        applySpinner();
    }

    private static boolean isFixed(RefreshInternal internal) {
        SpinnerStyle style = internal.getSpinnerStyle();
        return style == SpinnerStyle.FixedBehind || style == SpinnerStyle.FixedFront || style == SpinnerStyle.MatchLayout;
    }

    private void applySpinner() {
        if (mRefreshContent != null) {
            boolean translate = mSpinner > 0 ? mEnableHeaderTranslationContent : mSpinner < 0 && mEnableFooterTranslationContent;
            mRefreshContent.setTranslationY(translate ? mSpinner : 0);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(isFixed(mRefreshHeader) ? 0 : Math.max(0, mSpinner));
            mRefreshHeader.getView().setVisibility(mSpinner > 0 || mState.isHeader ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(isFixed(mRefreshFooter) ? 0 : Math.min(0, mSpinner));
            mRefreshFooter.getView().setVisibility(mSpinner < 0 || mState.isFooter ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mHeaderBackgroundColor != 0 && mSpinner > 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    // ---- touch ----

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshHeader != null && mRefreshContent != null
                && !mRefreshContent.canScrollVertically(-1)
                && (mState == RefreshState.None || mState == RefreshState.Refreshing);
    }

    private boolean canPullUp() {
        return (mEnableLoadMore || mEnableOverScrollDrag) && mRefreshFooter != null && mRefreshContent != null
                && !mRefreshContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mRefreshContent.canScrollVertically(-1))
                && (mState == RefreshState.None || mState == RefreshState.Loading);
    }

    /**
     * Drags are taken only by intercepting touches here. The library also implements nested
     * scrolling, so it can take a drag from a nested scrolling child, which this stub cannot.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = mLastTouchY = ev.getY();
                mIsBeingDragged = false;
                if (reboundAnimator != null && reboundAnimator.isRunning() && !mState.isFinishing) {
                    reboundAnimator.cancel();
                    mTouchSpinner = mSpinner;
                    mIsBeingDragged = mSpinner != 0;
                }
                mTouchSpinner = mSpinner;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mTouchX;
                float dy = ev.getY() - mTouchY;
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if ((dy > 0 && (canPullDown() || mSpinner < 0)) || (dy < 0 && (canPullUp() || mSpinner > 0))) {
                        mIsBeingDragged = true;
                        mTouchY = ev.getY();
                        mTouchSpinner = mSpinner;
                        if (mState == RefreshState.None) {
                            setState(dy > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mIsBeingDragged || canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                int spinner = (int) (mTouchSpinner + (ev.getY() - mTouchY) * mDragRate);
                if (mTouchSpinner >= 0 && spinner < 0 && !canPullUp()) {
                    spinner = 0;
                } else if (mTouchSpinner <= 0 && spinner > 0 && !canPullDown()) {
                    spinner = 0;
                }
                spinner = Math.max(-(int) (mFooterHeight * mFooterMaxDragRate),
                        Math.min((int) (mHeaderHeight * mHeaderMaxDragRate), spinner));
                if (spinner > 0 && mState == RefreshState.PullUpToLoad) {
                    setState(RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && mState == RefreshState.PullDownToRefresh) {
                    setState(RefreshState.PullUpToLoad);
                }
                moveSpinner(spinner, true);
                mLastTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Where the layout goes when the finger is lifted. */
    protected void overSpinner() {
        switch (mState) {
            case ReleaseToRefresh:
                setStateRefreshing(true);
                break;
            case ReleaseToLoad:
                setStateLoading();
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                animSpinner(0, RefreshState.None);
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                animSpinner(0, RefreshState.None);
                break;
            case Refreshing:
                animSpinner(mSpinner > mHeaderHeight / 2 ? mHeaderHeight : 0, null);
                break;
            case Loading:
                animSpinner(mSpinner < -mFooterHeight / 2 ? -mFooterHeight : 0, null);
                break;
            default:
                animSpinner(0, mState == RefreshState.None ? null : RefreshState.None);
                break;
        }
    }

    /** Sets the offset of the content and tells the header or footer. */
    protected void moveSpinner(int spinner, boolean isDragging) {
        if (mSpinner == spinner && !isDragging) {
            return;
        }
        mSpinner = spinner;
        if (isDragging && mState.isDragging) {
            if (mState.isHeader && spinner > mHeaderHeight * mHeaderTriggerRate) {
                setState(RefreshState.ReleaseToRefresh);
            } else if (mState.isHeader && spinner <= mHeaderHeight * mHeaderTriggerRate && mState != RefreshState.PullDownToRefresh) {
                setState(RefreshState.PullDownToRefresh);
            } else if (mState.isFooter && -spinner > mFooterHeight * mFooterTriggerRate && !mFooterNoMoreData) {
                setState(RefreshState.ReleaseToLoad);
            } else if (mState.isFooter && (-spinner <= mFooterHeight * mFooterTriggerRate || mFooterNoMoreData)
                    && mState != RefreshState.PullUpToLoad) {
                setState(RefreshState.PullUpToLoad);
            }
        }
        applySpinner();
        if (mRefreshHeader != null && spinner >= 0) {
            int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
            mRefreshHeader.onMoving(isDragging, spinner / (float) Math.max(1, mHeaderHeight), spinner, mHeaderHeight, maxDrag);
        }
        if (mRefreshFooter != null && spinner <= 0) {
            int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
            mRefreshFooter.onMoving(isDragging, -spinner / (float) Math.max(1, mFooterHeight), -spinner, mFooterHeight, maxDrag);
        }
    }

    protected ValueAnimator animSpinner(int endSpinner, RefreshState endState) {
        return animSpinner(endSpinner, 0, mReboundInterpolator, mReboundDuration, endState);
    }

    /** Animates the offset to endSpinner after startDelay ms, over duration ms. */
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        return animSpinner(endSpinner, startDelay, interpolator, duration, null);
    }

    private ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration,
                                      RefreshState endState) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        if (mSpinner == endSpinner) {
            reboundAnimator = null;
            if (endState != null) {
                setState(endState);
            }
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animation) {
                    reboundAnimator = null;
                }
                if (!canceled && endState != null) {
                    setState(endState);
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
        return animator;
    }

    protected void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
        applySpinner();
    }

    protected void setStateRefreshing(boolean notify) {
        setState(RefreshState.RefreshReleased);
        int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, maxDrag);
        }
        ValueAnimator animator = animSpinner(mHeaderHeight, RefreshState.Refreshing);
        Runnable start = () -> {
            if (mState != RefreshState.Refreshing) {
                setState(RefreshState.Refreshing);
            }
            if (mRefreshHeader != null) {
                mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag);
            }
            if (notify && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        };
        if (animator == null) {
            start.run();
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    start.run();
                }
            });
        }
    }

    protected void setStateLoading() {
        setState(RefreshState.LoadReleased);
        int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, maxDrag);
        }
        ValueAnimator animator = animSpinner(-mFooterHeight, RefreshState.Loading);
        Runnable start = () -> {
            if (mState != RefreshState.Loading) {
                setState(RefreshState.Loading);
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.onStartAnimator(this, mFooterHeight, maxDrag);
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        };
        if (animator == null) {
            start.run();
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    start.run();
                }
            });
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = (int) (dp * getResources().getDisplayMetrics().density);
        mHeaderHeightSet = true;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        mFooterHeight = (int) (dp * getResources().getDisplayMetrics().density);
        mFooterHeightSet = true;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setReboundInterpolator(Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        if (header != null) {
            View view = header.getView();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, 0, lp instanceof LayoutParams ? lp : new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterInitialized = false;
        if (!mManualLoadMore) {
            mEnableLoadMore = footer != null;
        }
        if (footer != null) {
            View view = footer.getView();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, 0, lp instanceof LayoutParams ? lp : new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        mManualHeaderTranslationContent = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored only and read nowhere in this stub. The library uses it to bounce the content
        // back after a fling past its edge.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        // Stored only. The library stops touches from reaching the content while a refresh runs.
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        // Stored only. The library stops touches from reaching the content while loading runs.
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        if (listener != null && mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Closes with no delay. The library's no-argument form waits until the refresh has stayed
        // open for a minimum time.
        return finishRefresh(0, true, null);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, null);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.Refreshing && mRefreshHeader != null) {
                setState(RefreshState.RefreshFinish);
                int duration = mRefreshHeader.onFinish(this, success);
                if (noMoreData != null) {
                    setNoMoreData(noMoreData);
                }
                animSpinner(0, Math.max(0, duration), mReboundInterpolator, mReboundDuration, RefreshState.None);
            } else {
                if (noMoreData != null) {
                    setNoMoreData(noMoreData);
                }
                if (mState.isHeader) {
                    animSpinner(0, RefreshState.None);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // Closes with no delay. The library's no-argument form waits until loading has stayed open
        // for a minimum time.
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.Loading && mRefreshFooter != null) {
                setState(RefreshState.LoadFinish);
                int duration = mRefreshFooter.onFinish(this, success);
                if (noMoreData) {
                    setNoMoreData(true);
                }
                if (mEnableScrollContentWhenLoaded && mRefreshContent != null && success) {
                    mRefreshContent.scrollBy(0, mFooterHeight);
                }
                animSpinner(0, Math.max(0, duration), mReboundInterpolator, mReboundDuration, RefreshState.None);
            } else {
                if (noMoreData) {
                    setNoMoreData(true);
                }
                if (mState.isFooter) {
                    animSpinner(0, RefreshState.None);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        } else if (mSpinner != 0) {
            animSpinner(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(isLaidOut() ? 0 : 400, mReboundDuration, 1f, false);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, mReboundDuration, 1f, false);
    }

    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(isLaidOut() ? 0 : 400, mReboundDuration, 1f, true);
    }

    /** Opens the header as if pulled (to dragRate of its height, over duration ms) and refreshes. */
    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (mState != RefreshState.None || !mEnableRefresh || mRefreshHeader == null) {
            return false;
        }
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.None) {
                return;
            }
            setState(RefreshState.PullDownToRefresh);
            ValueAnimator animator = animSpinner((int) (mHeaderHeight * dragRate), 0, mReboundInterpolator, duration);
            Runnable release = () -> {
                setState(RefreshState.ReleaseToRefresh);
                setStateRefreshing(!animationOnly);
            };
            if (animator == null) {
                release.run();
            } else {
                animator.addListener(new AnimatorListenerAdapter() {
                    private boolean canceled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        canceled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!canceled) {
                            release.run();
                        }
                    }
                });
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mRefreshFooter == null || mFooterNoMoreData) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        setStateLoading();
        return true;
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public int backgroundColor = 0;
        public SpinnerStyle spinnerStyle = null;

        /**
         * Only the margins are read from XML here. The library also reads srlBackgroundColor and
         * srlSpinnerStyle into backgroundColor and spinnerStyle, which in this stub keep their
         * defaults.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- kernel ----

    public class RefreshKernelImpl implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            SmartRefreshLayout.this.setState(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            return SmartRefreshLayout.this.animSpinner(endSpinner, null);
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            // A footer's request is ignored in this stub, whereas the library also paints a colour
            // behind the footer.
            if (internal == mRefreshHeader) {
                mHeaderBackgroundColor = backgroundColor;
                invalidate();
            }
            return this;
        }

        @Override
        public RefreshKernel requestNeedTouchEventFor(RefreshInternal internal, boolean request) {
            // Ignored in this stub. The library records whether the header or footer wants touch
            // events while refreshing or loading.
            return this;
        }

        @Override
        public RefreshKernel requestDefaultTranslationContentFor(RefreshInternal internal, boolean translation) {
            if (internal == mRefreshHeader && !mManualHeaderTranslationContent) {
                mEnableHeaderTranslationContent = translation;
            } else if (internal == mRefreshFooter) {
                mEnableFooterTranslationContent = translation;
            }
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(RefreshInternal internal) {
            if (internal == mRefreshHeader) {
                mHeaderHeightSet = false;
            } else if (internal == mRefreshFooter) {
                mFooterHeightSet = false;
            }
            requestLayout();
            return this;
        }

        @Override
        public RefreshKernel requestFloorDuration(int duration) {
            mFloorDuration = duration;
            return this;
        }
    }
}
