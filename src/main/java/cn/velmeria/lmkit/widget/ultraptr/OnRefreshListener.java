package cn.velmeria.lmkit.widget.ultraptr;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;

/**
 * Told when the list is pulled to refresh and when it reaches its end for more.
 */
public interface OnRefreshListener {

    void onPullToRefresh(PtrFrameLayout frame);

    void onLoadMore(LoadMoreDelegate loadMoreDelegate);
}
