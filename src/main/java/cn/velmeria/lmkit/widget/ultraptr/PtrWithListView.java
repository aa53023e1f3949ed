/*
 * Combines a pull-to-refresh frame, a list view with a load-more footer, and three overlay states
 * (loading, empty, error) in one layout inflated from a resource. A pull gesture and the error
 * view's reload button both go to the registered OnRefreshListener's onPullToRefresh, and the
 * load-more delegate's callback goes to its onLoadMore. The caller then reports the outcome
 * through one of the onRefreshComplete methods. These end the header's refresh, hide all three
 * overlays, and use their flags and the adapter's item count to decide which overlay to show again
 * and whether load-more stays on. The enable flags only gate the show methods, so the completion
 * methods hide the overlays whatever those flags are.
 */
package cn.velmeria.lmkit.widget.ultraptr;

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

import androidx.annotation.Dimension;
import androidx.annotation.StringRes;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.ObservableListView;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegateBase;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreHandler;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreListViewDelegate;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

import java.util.Objects;

public class PtrWithListView extends RelativeLayout implements IPullToRefreshLayout {

    /**
     * Default value for mPageSize, used until setPageSize changes it.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    private PtrFrameLayout mPtrFrame;
    private OnRefreshListener mPtrListener;
    private View mPtrHeaderView;
    private PtrUIHandler mPtrUIHandler;
    private ObservableListView mListView;
    private LoadMoreDelegateBase mLoadMore;
    private View mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyIcon;
    private View mLoadingView;
    private View mErrorView;
    private ImageView mErrorIcon;
    private TextView mErrorText;
    private AnimationDrawable mAnimationDrawable;

    private boolean mEnableEmptyView;
    private boolean mEnableLoadingView;
    private boolean mEnableErrorView;
    private boolean mEnableRefresh;

    /**
     * Threshold for a short last page: when the data has ended and the adapter holds this many
     * items or fewer, load-more is switched off instead of showing a finished footer. For example,
     * with 10, an ended list of 8 items disables load-more, while an ended list of 25 keeps it on
     * with no more pages.
     */
    private int mPageSize;

    public PtrWithListView(Context context) {
        super(context);
        init();
    }

    public PtrWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrWithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflating with this as the parent attaches the layout's children to this RelativeLayout, so
     * later removeView and addView calls act on those children. All three overlays start hidden.
     */
    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ptr_with_listview, this);
        mLoadingView = root.findViewById(R.id.ptr_with_list_view_loading_view);
        mLoadingView.setVisibility(GONE);
        mEmptyView = root.findViewById(R.id.ptr_with_list_view_empty_view);
        mEmptyView.setVisibility(GONE);
        mEmptyText = root.findViewById(R.id.ptr_with_list_view_empty_text);
        mEmptyIcon = root.findViewById(R.id.ptr_with_list_view_empty_icon);
        mErrorView = root.findViewById(R.id.ptr_with_list_view_network_error_view);
        mErrorView.setVisibility(GONE);
        mErrorText = root.findViewById(R.id.ptr_with_list_view_network_error_text);
        mErrorIcon = root.findViewById(R.id.ptr_with_list_view_network_error_icon);
        mPtrFrame = root.findViewById(R.id.ptr_with_list_view_frame);
        // Reload only notifies the listener. It does not start the frame's refresh, so the header
        // does not appear and no loading overlay is shown from here.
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
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // A pull may start only while refresh is enabled and the list can no longer scroll
                // up. The check reads mListView rather than the content argument. mListView is
                // assigned later in init, which is fine because this runs only during a gesture.
                return mEnableRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The loading overlay comes after the listener is notified, and showLoadingView
                // shows it only when the list has no items.
                if (mPtrListener != null) {
                    mPtrListener.onPullToRefresh(frame);
                    showLoadingView();
                } else {
                    // With no listener, nothing else would ever call refreshComplete and the
                    // header would stay in its refreshing state. The call is posted so that it
                    // runs after this callback returns, not inside it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrame.refreshComplete();
                        }
                    });
                }
            }
        });

        // The replacement indicator is given the frame's current resistance and refresh ratio so
        // that the pull distances match the frame's settings.
        PtrIndicator indicator = new DebouncePtrIndicator();
        indicator.setResistance(mPtrFrame.getResistance());
        indicator.setRatioOfHeaderHeightToRefresh(mPtrFrame.getRatioOfHeaderToHeightRefresh());
        mPtrFrame.setPtrIndicator(indicator);
        // One PtrClassicHeader object serves both as the drawn header view and as the UI handler
        // that receives pull-state changes.
        mPtrHeaderView = (View) (mPtrUIHandler = new PtrClassicHeader(getContext()));
        mPtrFrame.setHeaderView(mPtrHeaderView);
        mPtrFrame.addPtrUIHandler(mPtrUIHandler);
        // Horizontal drags are not treated as pulls, so horizontal gestures inside the list keep
        // working.
        mPtrFrame.disableWhenHorizontalMove(true);

        mListView = root.findViewById(R.id.ptr_with_list_view_list);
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
        // Sets the footer's starting state: not empty, more data expected.
        mLoadMore.loadMoreFinish(false, true);
        mEnableRefresh = true;
        mEnableEmptyView = true;
        mEnableLoadingView = true;
        mEnableErrorView = true;
        mPageSize = DEFAULT_PAGE_SIZE;
    }

    /**
     * 开始播放动画
     */
    private void startErrorAnim() {
        // The foreground image is cleared so that the animated background is not hidden behind it.
        if (mErrorIcon != null) {
            mErrorIcon.setImageDrawable(null);
            mErrorIcon.setBackgroundResource(R.drawable.ptr_with_list_network_error_anim);
            // The AnimationDrawable is looked up again whenever the background has been replaced.
            if (mAnimationDrawable == null || mAnimationDrawable != mErrorIcon.getBackground()) {
                mAnimationDrawable = (AnimationDrawable) mErrorIcon.getBackground();
            }
            // The animation is started only when it is not already running, so repeated error
            // reports do not restart it.
            if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        }
    }

    /**
     * 停止播放动画
     */
    private void stopErrorAnim() {
        // Clearing the image also removes the static no-network drawable that showErrorView may
        // have set.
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

    /**
     * After binding, the ListView itself toggles the empty view based on whether its adapter is
     * empty, separately from showEmptyView.
     */
    public void bindEmptyViewToList() {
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

    public ObservableListView getListView() {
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Single-flag variant: success shows the empty view (subject to mEnableEmptyView). It does not
     * change load-more.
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
    public void onRefreshComplete(boolean isEmptyData, boolean isEndData) {
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        stopErrorAnim();
        if (isEmptyData) {
            showEmptyView();
        }
        // Requires an adapter to be set, because getCount is called on it directly. With the
        // default page size, isEndData and 10 items disable load-more, while isEndData and 11
        // items fall through to the footer's no-more state.
        if (isEndData && mListView.getAdapter().getCount() <= mPageSize) {
            setLoadMoreEnabled(false);
        } else {
            // Turns load-more back on if an earlier short last page had switched it off.
            if (!mLoadMore.isEnable()) {
                setLoadMoreEnabled(true);
            }
            // The second argument is whether more data follows, so an ended list longer than a
            // page shows a finished footer.
            mLoadMore.loadMoreFinish(isEmptyData, !isEndData);
        }
    }

    @Override
    public void onRefreshCompleteError(boolean isError, boolean isEndData) {
        mPtrFrame.refreshComplete();
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);

        // showErrorView starts the animation again when the device is connected, so the animation
        // is stopped only in the non-error case.
        if (isError) {
            showErrorView();
        } else {
            stopErrorAnim();
        }
        if (isEndData && mListView.getAdapter().getCount() <= mPageSize) {
            setLoadMoreEnabled(false);
        } else {
            if (!mLoadMore.isEnable()) {
                setLoadMoreEnabled(true);
            }
            // The error flag is passed in the position the other variant uses for the empty flag.
            mLoadMore.loadMoreFinish(isError, !isEndData);
        }
    }

    public void setEmptyIcon(int iconId) {
        // Ids of zero or less are ignored and leave the icon unchanged.
        if (iconId > 0) {
            mEmptyIcon.setVisibility(VISIBLE);
            mEmptyIcon.setImageResource(iconId);
        }
    }

    public void setEmptyIconGone() {
        if (mEmptyIcon != null) {
            mEmptyIcon.setVisibility(GONE);
        }
    }

    public void setEmptyIconTopMargin(int margin) {
        // The cast requires the icon's parent in the inflated layout to be a LinearLayout. Any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mEmptyIcon.getLayoutParams();
        layoutParams.topMargin = margin;
        mEmptyIcon.setLayoutParams(layoutParams);
    }

    public void setEmptyText(@StringRes int resId) {
        mEmptyText.setText(resId);
    }

    public void setEmptyTextColor(int color) {
        mEmptyText.setTextColor(color);
    }

    public void setEmptyText(CharSequence emptyText) {
        mEmptyText.setText(emptyText);
    }

    public void setEmptyTextTopMargin(int margin) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mEmptyText.getLayoutParams();
        layoutParams.topMargin = margin;
        mEmptyText.setLayoutParams(layoutParams);
    }

    /**
     * removeView detaches the old view only if it is a direct child of this layout. The new view
     * goes in at index 0, so the list and any other later children draw above it. mEmptyText and
     * mEmptyIcon still point at the inflated views, so their setters do not affect a replacement
     * view.
     */
    public void setEmptyView(View emptyView, boolean bindEmptyViewToList) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            addView(mEmptyView, 0);
            if (bindEmptyViewToList) {
                bindEmptyViewToList();
            }
        }
    }

    public void setEmptyViewEnabled(boolean enabled) {
        mEnableEmptyView = enabled;
    }

    public void setErrorIcon(int iconId) {
        if (iconId > 0) {
            mErrorIcon.setVisibility(VISIBLE);
            mErrorIcon.setImageResource(iconId);
        }
    }

    public void setErrorText(@StringRes int textId) {
        if (Objects.nonNull(mErrorText)) {
            mErrorText.setText(textId);
        }
    }

    /**
     * Same replacement rule as setEmptyView. mErrorIcon and mErrorText still point at the inflated
     * views, and showErrorView keeps setting images on that old icon.
     */
    public void setErrorView(View errorView) {
        if (null != mErrorView) {
            removeView(mErrorView);
        }
        mErrorView = errorView;
        if (null != mErrorView) {
            addView(mErrorView, 0);
        }
    }

    public void setErrorViewEnabled(boolean enabled) {
        mEnableErrorView = enabled;
    }

    /**
     * The value is converted from dp to pixels. The left, right and bottom padding come from this
     * layout, not from the list. Turning off clip-to-padding lets items scroll through the top
     * padding.
     */
    public void setListPaddingTop(@Dimension(unit = Dimension.DP) int padding) {
        mListView.setClipToPadding(false);
        mListView.setPadding(getPaddingLeft(), ViewHelper.dp2px(getContext(), padding), getPaddingRight(), getPaddingBottom());
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMore.setLoadMoreEnabled(enable);
    }

    public void setLoadingText(@StringRes int textId) {
        // This takes effect only when the loading view itself is a TextView; otherwise the call
        // does nothing.
        if (mLoadingView instanceof TextView) {
            ((TextView) mLoadingView).setText(textId);
        }
    }

    public void setLoadingView(View loadingView) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }
        mLoadingView = loadingView;
        if (mLoadingView != null) {
            addView(mLoadingView, 0);
        }
    }

    public void setLoadingViewEnabled(boolean enabled) {
        mEnableLoadingView = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener ptrListener) {
        // Wrapping means mPtrListener is non-null after any call, even with a null argument, so
        // onRefreshBegin no longer takes its fallback that posts refreshComplete.
        mPtrListener = new OnRefreshListenerRef(ptrListener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // The listener is handed to the load-more delegate rather than set on the list directly.
        mLoadMore.setOnScrollListener(listener);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Only the drawn header changes. The earlier header object stays registered as the UI handler
     * until setPtrUIHandler replaces it.
     */
    public void setPtrHeaderView(View pullToRefreshHeaderView) {
        mPtrHeaderView = pullToRefreshHeaderView;
        mPtrFrame.setHeaderView(mPtrHeaderView);
    }

    public void setPtrUIHandler(PtrUIHandler ptrUIHandler) {
        // The old handler is removed first so that it does not keep receiving pull-state changes.
        mPtrFrame.removePtrUIHandler(mPtrUIHandler);
        mPtrUIHandler = ptrUIHandler;
        mPtrFrame.addPtrUIHandler(mPtrUIHandler);
    }

    @Override
    public void setPullToRefreshEnabled(boolean enabled) {
        mEnableRefresh = enabled;
    }

    /**
     * Each show method makes its overlay visible and hides the other two, so they never leave more
     * than one overlay showing.
     */
    public void showEmptyView() {
        if (mEnableEmptyView) {
            mEmptyView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            mErrorView.setVisibility(GONE);
        }
    }

    public void showErrorView() {
        if (mEnableErrorView) {
            mErrorView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            mEmptyView.setVisibility(GONE);
            // Connected: the animated error image. Offline: the static no-network drawable, set as
            // the icon's foreground image.
            if (NetworkHelper.isConnected(getContext())) {
                startErrorAnim();
            } else {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ptr_layout_no_network);
                mErrorIcon.setImageDrawable(drawable);
            }
        }
    }

    public void showLoadingView() {
        // The loading overlay appears only when the list has nothing to show, so refreshing a
        // filled list keeps its items visible and relies on the header alone.
        if (mEnableLoadingView && (mListView.getAdapter() == null || mListView.getAdapter().isEmpty())) {
            mLoadingView.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
            mErrorView.setVisibility(GONE);
        }
    }

    @Override
    public View getLayout() {
        return this;
    }

    interface Callback {
        void onMeasured(int width, int height);
    }
}
