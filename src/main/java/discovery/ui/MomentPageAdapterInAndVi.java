/*
 * Supplies one moment-list fragment per loader ID to a ViewPager, titled from a parallel array,
 * and keeps state that is shared with those fragments. Each loader ID has a map from item key to a
 * browsed flag, and there is one list of slide codes passed to every fragment. When a page becomes
 * primary, its map entries are marked browsed. getMomentSizeByLoadId and getSlideType then read
 * and clear this state. Fragment scroll events are forwarded to the listener given at
 * construction.
 */
package discovery.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MomentPageAdapterInAndVi extends FragmentStatePagerAdapter implements DynamicMomentFragmentInAndVi.OnScrollItemClickListener {

    /**
     * The fragment most recently made primary; it is null until setPrimaryItem first runs.
     */
    private BaseFragment mCurrentFragment;

    private int[] mLoaderIDs;
    private String[] mTitles;
    /**
     * The same list instance is handed to every fragment in instantiateItem; getSlideType reads it
     * and then empties it.
     */
    private List<Integer> mSlideList = new ArrayList<>();

    /**
     * Keyed by loader ID. The constructor creates one empty map per ID, so duplicate IDs end up
     * sharing a single map.
     */
    private Map<Integer, Map<String, Boolean>> mBrowseIDs = new HashMap<>();

    private OnCurrentFragmentScrollListener mOnCurrentFragmentScrollListener;

    /**
     * Starts at -1 so that the first setPrimaryItem call always counts as a page change.
     */
    private int oldPosition = -1;

    /**
     * getPageTitle indexes titles by page position, so titles must be at least as long as
     * loaderIDs.
     */
    public MomentPageAdapterInAndVi(@NonNull FragmentManager fm, int[] loaderIDs, String[] titles, OnCurrentFragmentScrollListener l) {
        super(fm);
        mLoaderIDs = loaderIDs;
        mTitles = titles;

        int size = mLoaderIDs.length;
        for (int i = 0; i < size; i++) {
            mBrowseIDs.put(mLoaderIDs[i], new HashMap<>());
        }

        mOnCurrentFragmentScrollListener = l;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mLoaderIDs.length;
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each new fragment reports scrolls back to this adapter, which forwards them through
        // scroll.
        DynamicMomentFragmentInAndVi fragmentInAndVi = DynamicMomentFragmentInAndVi.newInstance(mLoaderIDs[position]);
        fragmentInAndVi.setOnScrollItemClickListener(this);
        return fragmentInAndVi;
    }

    /**
     * Returns 0 for an unknown ID, an empty map, or any entry not yet browsed, and in those cases
     * leaves the map intact. When every entry is true it returns the count and clears the map; for
     * example, three true entries return 3 and empty the map.
     */
    public int getMomentSizeByLoadId(int loadId) {
        Map<String, Boolean> maps = mBrowseIDs.get(loadId);
        if (maps == null) {
            return 0;
        }
        Set<String> keySet = maps.keySet();
        for (String temp : keySet) {
            Boolean isBrowse = maps.get(temp);
            if (isBrowse == null || !isBrowse) {
                return 0;
            }
        }
        int size = maps.size();
        maps.clear();
        return size;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Maps the collected slide codes 1, 7, 8 and 5 to "3", "2", "4" and "1", skips any other code,
     * joins them with commas and empties the list. For example, [1, 5, 9] yields "3,1". A list
     * with only unknown codes yields "".
     */
    public String getSlideType() {
        if (mSlideList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i : mSlideList) {
            switch (i) {
                case 1:
                    sb.append("3").append(",");
                    break;
                case 7:
                    sb.append("2").append(",");
                    break;
                case 8:
                    sb.append("4").append(",");
                    break;
                case 5:
                    sb.append("1").append(",");
                    break;
            }
        }
        StringBuilder result = sb;
        // Any appended code adds at least two characters, so this drops the trailing comma
        // whenever something was written.
        if (sb.length() > 1) {
            result = new StringBuilder(sb.substring(0, sb.length() - 1));
        }
        mSlideList.clear();
        return result.toString();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DynamicMomentFragmentInAndVi fragment = (DynamicMomentFragmentInAndVi) super.instantiateItem(container, position);
        // Runs for both new and restored fragments, so each one is given its loader's browse map
        // and the shared slide list.
        fragment.setBrowseMap(mBrowseIDs.get(fragment.getLoaderID()));
        fragment.setSlideMap(mSlideList);
        return fragment;
    }

    @Override
    public void scroll(int position) {
        mOnCurrentFragmentScrollListener.onCurrentFragmentScroll(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (BaseFragment) object;

        // ViewPager calls setPrimaryItem repeatedly for the same page, and this guard limits the
        // marking to actual page changes.
        if (oldPosition != position) {
            oldPosition = position;
            Map<String, Boolean> maps = mBrowseIDs.get(mLoaderIDs[position]);
            if (maps == null || maps.size() == 0) {
                return;
            }

            // Marks every entry that is not yet browsed as browsed; entries already true are
            // skipped.
            Set<String> keySet = maps.keySet();
            for (String key : keySet) {
                Boolean isBrowse = maps.get(key);
                if (isBrowse == null || !isBrowse) {
                    maps.put(key, true);
                }
            }
        }
    }

    /**
     * Has no effect until a primary fragment exists. It forwards the visibility to that fragment's
     * user-visible hint and its menu visibility.
     */
    public void setViewPagerVisible(boolean visible) {
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(visible);
            mCurrentFragment.setMenuVisibility(visible);
        }
    }

    public interface OnCurrentFragmentScrollListener {
        void onCurrentFragmentScroll(int page);
    }
}
