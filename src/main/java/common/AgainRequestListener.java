package common;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * What a refresh-and-load list asks of its owner: pull-to-refresh, load more at the end, and a
 * retry from the loading layout's error view.
 */
public interface AgainRequestListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);

    void againRequestData(View view);
}
