/*
 * Supplies the fragment for each page of the top-level rank pager, one fixed ranking for each
 * position from 0 to 8. The page titles go to ListFragmentAdapter. gameId and gameMode are stored
 * at construction and used only by the game page at position 8.
 */
package home.manager;

import androidx.fragment.app.Fragment;

import chatroom.roomrank.RoomListRankFragment;

import couple.CoupleRankFragment;

import fragment.ListFragmentAdapter;

import family.fragments.FamilyRankFragment;

import game.GameRankFragment;

import java.util.List;

import pet.PetRankFragment;

import renlalia.HallOfFameRootFragment;
import renlalia.RenlaliaRankFragment;

public class RankPagerAdapter extends ListFragmentAdapter {

    private int gameId;
    private int gameMode;

    /**
     * These are rank id arrays handed to fragments: the Renlalia pages receive either 1 to 4 or 5
     * to 8, and both room pages share roomRankIds.
     */
    private final int[] renlaliaRankIds = {1, 2, 3, 4};

    private final int[] renlaliaRankIdsAlt = {5, 6, 7, 8};

    private final int[] roomRankIds = {1, 2, 3, 4};

    public RankPagerAdapter(List<String> list, int gameId, int gameMode) {
        super(list);
        this.gameId = gameId;
        this.gameMode = gameMode;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return HallOfFameRootFragment.newInstance();
            case 1:
                return RenlaliaRankFragment.newInstance(renlaliaRankIdsAlt);
            case 2:
                return RenlaliaRankFragment.newInstance(renlaliaRankIds);
            case 3:
                // Positions 3 and 4 differ only in the first argument, 2 and 1.
                return RoomListRankFragment.newInstance(2, roomRankIds);
            case 4:
                return RoomListRankFragment.newInstance(1, roomRankIds);
            case 5:
                return FamilyRankFragment.newInstance();
            case 6:
                return PetRankFragment.newInstance();
            case 7:
                return CoupleRankFragment.newInstance();
            case 8:
                return GameRankFragment.newInstance(gameId, gameMode);
            // Any position outside 0 to 8 repeats the page at position 1.
            default:
                return RenlaliaRankFragment.newInstance(renlaliaRankIdsAlt);
        }
    }
}
