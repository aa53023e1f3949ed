/*
 * Wraps a refresh layout, a RecyclerView and three overlay views (loading, empty, network error)
 * into one list widget for room lists. The constructor inflates the layout, looks up the children,
 * hides every overlay and wires the reload button, in that order, since each step uses views found
 * by the one before. Callers set an adapter and listeners, then after each request call
 * showRefreshResult or showLoadMoreResult, which reset the overlays and decide from the adapter's
 * item count and pageSize whether load-more stays on. The stored refresh listener is shared by the
 * pull gesture and the reload button.
 */
package chatroom.roomlist.widget;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public class RoomRefreshRecycleView extends FrameLayout {

    private VstSmartRefreshLayout refreshLayout; // 刷新控件
    private VstRefreshGifHeader refreshHeader;
    private VstRefreshClassicsFooter refreshFooter;
    private RecyclerView recycleView; // recycle view
    private View loadingView; // 加载视图
    private View emptyView; // 空视图
    private View networkErrorView; // 网络错误视图
    private ImageView networkErrorIcon; // 网络错误图标
    private AnimationDrawable networkErrorAnim; // 网络错误图标动画
    /**
     * Kept here as well as in the refresh layout so the reload button can trigger the same
     * refresh.
     */
    private OnRefreshListener onRefreshListener; // 刷新listener
    /**
     * Item-count threshold for turning load-more off; 10 unless setPageSize changes it.
     */
    private int pageSize;

    public RoomRefreshRecycleView(Context context) {
        this(context, null);
    }

    public RoomRefreshRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRefreshRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.refresh_recycle_room, this);
        initViews();
        initViewState();
        initPageSize();
        bindListeners();

    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshHeader = findViewById(R.id.header_room);
        refreshFooter = findViewById(R.id.footer_room);
        recycleView = findViewById(R.id.list);
        loadingView = findViewById(R.id.ptr_with_list_view_loading_view);
        emptyView = findViewById(R.id.ptr_with_list_view_empty_view);
        networkErrorView = findViewById(R.id.ptr_with_list_view_network_error_view);
        networkErrorIcon = findViewById(R.id.ptr_with_list_view_network_error_icon);
    }

    private void initPageSize(){
        pageSize = 10;
    }

    private void bindListeners() {
        findViewById(R.id.ptr_with_list_view_network_error_reload).setOnClickListener(this::onReloadClick);
    }

    /**
     * A rebound duration of 0 makes the header snap back with no animation after a refresh.
     */
    private void initViewState() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        refreshLayout.setReboundDuration(0);
        refreshHeader.setImageMarginTop(ViewHelper.dp2px(40));
    }

    /**
     * Calls the listener directly instead of starting a refresh animation; nothing happens if no
     * refresh listener was set.
     */
    private void onReloadClick(View view) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(refreshLayout);
        }
    }

    /**
     * The image is cleared so the animated background is not hidden behind a leftover static
     * no-network image. The background is cast to AnimationDrawable, so the resource must be a
     * frame animation; the drawable is cached on first use and only started when not already
     * running.
     */
    private void startNetworkErrorAnim() {
        if (networkErrorIcon != null) {
            networkErrorIcon.setImageDrawable(null);
            networkErrorIcon.setBackgroundResource(cn.velmeria.lmkit.R.drawable.ptr_with_list_network_error_anim);
            if (networkErrorAnim == null) {
                networkErrorAnim = (AnimationDrawable) networkErrorIcon.getBackground();
            }
            if (networkErrorAnim != null && !networkErrorAnim.isRunning()) {
                networkErrorAnim.start();
            }
        }
    }

    /**
     * Also clears the icon's image so a no-network picture does not linger.
     */
    private void stopNetworkErrorAnim() {
        if (networkErrorAnim != null && networkErrorAnim.isRunning()) {
            networkErrorAnim.stop();
        }
        if (networkErrorIcon != null) {
            networkErrorIcon.setImageDrawable(null);
        }
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Opens the header with no delay over 300 ms at drag rate 1 and fires the refresh
        // listener.
        refreshLayout.autoRefresh(0, 300, 1, false);
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 结束加载更多
     */
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 获取 recycle view
     *
     * @return recycle view
     */
    public RecyclerView getRecycleView() {
        return recycleView;
    }

    /**
     * 获取刷新底部
     *
     * @return 刷新底部对象
     */
    public VstRefreshClassicsFooter getRefreshFooter() {
        return refreshFooter;
    }

    public VstRefreshGifHeader getRefreshHeader() {
        return refreshHeader;
    }

    /**
     * 获取刷新控件对象
     *
     * @return 刷新控件对象
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 展示刷新完成结果
     *
     * @param isEmpty 是否展示空视图
     */
    public void showRefreshResult(boolean isEmpty, boolean loadMore) {
        finishLoadMore();
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        stopNetworkErrorAnim();
        if (isEmpty) {
            showEmptyView();
        }
        if (recycleView.getAdapter() == null) {
            throw new NullPointerException("RecycleView未设置Adapter");
        }
        // With pageSize 10 and loadMore true, 8 items disables load-more while 15 keeps it on;
        // with loadMore false it is always enabled.
        if (loadMore && recycleView.getAdapter().getItemCount() <= pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 展示加载结果
     *
     * @param isError 是否展示网络错误视图
     * @param loadMore 是否需要加载更多
     */
    public void showLoadMoreResult(boolean isError, boolean loadMore) {
        finishLoadMore();
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (isError) {
            showNetworkError();
        } else {
            stopNetworkErrorAnim();
        }
        if (recycleView.getAdapter() == null) {
            throw new NullPointerException("RecycleView未设置Adapter");
        }
        if (loadMore && recycleView.getAdapter().getItemCount() <= pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 展示空视图
     */
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }


    /**
     * 展示网络错误视图
     */
    public void showNetworkError() {
        networkErrorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (NetworkHelper.isConnected(getContext())) {
            startNetworkErrorAnim();
        } else {
            Drawable drawable = getContext().getResources().getDrawable(cn.velmeria.lmkit.R.drawable.ptr_layout_no_network);
            networkErrorIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 展示加载视图
     */
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recycleView.setAdapter(adapter);
    }


    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    public void setEnableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    /**
     * 设置加载更多监听
     *
     * @param listener 加载更多监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    /**
     * 设置刷新监听
     *
     * @param listener 刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Changes the threshold used by both result methods on their next call.
     */
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }
}
