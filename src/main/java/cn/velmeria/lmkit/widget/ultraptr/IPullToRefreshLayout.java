package cn.velmeria.lmkit.widget.ultraptr;

import android.view.View;

/**
 * A list, grid or other content with pull-to-refresh and load-more around it.
 */
public interface IPullToRefreshLayout {

    void autoRefresh();

    PtrFrameLayout getPtrFrame();

    View getRefreshableView();

    View getLayout();

    void onRefreshComplete(boolean first, boolean second);

    void onRefreshCompleteError(boolean first, boolean second);

    void setOnRefreshListener(OnRefreshListener listener);

    void setPullToRefreshEnabled(boolean enabled);
}
