/*
 * Runs a paged room search through a GroupSearchLoader and shows the results in a pull-to-refresh
 * list. init must be called first, because it builds the adapter and loader that every message
 * handler and list callback uses. Searches start from init or message 40330006. The loader's
 * message 40330003 closes the waiting dialog, replaces the list contents and reports completion
 * with the loader's isLoaded flag. Pull and load-more go to the loader unless a load is already
 * running.
 */
package search.presenter;

import android.os.Message;
import android.text.TextUtils;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.List;

import chatroom.search.ui.RoomSearchAdapter;
import search.RoomResultListFragment;
import search.loader.GroupSearchLoader;
import search.loader.SearchHistoryManager;
import search.model.SearchInfo;
import toast.ToastUtils;

public class RoomResultPresenter extends BasePresenter<RoomResultListFragment> implements OnRefreshListener {

    private PtrWithListView listView;
    private GroupSearchLoader searchModel;
    private RoomSearchAdapter adapter;
    /**
     * Set by init; mode 1 also reports each searched keyword through SearchHistoryManager, and the
     * value is handed to the adapter and the loader.
     */
    private int               searchMode;

    public RoomResultPresenter(RoomResultListFragment mUI) {
        super(mUI);
        listView = (PtrWithListView) findViewById(R.id.search_result_list);
        listView.setOnRefreshListener(this);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40330003, this::onRefreshDone)
                .bind(40330006, this::onRoomSearch)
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
     * Rewrites the shared SearchInfo into a plain keyword search of type 2 with no label before
     * searching.
     */
    private void onRoomSearch(Message msg) {
        SearchInfo searchInfo = (SearchInfo) msg.obj;
        searchInfo.setLabelSearch(false);
        searchInfo.setSearchType(2);
        searchInfo.setLabelName("");
        search(searchInfo);
    }

    private void search(SearchInfo searchInfo) {
        if (null != searchInfo) {
            // The reported keyword prefers the label name, but the loader receives the word and
            // the label separately.
            String keyword = TextUtils.isEmpty(searchInfo.getLabelName()) ? searchInfo.getSearchWord() : searchInfo.getLabelName();
            if (searchMode == 1) {
                SearchHistoryManager.sendRoomSearchInfo(2, keyword);
            }
            getContainer().showWaitingDialog(R.string.search_waiting_dialog_message, 15000);
            adapter.setSearchInfo(searchInfo);
            searchModel.setGroupId(searchInfo.getSearchType());
            searchModel.search(searchInfo.getSearchWord(), searchInfo.getLabelName());
        }
    }

    /**
     * Replaces rather than appends; the loader's results are taken as the full list.
     */
    private void refreshList() {
        adapter.getItems().clear();
        adapter.getItems().addAll(searchModel.getResults());
        adapter.notifyDataSetChanged();
    }


    public void init(SearchInfo searchInfo, int searchMode) {
        this.searchMode = searchMode;
        adapter = new RoomSearchAdapter(getContext(), this.searchMode);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(adapter);
        searchModel = GroupSearchLoader.create(searchInfo.getSearchType(), this.searchMode);
        search(searchInfo);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        // A request is dropped while the loader is busy; load-more passes false twice and
        // pull-to-refresh true twice.
        if (searchModel.isLoading()) return;
        searchModel.loadData(false, false);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frameLayout) {
        if (searchModel.isLoading()) return;
        searchModel.loadData(true, true);
    }
}
