/*
 * Drives a LoadMoreDelegateBase from a ListView by taking over its scroll listener. onScroll
 * tracks whether the end is in view, and a scroll coming to rest there calls onReachBottom. The
 * listener given to setOnScrollListener still receives every call first.
 */
package cn.velmeria.lmkit.widget.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Load more for a ListView: the footer is a list footer, and the load starts when a scroll comes
 * to rest with the last item in view.
 */
public class LoadMoreListViewDelegate extends LoadMoreDelegateBase {

    private final ListView mListView;

    public LoadMoreListViewDelegate(ListView listView) {
        mListView = listView;
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AbsListView.OnScrollListener listener = getOnScrollListener();
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
                // Waiting for IDLE means a fling through the end starts no load until the fling
                // stops.
                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    onReachBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example for mIsEnd below: 1 header, 1 footer and 20 rows give a total of 22.
                // With first item 14 and 7 visible, 21 >= 21, so the end counts once the last data
                // row shows, even before the footer does. A list of only headers and footers never
                // counts.
                AbsListView.OnScrollListener listener = getOnScrollListener();
                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // the footer and the headers are no rows
                mIsEnd = totalItemCount > mListView.getHeaderViewsCount() + mListView.getFooterViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    @Override
    protected void addFooterView(View view) {
        // Skips the add when the list already has a footer and this view is attached, so a
        // repeated add from the base class does not duplicate it. Passing false makes the footer
        // unselectable.
        if (mListView.getFooterViewsCount() == 0 || view.getParent() == null) {
            mListView.addFooterView(view, null, false);
        }
    }

    @Override
    protected void removeFooterView(View view) {
        mListView.removeFooterView(view);
    }
}
