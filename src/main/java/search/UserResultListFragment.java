/*
 * Fragment that lists user search results. newInstance stores a SearchInfo under "search_info",
 * and onViewCreated reads it back and starts the presenter's search with it. It shares the
 * result-list layout used by the friend and room result fragments.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import search.presenter.UserResultPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

import search.model.SearchInfo;

public class UserResultListFragment extends UIFragment<UserResultPresenter> {
    public static UserResultListFragment newInstance(SearchInfo info){
        UserResultListFragment fragment = new UserResultListFragment();
        Bundle bundle = new Bundle();
        // This is read back under the same key in onViewCreated.
        bundle.putParcelable("search_info",info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_search_result_list;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @NonNull
    @Override
    protected UserResultPresenter providePresenter() {
        return new UserResultPresenter(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the fragment was created without newInstance, so no search is started.
        if (getArguments() != null){
            SearchInfo searchInfo = getArguments().getParcelable("search_info");
            // This runs after super.onViewCreated, and getParcelable yields null if the key was
            // never set.
            presenter.search(searchInfo);
        }
    }
}
