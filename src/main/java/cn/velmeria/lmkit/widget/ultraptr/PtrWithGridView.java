/*
 * Puts a grid that has header and footer support inside a pull-to-refresh frame, and lays loading,
 * empty and network-error views over it, all inflated from one layout. A pull gesture and the
 * error view's reload button both call the listener's onPullToRefresh. Scrolling to the end goes
 * through the load-more delegate to the listener's onLoadMore. The caller reports the outcome with
 * an onRefreshComplete or onRefreshCompleteError call, which ends the frame's refresh, hides every
 * overlay, then shows the empty or error view and updates the load-more footer. Flags turn each
 * overlay on or off, and the page size decides when load-more is switched off.
 */
package cn.velmeria.lmkit.widget.ultraptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.widget.GridViewWithHeaderAndFooter;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegateBase;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreGridViewDelegate;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreHandler;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

import java.util.Objects;

public class PtrWithGridView extends RelativeLayout implements IPullToRefreshLayout {

    /**
     * Starting value of mPageSize, used until setPageSize changes it.
     */
    private static final int DEFAULT_PAGE_SIZE = 24;

    private View mLoadingView;
    private View mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyIcon;
    private View mErrorView;
    private TextView mErrorText;
    private ImageView mErrorIcon;
    private PtrFrameLayout mPtrFrame;
    private GridViewWithHeaderAndFooter mGridView;
    private LoadMoreDelegateBase mLoadMore;
    private OnRefreshListener mPtrListener;
    private PtrUIHandler mPtrUIHandler;
    private boolean mEnableRefresh;
    private boolean mEnableEmptyView;
    private boolean mEnableLoadingView;
    private boolean mEnableErrorView;
    private View mPtrHeaderView;
    /**
     * Set by startErrorAnim so that stopErrorAnim can stop the same instance later.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Becomes true once setErrorIcon gets a positive id, so startErrorAnim no longer replaces that
     * icon with the default animation.
     */
    private boolean mCustomErrorIcon;
    /**
     * Adapter count at or below which a load-more completion turns load-more off.
     */
    private int mPageSize;

    public PtrWithGridView(Context context) {
        super(context);
        init();
    }

    public PtrWithGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public PtrWithGridView(Context context, AttributeSet attributeSet, int styleRes) {
        super(context, attributeSet, styleRes);
        init();
    }

    /**
     * Every constructor calls this. It fills the view fields from the inflated layout, wires the
     * refresh and load-more callbacks, and turns on refresh and all three overlays.
     */
    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ptr_with_gridview, this);
        mLoadingView = contentView.findViewById(R.id.ptr_with_grid_view_loading_view);
        // Each overlay starts hidden; the show methods reveal them one at a time.
        mLoadingView.setVisibility(GONE);

        mEmptyView = contentView.findViewById(R.id.ptr_with_grid_view_empty_view);
        mEmptyView.setVisibility(GONE);
        mEmptyText = contentView.findViewById(R.id.ptr_with_grid_view_empty_text);
        mEmptyIcon = contentView.findViewById(R.id.ptr_with_grid_view_empty_icon);

        mErrorView = contentView.findViewById(R.id.ptr_with_grid_view_network_error_view);
        mErrorView.setVisibility(GONE);
        mErrorText = contentView.findViewById(R.id.ptr_with_list_view_network_error_text);
        mErrorIcon = contentView.findViewById(R.id.ptr_with_list_view_network_error_icon);

        mPtrFrame = contentView.findViewById(R.id.ptr_with_grid_view_frame);
        View errorReload = contentView.findViewById(R.id.ptr_with_grid_view_network_error_reload);
        // A reload from the error view goes through the same listener call as a pull gesture, but
        // it does not show the loading view.
        errorReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPtrListener != null) {
                    mPtrListener.onPullToRefresh(mPtrFrame);
                }
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while refresh is on and the grid is scrolled to its top.
                // The grid itself is tested, not the content argument.
                return mEnableRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mPtrListener != null) {
                    mPtrListener.onPullToRefresh(frame);
                    // This runs after the listener is called, and showLoadingView shows the
                    // overlay only while the grid has no items.
                    showLoadingView();
                } else {
                    // With no listener, nothing else would end the refresh, so completion is
                    // posted to run after this callback returns.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrame.refreshComplete();
                        }
                    });
                }
            }
        });
        // The new indicator takes the frame's current resistance and refresh ratio, so swapping in
        // the debounce indicator keeps those pull settings.
        PtrIndicator ptrIndicator = new DebouncePtrIndicator();
        ptrIndicator.setResistance(mPtrFrame.getResistance());
        ptrIndicator.setRatioOfHeaderHeightToRefresh(mPtrFrame.getRatioOfHeaderToHeightRefresh());
        mPtrFrame.setPtrIndicator(ptrIndicator);
        mPtrUIHandler = new PtrClassicHeader(getContext());
        // The classic header is both the header view and the UI handler, hence the cast.
        // setPtrHeaderView and setPtrUIHandler can later change each one on its own.
        mPtrHeaderView = (View) mPtrUIHandler;
        mPtrFrame.setHeaderView(mPtrHeaderView);
        mPtrFrame.addPtrUIHandler(mPtrUIHandler);
        // Horizontal drags do not start a pull.
        mPtrFrame.disableWhenHorizontalMove(true);

        mGridView = contentView.findViewById(R.id.ptr_with_grid_view_grid);
        mLoadMore = new LoadMoreGridViewDelegate(mGridView);
        mLoadMore.useDefaultFooter(getContext());
        mLoadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreDelegate delegate) {
                if (mPtrListener != null) {
                    mPtrListener.onLoadMore(delegate);
                }
            }
        });
        // Sets the footer once before any data arrives, with the same call that completions make
        // later.
        mLoadMore.loadMoreFinish(false, true);
        mEnableRefresh = true;
        mEnableEmptyView = true;
        mEnableLoadingView = true;
        mEnableErrorView = true;
        mPageSize = DEFAULT_PAGE_SIZE;
    }

    private void startErrorAnim() {
        if (mErrorIcon != null) {
            if (!mCustomErrorIcon) {
                mErrorIcon.setImageResource(R.drawable.ptr_with_list_network_error_anim);
            }
            if (mErrorIcon.getDrawable() instanceof AnimationDrawable) {
                // Only an animation list is animated. It is cached on each start, and
                // stopErrorAnim stops only this cached instance.
                mAnimationDrawable = (AnimationDrawable) mErrorIcon.getDrawable();
                if (!mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.start();
                }
            }
        }
    }

    private void stopErrorAnim() {
        // Only the cached instance is stopped. If no animation was ever cached, nothing happens.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    @Override
    public View getLayout() {
        return this;
    }

    @Override
    public void autoRefresh() {
        mPtrFrame.autoRefresh(false);
    }

    /**
     * The grid then shows or hides the empty view itself, based on whether its adapter is empty.
     */
    public void bindEmptyViewToGrid() {
        mGridView.setEmptyView(mEmptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public GridViewWithHeaderAndFooter getGridView() {
        return mGridView;
    }

    public LoadMoreDelegateBase getLoadMore() {
        return mLoadMore;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    @Override
    public PtrFrameLayout getPtrFrame() {
        return mPtrFrame;
    }

    @Override
    public View getRefreshableView() {
        return mGridView;
    }

    @Override
    public void onRefreshComplete(boolean isSuccess, boolean isLoadMore) {
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        stopErrorAnim();
        if (isSuccess) {
            showEmptyView();
        }
        // The adapter must be set here, because getCount is called on it. Example with page size
        // 24: a load-more that leaves 20 items turns load-more off, while one that leaves 48 goes
        // to loadMoreFinish with false as the second argument. A plain refresh always reaches
        // loadMoreFinish with true as the second argument.
        if (isLoadMore && mGridView.getAdapter().getCount() <= mPageSize) {
            setLoadMoreEnabled(false);
        } else {
            mLoadMore.loadMoreFinish(isSuccess, !isLoadMore);
        }
    }

    /**
     * Does the same reset and empty-view step as the two-argument form, but leaves the load-more
     * footer as it is.
     */
    public void onRefreshComplete(boolean isSuccess) {
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        stopErrorAnim();
        if (isSuccess) {
            showEmptyView();
        }
    }

    @Override
    public void onRefreshCompleteError(boolean isSuccess, boolean isLoadMore) {
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        stopErrorAnim();
        if (isSuccess) {
            showErrorView();
        }
        if (isLoadMore && mGridView.getAdapter().getCount() <= mPageSize) {
            setLoadMoreEnabled(false);
        } else {
            mLoadMore.loadMoreFinish(isSuccess, !isLoadMore);
        }
    }

    public void setEmptyIcon(int resId) {
        // Ids of zero or below are ignored, and the icon stays as it was.
        if (resId > 0) {
            mEmptyIcon.setVisibility(VISIBLE);
            mEmptyIcon.setImageResource(resId);
        }
    }

    public void setEmptyText(int resId) {
        mEmptyText.setText(resId);
    }

    public void setEmptyText(CharSequence text) {
        mEmptyText.setText(text);
    }

    /**
     * The old view is removed from this layout and the new one is inserted at index 0, so it is
     * drawn beneath the other children. A null view leaves the field null, and the show and
     * complete methods then fail when they set its visibility.
     */
    public void setEmptyView(View view, boolean bindToGrid) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = view;
        if (mEmptyView != null) {
            addView(mEmptyView, 0);
            if (bindToGrid) {
                bindEmptyViewToGrid();
            }
        }
    }

    public void setEmptyViewEnabled(boolean enabled) {
        mEnableEmptyView = enabled;
    }

    public void setErrorIcon(int resId) {
        if (resId > 0) {
            mErrorIcon.setVisibility(VISIBLE);
            mErrorIcon.setImageResource(resId);
            // Keeps startErrorAnim from putting the default animation over this icon.
            mCustomErrorIcon = true;
        }
    }

    public void setErrorText(int resId) {
        // Only the text view is null-checked here; setErrorIcon and the other setters use their
        // views without a check.
        if (Objects.nonNull(mErrorText)) {
            mErrorText.setText(resId);
        }
    }

    public void setErrorView(View view) {
        if (mErrorView != null) {
            removeView(mErrorView);
        }
        mErrorView = view;
        if (mErrorView != null) {
            addView(mErrorView, 0);
        }
    }

    public void setErrorViewEnabled(boolean enabled) {
        mEnableErrorView = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMore.setLoadMoreEnabled(enabled);
    }

    public void setLoadingText(int resId) {
        // The text is applied only when the loading view itself is a TextView; otherwise the call
        // does nothing.
        if (mLoadingView instanceof TextView) {
            ((TextView) mLoadingView).setText(resId);
        }
    }

    public void setLoadingView(View view) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }
        mLoadingView = view;
        if (mLoadingView != null) {
            addView(mLoadingView, 0);
        }
    }

    public void setLoadingViewEnabled(boolean enabled) {
        mEnableLoadingView = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Even a null argument gives a non-null wrapper. After this call, the null checks in the
        // callbacks pass, and every call goes to the wrapper.
        mPtrListener = new OnRefreshListenerRef(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // The scroll listener is handed to the load-more delegate, not set on the grid directly.
        mLoadMore.setOnScrollListener(onScrollListener);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setPtrHeaderView(View headerView) {
        // Only the header view changes. The current UI handler stays registered, so a header that
        // must react to pull states also needs setPtrUIHandler.
        mPtrHeaderView = headerView;
        mPtrFrame.setHeaderView(mPtrHeaderView);
    }

    public void setPtrUIHandler(PtrUIHandler handler) {
        // The old handler is removed first, so only the new one receives the frame's events.
        mPtrFrame.removePtrUIHandler(mPtrUIHandler);
        mPtrUIHandler = handler;
        mPtrFrame.addPtrUIHandler(mPtrUIHandler);
    }

    @Override
    public void setPullToRefreshEnabled(boolean enable) {
        // checkCanDoRefresh reads this at the start of each pull, so the change applies from the
        // next gesture.
        mEnableRefresh = enable;
    }

    /**
     * Each show method makes its overlay visible, hides the others and does nothing when its flag
     * is off.
     */
    public void showEmptyView() {
        if (mEnableEmptyView) {
            mErrorView.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            stopErrorAnim();
        }
    }

    public void showErrorView() {
        if (mEnableErrorView) {
            mErrorView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            mEmptyView.setVisibility(GONE);
            startErrorAnim();
        }
    }


    public void showLoadingView() {
        // The loading overlay appears only when the grid has no adapter or an empty one, so
        // refreshing a filled grid shows just the pull header.
        if (mEnableLoadingView && (mGridView.getAdapter() == null || mGridView.getAdapter().isEmpty())) {
            mLoadingView.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
            mErrorView.setVisibility(GONE);
            stopErrorAnim();
        }
    }
}
