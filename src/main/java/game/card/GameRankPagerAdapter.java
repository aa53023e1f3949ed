/*
 * Pager adapter that creates a GameRankItemUI fragment for each position. Position 0 maps to page
 * id 1 and position 1 to page id 2, and every fragment gets the same rank type.
 */
package game.card;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;
import game.GameRankItemUI;

import java.util.List;

public class GameRankPagerAdapter extends ListFragmentAdapter {
    /**
     * Page ids by position; it has only two entries.
     */
    private final int[] pageIds;
    private int rankType;

    public GameRankPagerAdapter(List titles, int rankType){
        super(titles);
        this.rankType = rankType;
        this.pageIds = new int[]{1,2};
    }

    @Override
    public Fragment createFragment(int position) {
        return GameRankItemUI.newInstance(pageIds[position], rankType);
    }
}
