/*
 * Fragment that shows search history. It takes no arguments and asks its presenter to reload the
 * history each time its view is created.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import search.presenter.SearchHistoryPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

public class SearchHistoryFragment extends UIFragment<SearchHistoryPresenter>{
    public static SearchHistoryFragment newInstance(){
        // No arguments are set here, unlike the other search fragments.
        return new SearchHistoryFragment();
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @NonNull
    @Override
    protected SearchHistoryPresenter providePresenter() {
        return new SearchHistoryPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so a recreated view loads the history again.
        presenter.reloadHistory();
    }
}
