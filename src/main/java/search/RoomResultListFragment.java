/*
 * Fragment that lists room search results of one room type. newInstance packs the SearchInfo and
 * room type into the arguments, and onViewCreated unpacks both and passes them to the presenter's
 * init. It uses the same result-list layout as the friend and user result fragments.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import search.presenter.RoomResultPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

import search.model.SearchInfo;

public class RoomResultListFragment extends UIFragment<RoomResultPresenter>{
    public static RoomResultListFragment newInstance(SearchInfo info, int roomType){
        RoomResultListFragment fragment = new RoomResultListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_info",info);
        // This is read back with a default of 0, so a missing room type becomes 0.
        bundle.putInt("search_room_type",roomType);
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
    protected RoomResultPresenter providePresenter() {
        return new RoomResultPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the presenter is never initialised.
        if (getArguments() != null){
            SearchInfo searchInfo = getArguments().getParcelable("search_info");
            int searchRoomType = getArguments().getInt("search_room_type", 0);
            // super.onViewCreated has already run by the time the presenter is given its input.
            presenter.init(searchInfo, searchRoomType);
        }
    }
}
