/*
 * The contract that the footer holder checks before it calls loadMore; Loader2 declares no
 * members.
 */
package common.widget.recyclerview;

import ca.MusicCallback;

public interface LoadMore extends MusicCallback {

    /**
     * 是否正在加载中
     */
    boolean isLoading();

    /**
     * 是否可以加载更多
     *
     * @return true允许加载更多
     */
    boolean canLoadMore();

    /**
     * 真正处理的加载更多的逻辑
     */
    Loader2 loadMore();

    interface Loader2 {
    }

}
