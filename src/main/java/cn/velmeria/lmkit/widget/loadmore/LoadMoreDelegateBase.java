/*
 * Keeps the load-more state of one list, and keeps the footer in the list only while loading more
 * is enabled. The list subclass calls onReachBottom, which starts a load, tells the footer and
 * calls the handler. The caller ends the load with loadMoreFinish, which clears the loading flag
 * and reports the outcome to the footer. Subclasses supply adding and removing the footer.
 */
package cn.velmeria.lmkit.widget.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

/**
 * The state of loading more for one list: whether it is on, loading, and whether more may follow.
 * Subclasses add and remove the footer in their list.
 */
public abstract class LoadMoreDelegateBase implements LoadMoreDelegate {

    private LoadMoreHandler mLoadMoreHandler;
    private AbsListView.OnScrollListener mOnScrollListener;
    private View mFooterView;

    private boolean mEnabled = true;
    private boolean mLoading = false;
    /**
     * Starts false, so onReachBottom does nothing until loadMoreFinish has reported hasMore true
     * at least once.
     */
    private boolean mHasMore = false;
    private boolean mEmptyResult = false;

    protected abstract void addFooterView(View view);

    protected abstract void removeFooterView(View view);

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Returning on no change keeps the footer from being added or removed twice.
        if (mEnabled == enabled) {
            return;
        }
        mEnabled = enabled;
        if (mFooterView != null) {
            if (enabled) {
                addFooterView(mFooterView);
            } else {
                removeFooterView(mFooterView);
            }
        }
    }

    @Override
    public boolean isEnable() {
        return mEnabled;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mEmptyResult = emptyResult;
        mHasMore = hasMore;
        // Footers that implement LoadMoreUIHandler follow the state; other views are only placed.
        if (mFooterView instanceof LoadMoreUIHandler) {
            ((LoadMoreUIHandler) mFooterView).onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void useDefaultFooter(Context context) {
        setFooterView(new LoadMoreDefaultFooterView(context));
    }

    @Override
    public void setFooterView(View footerView) {
        // The old footer leaves the list only while enabled, that is while it is in the list, and
        // only when a different view replaces it. Passing null leaves no footer. Setting the same
        // view again skips the removal but calls addFooterView again, so subclasses must tolerate
        // a repeated add.
        if (mFooterView != null && mFooterView != footerView && mEnabled) {
            removeFooterView(mFooterView);
        }
        mFooterView = footerView;
        if (footerView != null && mEnabled) {
            addFooterView(footerView);
        }
    }

    @Override
    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    protected AbsListView.OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    /** Called by the list when its last item shows: starts a load if one may start. */
    protected void onReachBottom() {
        // A load starts only when enabled, idle and more is known to follow. mLoading is set
        // before the handler runs, which blocks a second start from later scroll events until
        // loadMoreFinish.
        if (!mEnabled || mLoading || !mHasMore) {
            return;
        }
        mLoading = true;
        if (mFooterView instanceof LoadMoreUIHandler) {
            ((LoadMoreUIHandler) mFooterView).onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }
}
