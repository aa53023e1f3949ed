/*
 * A RelativeLayout that inflates a pull-to-refresh frame holding a MomentObservableListView, plus
 * loading, empty and network-error overlays. init wires the frame's PtrHandler and the load-more
 * delegate to one OnRefreshListener: a pull calls onPullToRefresh, and reaching the footer calls
 * onLoadMore. Callers then report results through the onRefreshComplete variants. These always end
 * the frame's refresh and hide every overlay, then show the empty or error view. They also enable
 * or disable load-more by comparing the adapter's item count with the page size. The show* methods
 * keep at most one overlay visible and do nothing while their enable flag is false.
 */
package cn.velmeria.lmkit.widget.ultraptr.moment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegateBase;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreHandler;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreListViewDelegate;
import cn.velmeria.lmkit.widget.ultraptr.DebouncePtrIndicator;
import cn.velmeria.lmkit.widget.ultraptr.IPullToRefreshLayout;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListenerRef;
import cn.velmeria.lmkit.widget.ultraptr.PtrDefaultHandler;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrHandler;
import cn.velmeria.lmkit.widget.ultraptr.PtrUIHandler;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

import java.util.Objects;

public class MomentPtrWithListView extends RelativeLayout implements IPullToRefreshLayout {
    /**
     * Default threshold for the completion methods: with no more data and at most this many items
     * in the adapter, load-more is switched off.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    private PtrFrameLayout mPtrFrame;
    private View mPtrHeaderView;
    private PtrUIHandler mPtrUIHandler;
    private MomentObservableListView mListView;

    private View mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyIcon;
    /**
     * Read only by showEmptyView; when false, completion still hides the empty view but never
     * shows it.
     */
    private boolean mEnableEmptyView;

    /**
     * The progress view shows while PullToRefreshListView try to create/refresh items.
     */
    private View mLoadingView;
    /**
     * Checked by showLoadingView before the loading overlay appears; set true in init.
     */
    private boolean mEnableLoadingView;

    private View mErrorView;
    private TextView mErrorText;
    private ImageView mErrorIcon;
    /**
     * Checked by showErrorView; when false, a network error leaves all overlays hidden.
     */
    private boolean mEnableErrorView;

    /**
     * The load-more footer
     */
    private LoadMoreDelegateBase mLoadMore;

    /**
     * Receives pull-to-refresh and load-more events
     */
    private OnRefreshListener mPtrListener;

    /**
     * Whether pull-to-refresh is enabled
     */
    private boolean mEnableRefresh;

    /**
     * Taken from the error icon's background the first time the error animation starts, and reused
     * by every later start and stop.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Compared with the adapter's count in both completion methods that take a noMoreData flag.
     */
    private int mPageSize;

    public MomentPtrWithListView(Context context) {
        super(context);
        init();
    }

    public MomentPtrWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MomentPtrWithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this layout as the parent attaches the layout's children directly to this
        // view, so the lookups below search those children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.moment_ptr_with_listview, this);

        mLoadingView = root.findViewById(R.id.ptr_with_list_view_loading_view);
        mLoadingView.setVisibility(GONE);

        mEmptyView = root.findViewById(R.id.ptr_with_list_view_empty_view);
        mEmptyView.setVisibility(GONE);
        mEmptyText = (TextView) root.findViewById(R.id.ptr_with_list_view_empty_text);
        mEmptyIcon = (ImageView) root.findViewById(R.id.ptr_with_list_view_empty_icon);

        mErrorView = root.findViewById(R.id.ptr_with_list_view_network_error_view);
        mErrorView.setVisibility(GONE);
        mErrorText = (TextView) root.findViewById(R.id.ptr_with_list_view_network_error_text);
        mErrorIcon = (ImageView) root.findViewById(R.id.ptr_with_list_view_network_error_icon);

        mPtrFrame = (PtrFrameLayout) root.findViewById(R.id.ptr_with_list_view_frame);
        // The reload button calls onPullToRefresh directly, without the frame's pull animation;
        // with no listener set, tapping it does nothing.
        root.findViewById(R.id.ptr_with_list_view_network_error_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPtrListener != null) {
                    mPtrListener.onPullToRefresh(mPtrFrame);
                }
            }
        });

        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only while refresh is enabled and the list itself, not the
                // content argument, is scrolled to its top.
                return mEnableRefresh
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mPtrListener != null) {
                    mPtrListener.onPullToRefresh(frame);
                    // The loading overlay is requested after the listener is told; showLoadingView
                    // shows it only when the list has no items.
                    showLoadingView();
                } else {
                    // With no listener, nobody would ever call refreshComplete, so it is posted
                    // here to return the header from its refreshing state.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrame.refreshComplete();
                        }
                    });
                }
            }
        });
        // The replacement indicator copies the frame's resistance and refresh ratio, so swapping
        // the indicator keeps the same pull distance for a refresh.
        final PtrIndicator ptrIndicator = new DebouncePtrIndicator();
        ptrIndicator.setResistance(mPtrFrame.getResistance());
        ptrIndicator.setRatioOfHeaderHeightToRefresh(mPtrFrame
                .getRatioOfHeaderToHeightRefresh());
        mPtrFrame.setPtrIndicator(ptrIndicator);
        mPtrUIHandler = new PtrClassicHeader(getContext());
        // One PtrClassicHeader instance serves as the header view and as the UI handler, so the
        // pull events it receives drive the view that is drawn.
        mPtrHeaderView = (View) mPtrUIHandler;
        mPtrFrame.setHeaderView(mPtrHeaderView);
        mPtrFrame.addPtrUIHandler(mPtrUIHandler);
        // Horizontal drags inside the frame do not start a pull.
        mPtrFrame.disableWhenHorizontalMove(true);

        mListView = (MomentObservableListView) root.findViewById(R.id.ptr_with_list_view_list);
        mLoadMore = new LoadMoreListViewDelegate(mListView);
        mLoadMore.useDefaultFooter(getContext());
        mLoadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
                if (mPtrListener != null) {
                    mPtrListener.onLoadMore(loadMoreDelegate);
                }
            }
        });
        // Starts the footer as if a load had failed but more data remains, the same arguments
        // loadMoreFinish(refreshOk, !noMoreData) gets with refreshOk false and noMoreData false.
        mLoadMore.loadMoreFinish(false, true);

        mEnableRefresh = true;
        mEnableEmptyView = true;
        mEnableLoadingView = true;
        mEnableErrorView = true;
        mPageSize = DEFAULT_PAGE_SIZE;
    }

    /**
     * 网络错误动画开始
     */
    private void startErrorAnim() {
        if (mErrorIcon != null) {
            mErrorIcon.setImageDrawable(null);
            // The image is cleared so that the animated background is the only thing visible in
            // the icon.
            mErrorIcon.setBackgroundResource(R.drawable.ptr_with_list_network_error_anim);
            if (mAnimationDrawable == null) {
                mAnimationDrawable = (AnimationDrawable) mErrorIcon.getBackground();
            }
            if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        }
    }

    /**
     * 停止网络错误动画
     */
    private void stopErrorAnim() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }

        if (mErrorIcon != null) {
            mErrorIcon.setImageDrawable(null);
        }
    }

    @Override
    public void autoRefresh() {
        mPtrFrame.autoRefresh(false);
    }

    public void bindEmptyViewToList() {
        // Once bound, the ListView itself shows the empty view when its adapter is empty and hides
        // it otherwise.
        mListView.setEmptyView(mEmptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public View getHeaderView() {
        return mPtrHeaderView;
    }

    public MomentObservableListView getListView() {
        return mListView;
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
        return mListView;
    }

    @Override
    public View getLayout() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRefreshComplete(boolean refreshOk, boolean noMoreData) {
        // Every overlay is reset first, so the result below starts from a clean state whatever the
        // previous call left visible.
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(GONE);
        stopErrorAnim();

        if (refreshOk) {
            showEmptyView();
        }
        // Example with page size 10: noMoreData with 7 items disables load-more and returns
        // without updating the footer; with 25 items, load-more is re-enabled if needed and gets
        // loadMoreFinish(refreshOk, false). The adapter must be non-null whenever noMoreData is
        // true.
        if (noMoreData && mListView.getAdapter().getCount() <= mPageSize) {
            setLoadMoreEnabled(false);
            return;
        } else if (!mLoadMore.isEnable()) {
            setLoadMoreEnabled(true);
        }
        //  加载完成,无更多数据
        mLoadMore.loadMoreFinish(refreshOk, !noMoreData);
    }

    @Override
    public void onRefreshCompleteError(boolean networkError, boolean noMoreData) {
        // Unlike the success path, the error animation is only stopped when networkError is false;
        // otherwise showErrorView restarts it or shows the no-network icon.
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(GONE);

        //  检查网络和服务连接情况
        if (networkError) {
            showErrorView();
        } else {
            stopErrorAnim();
        }

        //  重置加载更多
        if (noMoreData && mListView.getAdapter().getCount() <= mPageSize) {
            setLoadMoreEnabled(false);
            return;
        } else if (!mLoadMore.isEnable()) {
            setLoadMoreEnabled(true);
        }

        //  加载完成,无更多数据
        mLoadMore.loadMoreFinish(networkError, !noMoreData);
    }

    /**
     * Ends the refresh and resets the overlays like the other variants, but leaves the load-more
     * state untouched.
     */
    public void onRefreshComplete(boolean refreshOk) {
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(GONE);
        stopErrorAnim();

        if (refreshOk)
            showEmptyView();
    }

    public void setEmptyIcon(@DrawableRes int id) {
        // An id of 0 or less is ignored, and the icon keeps its current image and visibility.
        if (id > 0) {
            mEmptyIcon.setVisibility(VISIBLE);
            mEmptyIcon.setImageResource(id);
        }
    }

    public void setEmptyIconGone() {
        if (mEmptyIcon != null) {
            mEmptyIcon.setVisibility(GONE);
        }
    }

    public void setEmptyIconTopMargin(int topMargin) {
        // The cast requires the icon's parent in the inflated layout to be a LinearLayout; the
        // same holds for the empty text below.
        LinearLayout.LayoutParams emptyIconLp = (LinearLayout.LayoutParams) mEmptyIcon.getLayoutParams();
        emptyIconLp.topMargin = topMargin;
        mEmptyIcon.setLayoutParams(emptyIconLp);
    }

    public void setEmptyText(@StringRes int textId) {
        mEmptyText.setText(textId);
    }

    public void setEmptyText(CharSequence text) {
        mEmptyText.setText(text);
    }

    public void setEmptyTextColor(@ColorInt int color) {
        mEmptyText.setTextColor(color);
    }

    public void setEmptyTextTopMargin(int topMargin) {
        LinearLayout.LayoutParams emptyTextLp = (LinearLayout.LayoutParams) mEmptyText.getLayoutParams();
        emptyTextLp.topMargin = topMargin;
        mEmptyText.setLayoutParams(emptyTextLp);
    }

    /**
     * @param emptyView    新的空视图
     * @param attachToList 是否将空视图显示效果让ListView控制,也就是没有数据时显示emptyView,有数据时隐藏emptyView.如为false,则需要用户自己处理空视图显示逻辑
     */
    public void setEmptyView(View emptyView, boolean attachToList) {
        // The old view is removed from this layout before the new one is inserted at index 0, so
        // it is drawn beneath the frame and the other overlays.
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            addView(emptyView, 0);
            if (attachToList) {
                // When attachToList is false, the completion methods and the show* methods still
                // toggle the new view; only the ListView's automatic toggling is skipped.
                bindEmptyViewToList();
            }
        }
    }

    public void setEmptyViewEnabled(boolean enabled) {
        mEnableEmptyView = enabled;
    }

    public void setErrorIcon(@DrawableRes int id) {
        if (id > 0) {
            mErrorIcon.setVisibility(VISIBLE);
            mErrorIcon.setImageResource(id);
        }
    }

    public void setErrorText(@StringRes int textId) {
        if (Objects.nonNull(mErrorText)) {
            mErrorText.setText(textId);
        }
    }

    public void setErrorView(View errorView) {
        if (mErrorView != null) {
            removeView(mErrorView);
        }

        mErrorView = errorView;
        if (mErrorView != null) {
            // Inserted at index 0, so the error view is drawn behind the children added earlier.
            addView(mErrorView, 0);
        }
    }

    public void setErrorViewEnabled(boolean enabled) {
        mEnableErrorView = enabled;
    }

    /**
     * 设置 ListView 的顶部 Padding
     *
     * @param dp 顶部 Padding 的 dp 值
     */
    public void setListPaddingTop(@Dimension(unit = Dimension.DP) int dp) {
        // Turning clipping off lets items scroll through the padded area. Left, right and bottom
        // padding come from this layout, not the list, and dp is converted to pixels, for example
        // 8 dp on a density-2 screen gives 16 px.
        getListView().setClipToPadding(false);
        getListView().setPadding(
                getPaddingLeft(),
                ViewHelper.dp2px(getContext(), dp),
                getPaddingRight(),
                getPaddingBottom()
        );
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMore.setLoadMoreEnabled(enable);
    }

    public void setLoadingText(int resId) {
        // Only takes effect when the loading view itself is a TextView; any other view is left
        // unchanged.
        if (mLoadingView instanceof TextView) {
            ((TextView) mLoadingView).setText(resId);
        }
    }

    /**
     * Replaces the loading view shown while PullToRefreshListView try to create/refresh items.
     *
     * @param loadingView    The new loading view.
     */
    public void setLoadingView(View loadingView) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }
        mLoadingView = loadingView;
        if (mLoadingView != null)
            addView(mLoadingView, 0);
    }

    public void setLoadingViewEnabled(boolean enabled) {
        mEnableLoadingView = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // The listener is stored wrapped in OnRefreshListenerRef, and every pull, reload and
        // load-more call goes through that wrapper.
        this.mPtrListener = new OnRefreshListenerRef(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The scroll listener goes to the load-more delegate rather than straight to the list.
        mLoadMore.setOnScrollListener(l);
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    /**
     * 设置PtrHeaderView
     */
    public void setPtrHeaderView(View view) {
        // Only the header view changes; the UI handler receiving pull events stays the same unless
        // setPtrUIHandler is also called.
        mPtrHeaderView = view;
        mPtrFrame.setHeaderView(mPtrHeaderView);
    }

    public void setPtrUIHandler(PtrUIHandler handler) {
        // The old handler is removed first so it stops receiving pull events once the new one is
        // registered.
        mPtrFrame.removePtrUIHandler(mPtrUIHandler);
        mPtrUIHandler = handler;
        mPtrFrame.addPtrUIHandler(handler);
    }

    @Override
    public void setPullToRefreshEnabled(boolean enable) {
        // Read by checkCanDoRefresh on each pull, so the change applies from the next gesture.
        mEnableRefresh = enable;
    }

    public void showEmptyView() {
        if (mEnableEmptyView) {
            if (mEmptyView != null) mEmptyView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            mErrorView.setVisibility(GONE);
        }
    }

    public void showErrorView() {
        if (mEnableErrorView) {
            mErrorView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            if (mEmptyView != null) mEmptyView.setVisibility(GONE);

            // When connected, the failure is treated as a service error and gets the animation;
            // when offline, a static no-network drawable replaces the icon's image.
            if (NetworkHelper.isConnected(getContext())) {
                startErrorAnim();
            } else {
                //  网络连接不可用时
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ptr_layout_no_network);
                mErrorIcon.setImageDrawable(drawable);
            }
        }
    }

    public void showLoadingView() {
        // A null or empty adapter is required, so a refresh over existing items shows only the
        // pull header and not the full loading overlay.
        if (mEnableLoadingView && ((mListView.getAdapter() == null) || mListView.getAdapter().isEmpty())) {
            mLoadingView.setVisibility(VISIBLE);
            if (mEmptyView != null) mEmptyView.setVisibility(GONE);
            mErrorView.setVisibility(GONE);
        }
    }

    interface Callback {
        void onMeasured(int measuredWidth, int measuredHeight);
    }
}
