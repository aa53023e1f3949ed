/*
 * Pager adapter over a list of content providers that returns a new LocalMusicFragment for every
 * page position.
 */
package moment;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class MusicPagerAdapter extends ListFragmentAdapter {

    public MusicPagerAdapter(List contentProviders) {
        super(contentProviders);
    }

    @Override
    public Fragment createFragment(int position) {
        return LocalMusicFragment.newInstance();
    }

}
