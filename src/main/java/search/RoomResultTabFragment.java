/*
 * Fragment that hosts the room search tab. newInstance stores a SearchInfo in the arguments, and
 * onViewCreated hands it to the tab presenter through setSearchInfo rather than starting a search
 * itself.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import search.presenter.SearchTabPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

import search.model.SearchInfo;

public class RoomResultTabFragment extends UIFragment<SearchTabPresenter> {
    public static RoomResultTabFragment newInstance(SearchInfo info){
        RoomResultTabFragment fragment = new RoomResultTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_info",info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int provideLayout() {
        // Uses the room tab layout, unlike the list fragments that share the result-list layout.
        return R.layout.fragment_search_result_room_tab;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @NonNull
    @Override
    protected SearchTabPresenter providePresenter() {
        return new SearchTabPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, no search info reaches the presenter; getParcelable also yields null
        // if the key is absent.
        if (getArguments() != null){
            SearchInfo searchInfo = getArguments().getParcelable("search_info");
            presenter.setSearchInfo(searchInfo);
        }
    }
}
