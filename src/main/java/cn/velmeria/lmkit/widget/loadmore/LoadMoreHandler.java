package cn.velmeria.lmkit.widget.loadmore;

public interface LoadMoreHandler {

    /** The list reached its end and more may follow: load the next page. */
    void onLoadMore(LoadMoreDelegate loadMoreDelegate);
}
