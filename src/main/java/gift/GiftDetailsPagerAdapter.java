/*
 * Builds each page's fragment by position: index 1 gets a GiftDetailsFragment created with 3, and
 * every other index gets one created with 1.
 */
package gift;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class GiftDetailsPagerAdapter extends ListFragmentAdapter {

    public GiftDetailsPagerAdapter(List items) {
        super(items);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            return GiftDetailsFragment.newInstance(3);
        }
        return GiftDetailsFragment.newInstance(1);
    }
}
