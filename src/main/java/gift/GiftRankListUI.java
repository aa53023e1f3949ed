/*
 * Lists gift rank entries in a pull-to-refresh list with load-more turned off, and opens
 * GiftRankDetailUI for an entry's giver on tap. updateData copies GiftManager.getServiceGifts()
 * into the adapter and ends the list's refresh state. It runs once at start and again each time
 * the registered message arrives. Starting a refresh calls GiftManager.setChatMode(true), and the
 * list is reloaded only when that message comes in.
 */
package gift;

import gift2.GiftManager;

import app.config.MockPropertyTable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.configtable.ConfigTableManager;

import gift.adapter.GiftRankAdapter;
import gift.model.GiftRankDetail;

public class GiftRankListUI extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener {

    private PtrWithListView mListView;
    private GiftRankAdapter mAdapter;

    /**
     * Registered in onInitView; any arrival reloads the list, whatever its arg values.
     */
    private int[] messages = new int[]{40150007};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GiftRankListUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_common_header_list);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 40150007) {
            updateData();
        }
        return false;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.gift_ranking_list);
        mListView = findViewById(R.id.list);
        mListView.setEmptyText(R.string.vst_string_gift_received_list_no_data);
        mListView.setOnRefreshListener(this);
        mAdapter = new GiftRankAdapter(this);
        mListView.getListView().setAdapter(mAdapter);
        mListView.getListView().setOnItemClickListener(this);
        // With load-more off, the empty onLoadMore below is never needed.
        mListView.setLoadMoreEnabled(false);

        registerMessages(messages);
    }

    @Override
    protected void onInitData() {
        // The refresh is started first, then whatever GiftManager already holds is shown at once.
        // The waiting dialog appears only when that leaves the list empty and the network is
        // available, and the next updateData dismisses it.
        refreshData();
        updateData();
        if (mAdapter.getItems().isEmpty() && NetworkHelper.isAvailable(getContext())) {
            showWaitingDialog(R.string.common_diaglog_freshen);
        }
    }

    private void refreshData() {
        GiftManager.setChatMode(true);
    }

    private void updateData() {
        // Every path into updateData dismisses the waiting dialog, including the message-driven
        // reload.
        dismissWaitingDialog();
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(GiftManager.getServiceGifts());
        mAdapter.notifyDataSetChanged();
        // Both branches pass the list's emptiness, so the empty text set in onInitView can show.
        // The error variant is used when showNetworkUnavailableIfNeed returns true.
        if (showNetworkUnavailableIfNeed()) {
            mListView.onRefreshCompleteError(mAdapter.isEmpty(), false);
        } else {
            mListView.onRefreshComplete(mAdapter.isEmpty());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are GiftRankDetail items taken from the adapter at the tapped position.
        GiftRankDetail item = (GiftRankDetail) parent.getAdapter().getItem(position);
        MockPropertyTable mockPropertyTable = ConfigTableManager.INSTANCE.getTable(MockPropertyTable.class);
        // Only givers with no entry in MockPropertyTable open the detail screen; a tap on a giver
        // found there does nothing.
        if (mockPropertyTable.getPropertyById(item.getGiverId()) == null) {
            GiftRankDetailUI.startActivity(this, item.getGiverId());
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // When the network check fails, the pull ends in the error state through a handler post,
        // so it runs after this callback returns.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mListView.onRefreshCompleteError(mAdapter.isEmpty(), false));
            return;
        }
        // While GiftManager.isChatActive() is true, no further setChatMode call is made and the
        // pull simply completes with the current items.
        if (GiftManager.isChatActive()) {
            getHandler().post(() -> mListView.onRefreshComplete(mAdapter.isEmpty()));
            return;
        }
        refreshData();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
    }
}
