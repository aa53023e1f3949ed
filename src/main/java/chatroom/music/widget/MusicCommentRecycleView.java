/*
 * Wraps a vertical RecyclerView in a VstSmartRefreshLayout with a footer and an empty-state view,
 * all taken from one inflated layout. The constructor inflates, finds the views, sets a vertical
 * layout manager, hides the empty view and sets the rebound duration to zero. Callers then attach
 * an adapter and refresh or load-more listeners, switch those features on or off, and call
 * finishLoadMore and showEmptyView or hideEmptyView as results arrive. The refresh layout and
 * footer are exposed for direct setup.
 */
package chatroom.music.widget;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public class MusicCommentRecycleView extends FrameLayout{

    private VstSmartRefreshLayout refreshLayout;

    private VstRefreshClassicsFooter refreshFooter;

    private View emptyView;

    private RecyclerView recycleView;

    private int pageSize;

    private OnRefreshListener refreshListener;

    public MusicCommentRecycleView(Context context) {
        this(context, null);
    }

    public MusicCommentRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicCommentRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before findViews, because the views are looked up inside this inflated layout.
        View.inflate(context, R.layout.refresh_recycle_music_comment, this);
        findViews();
        initRecycleView();
        initPageSize();
        initEmptyHook();
    }

    private void findViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshFooter = findViewById(R.id.footer_room);
        recycleView = findViewById(R.id.list);
        emptyView = findViewById(R.id.music_comment_empty);
    }

    /**
     * Default page size of 10, replaceable through setPageSize.
     */
    private void initPageSize() {
        pageSize = 10;
    }

    private void initEmptyHook() {
    }


    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        // The empty view starts hidden; callers show it when a load yields no items.
        emptyView.setVisibility(GONE);
        // A zero rebound duration makes the layout snap back after a pull instead of animating.
        refreshLayout.setReboundDuration(0);
    }




    /**
     * Ends the footer's loading state; call it after each load-more result so another load can
     * start.
     */
    public void finishLoadMore(){
        refreshLayout.finishLoadMore();
    }

    public void hideEmptyView() {
        // The null check leaves the call harmless if the layout lacks the empty view.
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }

    }

    public RecyclerView getRecycleView() {
        return recycleView;
    }

    /**
     * Always returns null because no header is looked up, so callers must handle null.
     */
    public VstRefreshGifHeader getRefreshHeader() {
        return null;
    }

    public VstRefreshClassicsFooter getRefreshFooter() {
        return refreshFooter;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycleView.setAdapter(adapter);
    }

    public void setEnableLoadMore(boolean enable){
        refreshLayout.setEnableLoadMore(enable);
    }

    public void setEnableRefresh(boolean enable){
        refreshLayout.setEnableRefresh(enable);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener){
        refreshLayout.setOnLoadMoreListener(listener);
    }

    /**
     * Kept in a field as well as passed to the refresh layout.
     */
    public void setOnRefreshListener(OnRefreshListener listener){
        this.refreshListener = listener;
        refreshLayout.setOnRefreshListener(listener);

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
