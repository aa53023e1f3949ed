/*
 * Fragment for searching friends by a word. newInstance stores the word as a string argument, and
 * onViewCreated passes it to the presenter through setSearchWord.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import search.presenter.SearchWordPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

public class SearchFriendFragment extends UIFragment<SearchWordPresenter> {
    public static SearchFriendFragment newInstance(String searchWord){
        SearchFriendFragment fragment = new SearchFriendFragment();
        Bundle bundle = new Bundle();
        // A null word is stored as given and comes back as null in onViewCreated.
        bundle.putString("search_word",searchWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_search_friend;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @NonNull
    @Override
    protected SearchWordPresenter providePresenter() {
        return new SearchWordPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is sent to the presenter when the fragment was built without arguments.
        if (getArguments() != null){
            // This uses the same key as newInstance; getString returns null when the key is
            // missing.
            String searchWord=getArguments().getString("search_word");
            presenter.setSearchWord(searchWord);
        }
    }
}
