package cn.velmeria.lmkit.widget.loadmore;

/**
 * A footer that shows where loading more stands.
 */
public interface LoadMoreUIHandler {

    void onLoading(LoadMoreDelegate delegate);

    void onLoadFinish(LoadMoreDelegate delegate, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreDelegate delegate);
}
