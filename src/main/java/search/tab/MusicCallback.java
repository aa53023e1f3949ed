package search.tab;

import androidx.fragment.app.Fragment;

import java.util.List;

import fragment.ListFragmentAdapter;
import search.RoomResultListFragment;
import search.model.SearchInfo;

/**
 * The pages of the room search result tabs (search.presenter.SearchTabPresenter): one title per tab,
 * the first tab the rooms with users online (room type 1), the second all rooms (type 0), each a
 * RoomResultListFragment for the current search.
 */
public class MusicCallback extends ListFragmentAdapter {

    private SearchInfo searchInfo;

    public MusicCallback(List titles) {
        super(titles);
    }

    public void setTitles(List titles) {
        setItems(titles);
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    @Override
    public Fragment createFragment(int position) {
        return RoomResultListFragment.newInstance(searchInfo, position == 0 ? 1 : 0);
    }
}
