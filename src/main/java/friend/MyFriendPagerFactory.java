/*
 * Builds the pages of the two-tab follow screen from the titles passed to ListFragmentAdapter.
 */
package friend;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

/**
* 我的关注和粉丝列表使用的PagerFactory
*/
public class MyFriendPagerFactory extends ListFragmentAdapter {

    public MyFriendPagerFactory(List<String> pageSources) {
        super(pageSources);
    }

    @Override
    public Fragment createFragment(int position) {
        // Only position 1 gives the fans list; every other position, including 0, gives the focus
        // list.
        if (position == 1) {
            return new MyFollowersFragment();
        } else {
            return new MyFocusFragment();
        }
    }
}
