/*
 * Shows one list of bean history records for the load type passed through newInstance. onCreate
 * reads the type and creates a BeanHistoryLoader for it, and onCreateView builds the
 * pull-to-refresh list with an empty adapter. onViewCreated first shows whatever items the loader
 * already holds, then requests fresh data if the network is up. Load results arrive as a
 * registered message, after which updateData copies the loader's items into the adapter.
 */
package shop;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shop.tradehistory.BeanHistoryAdapter;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import numberformat.BeanHistoryLoader;

import java.util.ArrayList;

public class BeanIncomeRecordFragment extends BaseFragment implements OnRefreshListener {
    private static final String KEY_LOAD_TYPE = "load_type";

    private BeanHistoryLoader mBeanHistoryLoader;
    private PtrWithListView mListView;
    private BeanHistoryAdapter mBeanIncomeAdapter;
    /**
     * Defaults to 1 when arguments are missing or lack KEY_LOAD_TYPE; also used to filter incoming
     * messages by arg1.
     */
    private int mLoadType = 1;
    private int[] messages = new int[]{
            40100003
    };

    public static BeanIncomeRecordFragment newInstance(int loadType) {
        BeanIncomeRecordFragment IncomeRecordFragment = new BeanIncomeRecordFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LOAD_TYPE, loadType);
        IncomeRecordFragment.setArguments(args);
        return IncomeRecordFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, container, false);
        mListView = view.findViewById(R.id.ptr_listview);
        mListView.setOnRefreshListener(this);

        mListView.setEmptyText(R.string.shop_tip_list_bean_no_data);
        mListView.bindEmptyViewToList();

        mBeanIncomeAdapter = new BeanHistoryAdapter(getContext(), new ArrayList<>());
        mListView.getListView().setAdapter(mBeanIncomeAdapter);
        return view;
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isPull, boolean isJumpCac) {
        // Skipping while a load is in progress stops pull and load-more from starting overlapping
        // requests. After onDestroy the null loader turns every call into a no-op.
        if (mBeanHistoryLoader != null && !mBeanHistoryLoader.isLoading()) {
            mBeanHistoryLoader.loadData(isPull, isJumpCac);
        }
    }

    @Override
    public void onDestroy() {
        mBeanHistoryLoader = null;
        super.onDestroy();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40100003: {
                // Several fragments can be registered for the same message; arg1 is compared with
                // this fragment's load type, so only the matching list refreshes.
                if (msg.arg1 == mLoadType) {
                    updateData();
                }
            }
            break;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLoadType = getArguments().getInt(KEY_LOAD_TYPE, 1);
        }
        registerMessages(messages);
        mBeanHistoryLoader = BeanHistoryLoader.Factory.create(mLoadType);

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateData();

        if (!NetworkHelper.isAvailable(getContext())) {
            showToast(R.string.vst_string_common_network_unavailable);
            return;
        }

        // The first load passes false for isJumpCac, while pull-to-refresh passes true.
        loadData(true, false);
    }

    private void updateData() {
        if (mBeanHistoryLoader != null) {
            // Replaces the adapter's list in place rather than appending, so each call mirrors the
            // loader's full item list. onRefreshComplete then receives the empty state and the
            // loader's isLoaded flag.
            mBeanIncomeAdapter.getItems().clear();
            mBeanIncomeAdapter.getItems().addAll(mBeanHistoryLoader.getItems());
            mBeanIncomeAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete(mBeanIncomeAdapter.isEmpty(), mBeanHistoryLoader.isLoaded());
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        loadData(false, false);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        loadData(true, true);
    }
}
