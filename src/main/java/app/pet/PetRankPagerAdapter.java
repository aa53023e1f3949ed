/*
 * Creates one rank-page fragment per tab, with position 0 to 3 mapping to rank IDs 1 to 4, so
 * positions outside 0 to 3 throw.
 */
package app.pet;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

import pet.PetRankItemUI;

public class PetRankPagerAdapter extends ListFragmentAdapter {

    private final int[] tabIds = {1, 2, 3, 4};


    public PetRankPagerAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public Fragment createFragment(int position) {
        return PetRankItemUI.newInstance(tabIds[position]);
    }

}
