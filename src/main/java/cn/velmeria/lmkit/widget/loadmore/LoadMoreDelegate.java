package cn.velmeria.lmkit.widget.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page when its list is scrolled to the end, with a footer showing the state.
 */
public interface LoadMoreDelegate {

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setLoadMoreEnabled(boolean enabled);

    boolean isEnable();

    boolean isLoading();

    /**
     * Ends the load under way.
     *
     * @param emptyResult the page brought nothing (or failed)
     * @param hasMore     more pages may follow
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void useDefaultFooter(Context context);

    void setFooterView(View footerView);

    View getFooterView();

    void setOnScrollListener(AbsListView.OnScrollListener listener);
}
