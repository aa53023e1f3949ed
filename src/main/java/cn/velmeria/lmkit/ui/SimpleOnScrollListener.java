package cn.velmeria.lmkit.ui;

import android.widget.AbsListView;

/**
 * An AbsListView.OnScrollListener whose callbacks do nothing, for callers that need only one.
 */
public class SimpleOnScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
