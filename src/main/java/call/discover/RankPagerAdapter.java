/*
 * Maps pager positions to rank fragments: 1 gets a RenlaliaRankFragment over charmRankIds, 2 and 3
 * get RoomListRankFragments over roomRankIds with first argument 2 and 1, and 0 or any other
 * position falls to the wealthRankIds fragment.
 */
package call.discover;

import androidx.fragment.app.Fragment;

import chatroom.roomrank.RoomListRankFragment;

import fragment.ListFragmentAdapter;

import java.util.List;

import renlalia.RenlaliaRankFragment;

public class RankPagerAdapter extends ListFragmentAdapter {


    public RankPagerAdapter(List list) {
        super(list);
    }


    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 1:
                return RenlaliaRankFragment.newInstance(charmRankIds);
            case 2:
                return RoomListRankFragment.newInstance(2, roomRankIds);
            case 3:
                return RoomListRankFragment.newInstance(1, roomRankIds);
            default:
                return RenlaliaRankFragment.newInstance(wealthRankIds);
        }
    }

    /**
     * Field initializers run at construction, so these arrays exist before any createFragment
     * call.
     */
    private final int[] charmRankIds = new int[]{1, 2, 3, 4};
    private final int[] wealthRankIds = new int[]{5, 6, 7, 8};
    private final int[] roomRankIds = new int[]{1, 2, 3, 4};

}
