/*
 * Pages one DynamicMomentFragment per loader id, with each page's title taken from mTitles at the
 * same index. Each loader id owns a String-to-Boolean browse map that is shared with its fragment,
 * and every page shares the one slide list. When the primary page changes, setPrimaryItem marks
 * every entry in that page's map true. getMomentSizeByLoadId returns the map's size and clears it
 * only when all entries are true.
 */
package moment.adapter;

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

import moment.DynamicMomentFragment;

/**
 * 话题详情主页Adapter
 */

public class TopicDetailPageAdapter extends FragmentStatePagerAdapter implements DynamicMomentFragment.ScrollItemListener {
    private int[] mLoaderIDs;
    private BaseFragment mCurrentFragment;
    private ScrollListener mOnCurrentFragmentScrollListener;
    private String[] mTitles;
    private List<Integer> mSlideList = new ArrayList<>();
    /**
     * Filled with one empty map per loader id in the constructor; duplicate loader ids end up
     * sharing the last map put for that id.
     */
    private Map<Integer, Map<String, Boolean>> mBrowseIDs = new HashMap<>();
    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a page change.
     */
    private int oldPosition = -1;

    public TopicDetailPageAdapter(FragmentManager fm, int[] loaderIDs, String[] titles, ScrollListener listener) {
        super(fm);
        this.mLoaderIDs = loaderIDs;
        this.mTitles = titles;
        for (int loaderID : loaderIDs) {
            mBrowseIDs.put(loaderID, new HashMap<>());
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // getPageTitle indexes mTitles by the same position, so mTitles needs at least as many
        // entries as mLoaderIDs.
        return mLoaderIDs.length;
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        DynamicMomentFragment fragment = DynamicMomentFragment.newInstance(mLoaderIDs[position]);
        fragment.setOnScrollItemClickListener(this);
        return fragment;
    }

    /**
     * 根据当前加载器ID查询当前状态
     */
    public int getMomentSizeByLoadId(int loaderID) {
        // For example, {a=true, b=true} returns 2 and empties the map, while {a=true, b=false}
        // returns 0 and leaves it unchanged. An unknown loader id or an empty map also gives 0.
        Map<String, Boolean> browse = mBrowseIDs.get(loaderID);
        if (browse == null) {
            return 0;
        }
        Set<String> sets = browse.keySet();
        for (String key : sets) {
            Boolean b = browse.get(key);
            if (b == null || !b) {
                return 0;
            }
        }
        int size = browse.size();
        browse.clear();
        return size;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Runs even when the superclass hands back an existing fragment without calling getItem,
        // so the shared maps are attached every time. The browse map is looked up by the
        // fragment's own loader id.
        DynamicMomentFragment fragment = (DynamicMomentFragment) super.instantiateItem(container, position);
        fragment.setBrowseMap(mBrowseIDs.get(fragment.getLoaderID()));
        fragment.setSlideMap(mSlideList);
        return fragment;
    }

    @Override
    public void scroll(int offset) {
        throw null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated on every call, but the browse map is touched only when the position differs from
        // the last one seen.
        mCurrentFragment = (BaseFragment) object;
        if (oldPosition != position) {
            oldPosition = position;
            Map<String, Boolean> movemap = mBrowseIDs.get(mLoaderIDs[position]);
            // Putting values under existing keys while iterating keySet does not structurally
            // change the HashMap, so the loop does not throw ConcurrentModificationException.
            if (movemap != null && movemap.size() != 0) {
                Set<String> sets = movemap.keySet();
                for (String key : sets) {
                    Boolean b = movemap.get(key);
                    if (b == null || !b) {
                        movemap.put(key, true);
                    }
                }
            }
        }
    }

    /**
     * Does nothing until setPrimaryItem has recorded a current fragment.
     */
    public void setViewPagerVisible(boolean visible) {
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(visible);
            mCurrentFragment.setMenuVisibility(visible);
        }
    }

    public interface ScrollListener {
    }

}
