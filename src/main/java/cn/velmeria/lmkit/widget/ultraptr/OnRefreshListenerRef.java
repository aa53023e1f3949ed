package cn.velmeria.lmkit.widget.ultraptr;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;

/**
 * Holds the listener a layout was given, which may be null, and passes the calls on to it.
 */
public class OnRefreshListenerRef implements OnRefreshListener {

    private final OnRefreshListener mListener;

    public OnRefreshListenerRef(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        if (mListener != null) {
            mListener.onPullToRefresh(frame);
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        if (mListener != null) {
            mListener.onLoadMore(loadMoreDelegate);
        }
    }
}
