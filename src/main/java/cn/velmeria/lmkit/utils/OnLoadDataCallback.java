/*
 * Callback for refresh and load-more results with a has-more flag, and for failure.
 */
package cn.velmeria.lmkit.utils;

/**
 * 加载数据
 */
public interface OnLoadDataCallback<T> {

    void onRefreshData(T list, boolean hasMore);

    void onLoadMoreData(T list, boolean hasMore);

    void onLoadFailed();
}
