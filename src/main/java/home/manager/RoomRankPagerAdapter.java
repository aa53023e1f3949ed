/*
 * Creates a RoomRankFragment per page for one room, combining roomId with the rank id at that
 * page's index.
 */
package home.manager;

import androidx.fragment.app.Fragment;

import chatroom.roomrank.RoomRankFragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class RoomRankPagerAdapter extends ListFragmentAdapter {

    private int roomId;
    private int[] rankIds;

    public RoomRankPagerAdapter(List<String> list) {
        super(list);
    }

    @Override
    public Fragment createFragment(int position) {
        // setRoomRankParams must run first, and rankIds needs an entry for each page; roomId stays
        // 0 until it is set.
        return RoomRankFragment.newInstance(roomId, rankIds[position]);
    }

    public void setRoomRankParams(int roomId, int[] rankIds) {
        this.roomId = roomId;
        this.rankIds = rankIds;
    }
}
