/*
 * Drives the history list inside SearchHistoryFragment. The constructor wires the clear button,
 * the root view and a vertical RecyclerView with its adapter, and the adapter is refilled whenever
 * message 40330008 arrives. Tapping an entry posts its word as a search and saves it again through
 * SearchHistoryManager. Clearing, tapping the root, or finding an empty history on reload all post
 * the empty message 40330011, which SearchPresenter binds to hiding the history fragment.
 */
package search.presenter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import search.loader.SearchHistoryManager;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import java.util.List;

import search.SearchHistoryFragment;
import search.adapter.SearchHistoryAdapter;
import search.model.SearchHistory;

public class SearchHistoryPresenter extends BasePresenter<SearchHistoryFragment> {
    private SearchHistoryAdapter adapter;
    /**
     * Field initializers run after super(f) returns and before the constructor body, so these
     * lookups happen once the base presenter is built and before any listener below is attached.
     */
    private View historyRoot = findViewById(R.id.search_history_root);
    private RecyclerView historyList = (RecyclerView) findViewById(R.id.search_history_list);
    private TextView clearButton = (TextView) findViewById(R.id.search_history_clear);

    public SearchHistoryPresenter(SearchHistoryFragment f) {
        super(f);

        // A clear wipes the stored history and then posts the hide message, since an empty list
        // has nothing left to show.
        clearButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearHistory();
            }
        });

        historyRoot.setOnClickListener(this::onSearchRootClick);

        LinearLayoutManager manager =
            new LinearLayoutManager(f.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        historyList.setLayoutManager(manager);

        adapter = new SearchHistoryAdapter();
        historyList.setAdapter(adapter);
        // Null entries are ignored in both callbacks. A delete only removes the entry from
        // SearchHistoryManager; the shown items change on the next reload.
        adapter.setListener(new SearchHistoryAdapter.SearchHistoryCallback() {
            @Override
            public void onHistoryClick(SearchHistory sh) {
                if (sh != null) {
                    searchHistoryWord(sh);
                }
            }

            @Override
            public void onHistoryDelete(SearchHistory sh) {
                if (sh != null) {
                    SearchHistoryManager.removeHistory(sh);
                }
            }
        });
    }
    
    private void onSearchRootClick(View v) {
        // 40330011: hide the search history
        MessageProxy.sendEmptyMessage(40330011);
        // Besides hiding history, a tap on the root also closes the soft keyboard of the hosting
        // activity.
        ActivityHelper.hideSoftInput(getContainer().getActivity());
    }

    private void onReloadMessage(Message msg) {
        reloadHistory();
    }

    private void searchHistoryWord(SearchHistory sh) {
        if (sh != null) {
            // 40330007: search for the given word
            MessageProxy.sendMessage(40330007, sh.getWord());
            // The word is saved again after the search message is posted, so a reused entry stays
            // in the stored history.
            SearchHistoryManager.saveHistory(sh.getWord());
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList w) {
        // 40330008: reload the search history
        return w.bind(40330008, msg -> onReloadMessage(msg)).getBindings();
    }

    public void clearHistory() {
        SearchHistoryManager.clearHistory();
        MessageProxy.sendEmptyMessage(40330011);
    }

    public void reloadHistory() {
        List list = SearchHistoryManager.getHistory();
        // With at least one stored entry, the adapter's items are replaced wholesale and redrawn.
        // With none, the adapter keeps its old items and the panel is hidden instead; for example,
        // a reload after clearHistory finds size 0 and hides it again.
        if (list.size() > 0) {
            adapter.getItems().clear();
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            MessageProxy.sendEmptyMessage(40330011);
        }
    }
}
