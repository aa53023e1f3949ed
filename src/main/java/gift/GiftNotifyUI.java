/*
 * Lists gift notifications read from the app database page by page, with a header button that
 * clears them all. loadData reads on a common thread and applies the results on the UI thread.
 * mIsLoading guards it against overlapping loads, and mClearCount guards it against results that
 * arrive after a clear. Scrolling to the end calls loadData through onLoadMore, and
 * pull-to-refresh is turned off. Finishing the screen asks the table to drop expired entries in
 * the background.
 */
package gift;

import farm.friend.diff.AppDatabase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import database.table.function.GiftNotifyTable;

import gift.adapter.GiftNotifyAdapter;
import gift.model.GiftNotify;

import java.util.List;

/**
 * 礼物提醒界面
 */
public class GiftNotifyUI extends BaseActivity implements AbsListView.OnScrollListener, OnRefreshListener {

    private PtrWithListView mListView;
    private GiftNotifyAdapter mAdapter;
    private boolean mHasMore;
    private boolean mIsLoading;
    /**
     * Counts clears; each load captures the value at its start and drops its rows if a clear
     * happened in the meantime.
     */
    private int mClearCount;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, GiftNotifyUI.class));
    }

    private void updateRightButton(){
        getHeader().getRightTextButton().setEnabled(!mAdapter.getItems().isEmpty());
    }

    private void loadData() {
        // Prevents overlapping loads. The flag is reset in the UI callback when the load completes.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // The next page is keyed on the give time of the last shown item, or on 0 when the list is
        // empty.
        final long latestTime = mAdapter.getItems().isEmpty() ? 0
                : mAdapter.getItems().get(mAdapter.getItems().size() - 1).getGiveDT();
        final int clearCount = mClearCount;
        Dispatcher.runOnCommonThread(() -> {
            List<GiftNotify> notifies = DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class).getRecentNotifies(latestTime);
            Dispatcher.runOnUiThread(() -> {
                // Example: a load starts while mClearCount is 2, the user clears so it becomes 3,
                // and the rows read for 2 are discarded instead of reappearing.
                if(notifies != null && clearCount == mClearCount){
                    mAdapter.getItems().addAll(notifies);
                }
                mAdapter.notifyDataSetChanged();
                updateRightButton();
                // A null result or fewer than 20 rows tells the widget there is nothing more to
                // load.
                mListView.onRefreshComplete(mAdapter.isEmpty(), notifies == null || notifies.size() < 20);
                mIsLoading = false;
            });
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_common_header_list);
    }

    @Override
    public void finish() {
        super.finish();
        // Expired entries are cleaned on the common thread after the screen finishes.
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class).cleanExpired());
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.vst_string_gift_notify);
        getHeader().getRightTextButton().setText(R.string.vst_string_common_clear);
        mListView = (PtrWithListView)findViewById(R.id.list);
        // With pull-to-refresh off, rows come only from onInitData and onLoadMore.
        mListView.setPullToRefreshEnabled(false);
        mListView.setEmptyText(R.string.vst_string_gift_notify_list_no_data);
        mListView.bindEmptyViewToList();
        mAdapter = new GiftNotifyAdapter(this);
        mListView.getListView().setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
    }

    @Override
    protected void onInitData() {
        loadData();
        // Runs before the first load returns, so the clear button starts disabled until the load
        // callback updates it.
        updateRightButton();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        // The counter is raised before the list is emptied so that any load in flight drops its
        // result; the database rows are then cleared on the common thread.
        mClearCount++;
        mAdapter.getItems().clear();
        mAdapter.notifyDataSetChanged();
        updateRightButton();
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class).clearAll());
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        loadData();
    }
}
