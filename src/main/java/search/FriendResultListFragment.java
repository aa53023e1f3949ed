/*
 * Fragment that shows a friend search result list. newInstance stores a SearchInfo in the
 * arguments, and once the view exists it is read back and handed to the presenter's search. The
 * presenter is built with this fragment as its view.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import search.presenter.FriendResultPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

import search.model.SearchInfo;

public class FriendResultListFragment extends UIFragment<FriendResultPresenter> {
    public static FriendResultListFragment newInstance(SearchInfo info){
        FriendResultListFragment fragment = new FriendResultListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated.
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
    protected FriendResultPresenter providePresenter() {
        return new FriendResultPresenter(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are null if the fragment was created without newInstance, and then no search
        // is started.
        if (getArguments() != null){
            SearchInfo searchInfo = getArguments().getParcelable("search_info");
            presenter.search(searchInfo);
        }
    }

}
