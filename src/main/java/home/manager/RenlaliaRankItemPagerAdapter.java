/*
 * Creates one RenlaliaRankItemFragment per page from the rank id at that page's index.
 */
package home.manager;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

import renlalia.RenlaliaRankItemFragment;

public class RenlaliaRankItemPagerAdapter extends ListFragmentAdapter {

    private int[] rankIds;

    public RenlaliaRankItemPagerAdapter(List<String> list) {
        super(list);
    }

    public void setRankIds(int[] rankIds) {
        this.rankIds = rankIds;
    }

    @Override
    public Fragment createFragment(int position) {
        // setRankIds must be called first with at least as many ids as pages, or this throws.
        return RenlaliaRankItemFragment.newInstance(rankIds[position]);
    }
}
