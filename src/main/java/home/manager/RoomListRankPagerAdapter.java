/*
 * Builds RoomListRankFragment pages that all share rankTypes and differ only in their first
 * argument.
 */
package home.manager;

import androidx.fragment.app.Fragment;

import chatroom.roomrank.RoomListRankFragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class RoomListRankPagerAdapter extends ListFragmentAdapter {

    private final int[] rankTypes = {1, 2, 3, 4};

    public RoomListRankPagerAdapter(List<String> list) {
        super(list);
    }

    @Override
    public Fragment createFragment(int position) {
        // Only position 1 gets 1; every other position, including 0, gets 2.
        if (position == 1) {
            return RoomListRankFragment.newInstance(1, rankTypes);
        }
        return RoomListRankFragment.newInstance(2, rankTypes);
    }
}
