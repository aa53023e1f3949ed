/*
 * Pager adapter that takes its tab list from the superclass and builds a ProfilePraiseFragment per
 * page, passing 1 for position 1 and 2 for every other position.
 */
package profile;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class ProfilePraisePagerAdapter extends ListFragmentAdapter {

    public ProfilePraisePagerAdapter(List pagerTabInfos) {
        super(pagerTabInfos);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            return ProfilePraiseFragment.newInstance(1);
        }
        return ProfilePraiseFragment.newInstance(2);
    }
}
