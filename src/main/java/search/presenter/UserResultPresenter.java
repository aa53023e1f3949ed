/*
 * Runs a paged user search and shows the results in a pull-to-refresh list. Each search comes from
 * the public search method or message 40330006. It creates a new UserSearchLoader for the
 * request's search type, reports the keyword and shows a waiting dialog. The loader's message
 * 40330002 closes the dialog, replaces the list and reports completion. Every list refresh also
 * broadcasts 40330010 with argument 1 and whether the list is empty.
 */
package search.presenter;

import android.os.Message;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.List;

import search.UserResultListFragment;
import search.adapter.UserSearchAdapter;
import search.loader.SearchHistoryManager;
import search.loader.UserSearchLoader;
import search.model.SearchInfo;
import toast.ToastUtils;

public class UserResultPresenter extends BasePresenter<UserResultListFragment> implements OnRefreshListener {

    private PtrWithListView listView;
    private UserSearchAdapter adapter;
    /**
     * Null until the first search; completion, load-more and pull-to-refresh all read it, so a
     * search must run before them.
     */
    private UserSearchLoader searchModel;

    public UserResultPresenter(UserResultListFragment fm) {
        super(fm);
        listView = (PtrWithListView) findViewById(R.id.search_result_list);
        adapter = new UserSearchAdapter(getContext());
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);

    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40330002, this::onRefreshDone)
                .bind(40330006, this::onUserSearch)
                .getBindings();
    }

    private void onRefreshDone(Message msg) {
        getContainer().dismissWaitingDialog();
        refreshList();
        if (!NetworkHelper.isConnected(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            listView.onRefreshCompleteError(adapter.isEmpty(), searchModel.isLoaded());
        } else {
            listView.onRefreshComplete(adapter.isEmpty(), searchModel.isLoaded());
        }
    }

    /**
     * Rewrites the shared SearchInfo into a plain keyword search of type 1 with no label.
     */
    private void onUserSearch(Message msg) {
        SearchInfo searchInfo = (SearchInfo) msg.obj;
        searchInfo.setLabelSearch(false);
        searchInfo.setSearchType(1);
        searchInfo.setLabelName("");
        search(searchInfo);
    }

    public void search(SearchInfo searchInfo) {
        if (null != searchInfo) {
            // Unlike the room presenter, the keyword is reported on every search, and a label name
            // takes precedence over the search word.
            String keyword = TextUtils.isEmpty(searchInfo.getLabelName()) ? searchInfo.getSearchWord() : searchInfo.getLabelName();
            SearchHistoryManager.sendRoomSearchInfo(1, keyword);
            getContainer().showWaitingDialog(R.string.search_waiting_dialog_message, 15000);
            adapter.setSearchInfo(searchInfo);
            // A fresh loader per search replaces the previous one, so later pages follow the
            // newest query.
            searchModel = UserSearchLoader.create(searchInfo.getSearchType());
            searchModel.search(searchInfo.getSearchWord(), searchInfo.getLabelName());
        }
    }

    public void refreshList() {
        adapter.getItems().clear();
        adapter.getItems().addAll(searchModel.getResults());
        adapter.notifyDataSetChanged();
        MessageProxy.sendMessage(40330010, 1, adapter.isEmpty());
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        if (searchModel.isLoading()) {
            return;
        }
        searchModel.loadData(false, false);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frameLayout) {
        // A refresh or load-more request is dropped while the loader is busy.
        if (searchModel.isLoading()) {
            return;
        }
        searchModel.loadData(true, true);
    }
}
