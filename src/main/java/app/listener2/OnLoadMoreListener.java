/*
 * Single-method callback for load-more events; it takes no arguments.
 */
package app.listener2;

public interface OnLoadMoreListener {
    void onLoadMore();
}
