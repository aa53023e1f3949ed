/*
 * Base for user list fragments: subclasses supply the adapter, the empty text and the refresh and
 * load-more actions. The adapter is fetched in onCreate and the pull-to-refresh list is built in
 * onCreateView; onViewCreated joins them, so both must exist by then. Tapping an item opens that
 * user's home screen.
 */
package friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.ui.BaseListAdapter;

import friend.model.FollowerInfo;

public abstract class FavoriteBaseFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener {

    protected PtrWithListView mListView;
    /**
     * Items are read back as FollowerInfo in onItemClick, so the adapter a subclass returns from
     * getAdapter must hold that type.
     */
    BaseListAdapter<FollowerInfo> mAdapter;

    private void initData() {
        mListView.getListView().setAdapter(mAdapter);
    }

    protected abstract BaseListAdapter getAdapter();

    protected abstract String getEmptyDataTips();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = getAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mListView = (PtrWithListView) inflater.inflate(R.layout.custom_ptr_list_view_wrapper, null);
        mListView.setEmptyText(getEmptyDataTips());
        // Pulling to refresh starts disabled; if it is triggered, onPullToRefresh still checks the
        // network first.
        mListView.setPullToRefreshEnabled(false);
        mListView.setOnRefreshListener(this);

        mListView.getListView().setOnItemClickListener(this);
        return mListView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FollowerInfo item = (FollowerInfo) parent.getAdapter().getItem(position);
        if (item != null && getActivity() != null) {
            // A null item or a fragment with no activity means no navigation; the from value is
            // the hosting activity's simple class name.
            FriendHomeUI.startActivity(getActivity(), item.getUserId(), 25, 2, getActivity().getClass().getSimpleName());
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        onLoadMore();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        if (NetworkHelper.isConnected(getContext())) {
            onRefresh();
        } else {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }
}
