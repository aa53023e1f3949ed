/*
 * Shows one type of coin trade record in a pull-to-refresh list. newInstance stores the type in
 * the arguments, and onCreate reads it, registers for message 40100002 and creates a
 * CoinHistoryLoader for that type. Pulling, scrolling to the end and the first view setup all go
 * through loadData, which asks the loader for data. When message 40100002 arrives with arg1 equal
 * to this fragment's type, updateData copies the loader's items into the adapter and ends the
 * refresh indicator. The loader is created in onCreate and released in onDestroy, and both data
 * methods check it for null.
 */
package shop;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shop.tradehistory.TradeRecordAdapter;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import numberformat.CoinHistoryLoader;

import java.util.ArrayList;

public class WalletTradeRecordFragment extends BaseFragment implements OnRefreshListener {
    private static final String KEY_LOAD_TYPE = "load_type";

    /**
     * This is non-null only between onCreate and onDestroy. Both loadData and updateData return
     * early when it is null.
     */
    private CoinHistoryLoader mHistoryLoader;

    private PtrWithListView         mListRecordView;
    private TradeRecordAdapter      mTradeAdapter;
    /**
     * These message ids are registered in onCreate. handleMessage acts only on 40100002.
     */
    private int[]                   messages      = new int[]{
            40100002
    };
    /**
     * Defaults to 1 when there are no arguments or the key is absent. It is compared with
     * msg.arg1, so fragments of different types can receive the same message and each ignores the
     * others' results.
     */
    private int                     mLoadType = 1;

    /**
     * Does nothing while a load is already in progress, so repeated pulls or load-more triggers
     * don't start overlapping requests. It also does nothing once onDestroy has cleared the
     * loader.
     */
    private void loadData(boolean forceRefresh, boolean isResetPage) {
        if (this.mHistoryLoader == null || this.mHistoryLoader.isLoading()) return;
        this.mHistoryLoader.loadData(forceRefresh, isResetPage);

    }

    public static WalletTradeRecordFragment newInstance(int i) {
        WalletTradeRecordFragment fragment = new WalletTradeRecordFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LOAD_TYPE, i);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Must run after onViewCreated has set mTradeAdapter and mListRecordView. It replaces the
     * whole adapter list with the loader's items, clearing first and then adding all. It then
     * tells the list view whether the result is empty and passes the loader's isLoaded() flag.
     */
    private void updateData() {
        if (mHistoryLoader == null) return;
        mTradeAdapter.getItems().clear();
        mTradeAdapter.getItems().addAll(mHistoryLoader.getItems());
        mTradeAdapter.notifyDataSetChanged();
        mListRecordView.onRefreshComplete(mTradeAdapter.isEmpty(), this.mHistoryLoader.isLoaded());
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40100002:
                // arg1 carries the load type, so only the fragment with the matching type
                // refreshes.
                if (mLoadType == msg.arg1) {
                    updateData();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mLoadType = getArguments().getInt(KEY_LOAD_TYPE,1);
        }
        registerMessages(this.messages);
        // The loader is created after mLoadType is read, so it loads the type given to
        // newInstance.
        this.mHistoryLoader = CoinHistoryLoader.Factory.create(this.mLoadType);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, container, false);
        mListRecordView = (PtrWithListView) view.findViewById(R.id.ptr_listview);
        mListRecordView.setEmptyText(R.string.vst_string_coin_trade_history_empty);
        mListRecordView.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // After this, loadData and updateData become no-ops.
        this.mHistoryLoader = null;
        super.onDestroy();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // Load-more keeps the current page and doesn't force a reload.
        loadData(false, false);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // Pull-to-refresh forces a reload and resets paging to the start.
        loadData(true, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTradeAdapter = new TradeRecordAdapter(getContext(), new ArrayList<>());
        mListRecordView.getListView().setAdapter(mTradeAdapter);
        // Shows any items the loader already holds before a new request, for example when the view
        // is recreated while the fragment and its loader survive.
        updateData();
        // Without a network, the fragment only shows a toast and sends no request.
        if (!NetworkHelper.isAvailable(getContext())) {
            showToast(R.string.vst_string_common_network_unavailable);
        } else {
            // The first load forces a reload but doesn't reset the page.
            loadData(true, false);
        }
    }
}
