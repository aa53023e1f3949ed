/*
 * Supplies pager fragments: position 1 gets a MusicShareFragment and every other position a
 * MusicPlayFragment, with the class list handed to ListFragmentAdapter.
 */
package chatroom.music;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class MusicPlayPagerAdapter extends ListFragmentAdapter {

    public MusicPlayPagerAdapter(List classList) {
        super(classList);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position != 1) {
            return MusicPlayFragment.newInstance();
        }
        return MusicShareFragment.newInstance();
    }
}
