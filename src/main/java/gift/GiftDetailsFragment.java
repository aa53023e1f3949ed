/*
 * Shows one kind of gift record list, chosen by the type passed to newInstance, inside a
 * pull-to-refresh list. The view starts with the gifts GiftManager has cached for that type, and
 * then a ListLoadTask fetches fresh data. Pulling down and scrolling to the end both go through
 * refresh or loadMore into that task. Results come back through onLoadComplete, which moves to the
 * UI thread, replaces the adapter's whole list and tells the list widget whether more pages may
 * exist. The view is built only when both config tables are present and the property list is not
 * empty.
 */
package gift;

import app.config.MockPropertyTable;
import app.config.TradeReasonTable;
import app.configtable.ConfigTableManager;
import app.gift2.ListLoadTask;
import gift2.GiftManager;
import dallevo.GiftDetailAdapter;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import gift.model.GiftDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物记录: 1、收礼记录 2、送礼记录 3、兑换礼物记录
 */
public class GiftDetailsFragment extends BaseFragment implements ListLoadTask.ResultListener, OnRefreshListener {

    /**
     * Bundle key for the record type; newInstance writes it and onCreate reads it.
     */
    private static final String EXTRA_TYPE = "extra_type";

    public static final int TYPE_INCOME = 1;            // 收礼记录
    public static final int TYPE_SEND = 2;              // 送礼记录
    public static final int TYPE_EXPEND = 3;            // 兑换礼物记录

    private PtrWithListView mPtrListView;
    private GiftDetailAdapter mAdapter;
    private ListLoadTask mLoader;
    private int mType;

    public static GiftDetailsFragment newInstance(int type) {
        GiftDetailsFragment fragment = new GiftDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to TYPE_INCOME.
        mType = getArguments().getInt(EXTRA_TYPE,TYPE_INCOME);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTableManager manager = ConfigTableManager.INSTANCE;
        MockPropertyTable table =  manager.getTable(MockPropertyTable.class);
        // When either config table is absent or the property list is empty, no view is created, so
        // neither the adapter nor the loader exists.
        if(table == null){
            return null;
        }
        List propertyList = table.getProperties();
        if(propertyList.size() == 0){
            return null;
        }
        TradeReasonTable reasonTableTable =  manager.getTable(TradeReasonTable.class);
        if(reasonTableTable == null){
            return null;
        }

        View layout = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, container, false);
        mPtrListView = (PtrWithListView) layout.findViewById(R.id.ptr_listview);
        mPtrListView.setOnRefreshListener(this);

        mPtrListView.setEmptyText(R.string.vst_string_gift_record_no_data);
        // The cached gifts are copied into a new list, so the clear and addAll in onLoadComplete
        // change only that copy, not the cache.
        mAdapter = new GiftDetailAdapter(getActivity(), mType, new ArrayList<>(GiftManager.getCachedGifts(mType)), propertyList, reasonTableTable);
        mPtrListView.getListView().setAdapter(mAdapter);

        mLoader = new ListLoadTask(mType, this);

        // The waiting dialog is shown only when the network is up, because refresh otherwise
        // returns before calling loadData and no result would arrive to dismiss it.
        if (NetworkHelper.isAvailable(getActivity())) {
            showWaitingDialog(R.string.common_diaglog_freshen);
        }
        refresh();

        return layout;
    }

    @Override
    public void onLoadComplete(final boolean success, final boolean mayHasMore, final List newList) {
        // The work is posted through Dispatcher, so the adapter and list widget are touched on the
        // UI thread whatever thread the loader reports from.
        Dispatcher.runOnUiThread(() -> {
            dismissWaitingDialog();
            if (success) {
                // On success newList replaces every item rather than being appended to them.
                mAdapter.getItems().clear();
                mAdapter.getItems().addAll(newList);
                mAdapter.notifyDataSetChanged();
                mPtrListView.onRefreshComplete(mAdapter.isEmpty(), mayHasMore);
            } else {
                // On failure the current items stay, and the widget is told there is nothing more
                // to load.
                mPtrListView.onRefreshCompleteError(mAdapter.isEmpty(), false);
            }
        });
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        loadMore();
    }

    private void loadMore() {
        // Both posts go through the same handler, so the plain completion runs before the error
        // variant, and the indicator is stopped at once, ahead of any load result.
        getHandler().post(() -> mPtrListView.onRefreshComplete(mAdapter.isEmpty()));
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mPtrListView.onRefreshCompleteError(mAdapter.isEmpty(), false));
            return;
        }
        // Unlike refresh, which passes true for both flags, a load-more request passes false for
        // both.
        mLoader.loadData(false, false);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        refresh();
    }

    private void refresh() {
        getHandler().post(() -> mPtrListView.onRefreshComplete(mAdapter.isEmpty()));
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mPtrListView.onRefreshCompleteError(mAdapter.isEmpty(), false));
            return;
        }
        // Uses the same network guard as loadMore and then starts a load with both flags true.
        mLoader.loadData(true, true);
    }
}
