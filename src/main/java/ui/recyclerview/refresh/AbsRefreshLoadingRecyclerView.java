/*
 * A RelativeLayout that inflates a layout holding a refresh layout, an ObservableRecyclerView and
 * a loading view, and wires them to one AgainRequestListener. The constructor runs initViews, then
 * initListeners, then onViewReady, so subclasses supply the header, footer and refresh settings
 * through hooks called during construction. Pull-to-refresh, load-more and the loading view's
 * retry click are each forwarded to that listener, which is ignored while null. Callers then
 * switch between the loading view and the content with setLoadingState.
 */
package ui.recyclerview.refresh;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ui.loading.VstLoadingLayout;
import ui.recyclerview.custom.ObservableRecyclerView;

import common.AgainRequestListener;

import torvedor.base.R;

public abstract class AbsRefreshLoadingRecyclerView extends RelativeLayout {

    private RefreshLayout refreshLayout;
    private ObservableRecyclerView recyclerView;
    private VstLoadingLayout loadingLayout;
    private AgainRequestListener refreshLoadingListener;


    public AbsRefreshLoadingRecyclerView(Context context) {
        this(context, null);
    }

    public AbsRefreshLoadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The step order is required: initListeners uses the views found in initViews. Because the
     * abstract hooks run inside this constructor, subclass fields are not yet initialised when
     * they are called.
     */
    public AbsRefreshLoadingRecyclerView(Context context,
                                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
        initListeners();
        onViewReady();
    }

    /**
     * Each callback reads the listener field when the event fires, so a listener set after
     * construction still receives later events.
     */
    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (null != refreshLoadingListener) {
                    refreshLoadingListener.onRefresh(refreshLayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != refreshLoadingListener) {
                    refreshLoadingListener.onLoadMore(refreshLayout);
                }

            }
        });
        loadingLayout.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != refreshLoadingListener) {
                    refreshLoadingListener.againRequestData(v);
                }
            }
        });
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * The refresh finishes after a 200 ms delay instead of at once.
     */
    public void finishRefreshDelayed() {
        refreshLayout.finishRefresh(200);
    }

    protected abstract RefreshHeader createHeader(Context context);

    protected abstract RefreshFooter createFooter(Context context);

    protected abstract void onViewReady();

    /**
     * Called once from initViews, after any header or footer has been set and after the three
     * views have been found.
     */
    public abstract void configureRefreshLayout(RefreshLayout refreshLayout);

    /**
     * The inflated layout must contain ids recycler_view, refresh_layout and loading_layout, of
     * types ObservableRecyclerView, RefreshLayout and VstLoadingLayout, or these casts fail.
     */
    public void initViews(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        recyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // A null header or footer leaves the refresh layout's own default in place.
        RefreshHeader header = createHeader(context);
        if (null != header) {
            refreshLayout.setRefreshHeader(header);
        }
        RefreshFooter footer = createFooter(context);
        if (null != footer) {
            refreshLayout.setRefreshFooter(footer);
        }
        loadingLayout = (VstLoadingLayout) rootView.findViewById(R.id.loading_layout);
        configureRefreshLayout(refreshLayout);
    }


    /**
     * Subclasses may return another layout if it keeps the same three ids.
     */
    public int getLayoutId() {
        return R.layout.layout_refresh_loading_recycler_view;
    }

    public ObservableRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Every call ends any running refresh, with the delay, before showing either the loading view
     * or the content.
     */
    public void setLoadingState(boolean isLoading) {
        finishRefreshDelayed();
        if (isLoading) {
            showLoading();
        } else {
            showContent();
        }
    }

    public void showContent() {
        if (null != loadingLayout)
            loadingLayout.showContent();
    }

    public void showLoading() {
        if (null != loadingLayout)
            loadingLayout.showLoading();
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        refreshLayout.setEnableAutoLoadMore(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setEnableRefresh(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops all
     * forwarding.
     */
    public void setRefeshLoadingListener(AgainRequestListener refreshLoadingListener) {
        this.refreshLoadingListener = refreshLoadingListener;
    }
}
