/*
 * Pager adapter that builds one couple rank page per tab name; position maps directly to rank
 * types 0 to 3, so more than four names would index past rankTypes.
 */
package home.manager;

import androidx.fragment.app.Fragment;

import couple.CoupleRankItemUI;

import fragment.ListFragmentAdapter;

import java.util.List;

public class CoupleRankPagerAdapter extends ListFragmentAdapter {

    private final int[] rankTypes = {0, 1, 2, 3};

    public CoupleRankPagerAdapter(List<String> names) {
        super(names);
    }

    @Override
    public Fragment createFragment(int position) {
        return CoupleRankItemUI.newInstance(rankTypes[position]);
    }
}
