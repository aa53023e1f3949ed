/*
 * Lists locally matched friends for a keyword that arrives through message 40330006 or the public
 * search method. Each search replaces the adapter's items and reports completion to the list,
 * which has pull-to-refresh and load-more switched off. It then broadcasts 40330010 with argument
 * -1 and whether the list ended empty.
 */
package search.presenter;

import android.os.Message;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.List;

import search.FriendResultListFragment;
import search.adapter.FriendSearchAdapter;
import search.loader.SearchHistoryManager;
import search.model.SearchInfo;
import toast.ToastUtils;

public class FriendResultPresenter extends BasePresenter {

    private PtrWithListView   listView;
    private FriendSearchAdapter adapter;

    /**
     * The adapter doubles as the item click listener.
     */
    public FriendResultPresenter(FriendResultListFragment mUI) {
        super(mUI);
        listView = (PtrWithListView) findViewById(R.id.search_result_list);
        listView.setPullToRefreshEnabled(false);
        listView.setLoadMoreEnabled(false);
        adapter = new FriendSearchAdapter(getContext());
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(adapter);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40330006, this::onSearchMessage)
                .getBindings();
    }

    private void onSearchMessage(Message msg) {
        // A message without a SearchInfo is ignored.
        SearchInfo searchInfo = (SearchInfo) msg.obj;
        if (null != searchInfo) {
            searchFriends(searchInfo.getSearchWord());
        }
    }

    /**
     * An empty or null keyword changes nothing; otherwise the friend matches replace the old items
     * rather than adding to them.
     */
    private void searchFriends(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List friendResultInfoList = SearchHistoryManager.searchFriends(keyword);
        adapter.setSearchWord(keyword);
        adapter.getItems().clear();
        adapter.getItems().addAll(friendResultInfoList);
        adapter.notifyDataSetChanged();

        // Offline state only adds a toast and changes how completion is reported; the local
        // matches are shown either way.
        if (!NetworkHelper.isConnected(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            listView.onRefreshCompleteError(adapter.isEmpty(), false);
        } else {
            listView.onRefreshComplete(adapter.isEmpty(), false);
        }

        // The -1 argument sets this sender apart from the other senders of 40330010 here, which
        // pass 1 and 3.
        MessageProxy.sendMessage(40330010, -1, adapter.isEmpty());
    }

    public void search(SearchInfo searchInfo) {
        if (null != searchInfo) {
            searchFriends(searchInfo.getSearchWord());
        }
    }

}
