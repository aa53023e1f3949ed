/*
 * Builds the two ranking tab fragments: position 1 gets the like rank, every other position the
 * contribution rank, each with the current rankType. Each fragment is kept in a weak reference by
 * position. deleteFragment can then call delete on a still-live fragment without keeping it alive;
 * that fragment must implement Deletable. setRankType only affects fragments created after it.
 */
package chatroom.roomrank;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import common.ui.UIFragment;

import fragment.ListFragmentAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

public class RoomRankPagerAdapter extends ListFragmentAdapter {

    private int rankType;

    private SparseArray fragments = new SparseArray();
    public RoomRankPagerAdapter(List<String> tabs) {
        super(tabs);
    }

    @Override
    public Fragment createFragment(int position) {
        UIFragment fragment;
        if (position == 1) {
            fragment = RoomLikeRankFragment.newInstance(rankType);
        } else {
            fragment = RoomContributionFragment.newInstance(rankType);
        }
        fragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    public void deleteFragment(int position){
        Reference fragmentReference = (WeakReference) fragments.get(position);
        if (fragmentReference != null && fragmentReference.get() != null) {
            ((Deletable) fragmentReference.get()).delete();
        }
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
