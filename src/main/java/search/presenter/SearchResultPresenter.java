/*
 * Runs the combined search screen. The header's search action or setSearch starts a
 * SearchAllLoader query, and message 40330001 reports whether it found anything. On success the
 * loader's stored result is laid out in the result list; otherwise the result area is hidden and
 * an empty view or an offline view with retry is shown. Messages 40200004 and 40200014 push
 * further items into the list, and 40030035 clears it. The last keyword and search type are kept
 * so that retries repeat the same query.
 */
package search.presenter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.List;

import search.SearchResultUI;
import search.loader.SearchAllLoader;
import search.loader.SearchHistoryManager;
import search.model.SearchResult;
import search.widget.SearchAllLayout;
import search.widget.SearchEmptyAndErrorView;
import search.widget.SearchHeaderView;
import toast.ToastUtils;

public class SearchResultPresenter extends BasePresenter<SearchResultUI> {

    private SearchHeaderView header;
    private SearchAllLayout resultList;
    private View             resultRoot;

    private SearchEmptyAndErrorView emptyView;
    /**
     * Passed to every loader query and to the result layout; setSearch is the only place that
     * changes it from 1.
     */
    private int                     searchType = 1;
    private SearchAllLoader         searchModel;
    private String                  keyword;

    public SearchResultPresenter(SearchResultUI ui) {
        super(ui);
        header = (SearchHeaderView) findViewById(R.id.search_header);
        resultList = (SearchAllLayout) findViewById(R.id.search_result_list);
        resultRoot = findViewById(R.id.search_result_root);

        emptyView = (SearchEmptyAndErrorView) findViewById(R.id.search_empty_view);
        emptyView.hide();

        header.setOptionsWithHintRes(true,R.string.vst_string_search_edit_text_hint,false);

        header.setBackClickListener(v -> ui.finish());

        header.setOnSearchListener(this::startSearch);
        searchModel = SearchAllLoader.create();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40330001, this::onSearchResult)
                .bind(40200004, this::onUserResult)
                .bind(40200014, this::onRoomResult)
                .bind(40030035, this::onSearchCleared)
                .getBindings();
    }

    private void onSearchResult(Message msg) {
        getContainer().dismissWaitingDialog();
        // The message must carry a Boolean; unboxing a null object throws NullPointerException.
        boolean hasResult = (boolean) msg.obj;
        if (hasResult) {
            showResults();
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        resultRoot.setVisibility(View.GONE);
        // An empty answer with no connection offers retry, which issues a new request for the
        // last keyword.
        if (!NetworkHelper.isConnected(getContext())) {
            emptyView.showNetworkError(this::onEmptyRetry);
        } else {
            emptyView.showEmpty();
        }
    }

    private void onUserResult(Message msg) {
        resultList.notifyItems(msg.obj);
    }

    private void onRoomResult(Message msg) {
        resultList.notifyItems(msg.obj);
    }

    private void onSearchCleared(Message msg) {
        resultList.notifyItems(null);
    }

    private void onEmptyRetry(View v) {
        startSearch(this.keyword);
    }

    private void onNetworkRetry(View v) {
        startSearch(this.keyword);
    }

    /**
     * Empty keywords are ignored; otherwise the keyword is stored for retries and saved to history
     * before the request, and a waiting dialog opens that onSearchResult closes.
     */
    private void startSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        SearchHistoryManager.saveHistory(keyword);
        getContainer().showWaitingDialog(R.string.search_waiting_dialog_message, 15000);
        searchModel.search(keyword, searchType);
    }

    private void showResults() {
        SearchResult searchResult = searchModel.getResult();
        // A null result leaves the screen unchanged, though the caller has already closed the
        // waiting dialog.
        if (searchResult == null) {
            return;
        }
        resultList.removeAllViews();
        // Results count if any of the user, room or moment lists is non-empty; once one matches,
        // the later checks are skipped.
        boolean hasResult = false;
        if (searchResult.getUserResultInfo() != null && !searchResult.getUserResultInfo().isEmpty()) {
            hasResult = true;
        }
        if (!hasResult && searchResult.getRoomResultInfo() != null && !searchResult.getRoomResultInfo().isEmpty()) {
            hasResult = true;
        }
        if (!hasResult && (searchResult.getMomentResultInfo() != null && !searchResult.getMomentResultInfo().isEmpty())) {
            hasResult = true;
        }
        // Input focus leaves the header when results show and returns to it when nothing was
        // found.
        if (hasResult) {
            emptyView.hide();
            resultRoot.setVisibility(View.VISIBLE);
            header.setInputFocus(false);
            resultList.updateResults(searchType, searchResult);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            resultRoot.setVisibility(View.GONE);
            if (!NetworkHelper.isConnected(getContext())) {
                // Unlike onSearchResult, this path also shows a toast when offline.
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                emptyView.showNetworkError(this::onNetworkRetry);
            } else {
                emptyView.showEmpty();
            }
            header.setInputFocus(true);
        }
    }

    /**
     * The header text and stored keyword are updated even for an empty keyword, in which case no
     * request is made.
     */
    public void setSearch(String keyword, int searchType) {
        this.keyword = keyword;
        this.searchType = searchType;
        this.header.setText(keyword);
        startSearch(this.keyword);
    }
}
