/*
 * Pager adapter that creates one DynamicMomentFragment per loader ID and keeps, per loader, a map
 * of item keys to a browsed flag plus one slide list shared by all pages. instantiateItem hands
 * each fragment its loader's map and the shared list; setPrimaryItem sets every entry in the newly
 * shown page's map to true, and getMomentSizeByLoadId returns and clears that count once all
 * entries are true. getSlideType drains the slide list into a comma-separated code string. Scroll
 * distances reported by the fragments are forwarded to the listener given at construction.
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

import moment.DynamicMomentFragment;

public class MomentPageAdapter extends FragmentStatePagerAdapter implements DynamicMomentFragment.ScrollItemListener {
    private int[] mLoaderIDs;
    private String[] mTitles;
    private BaseFragment mCurrentFragment;
    private OnFragmentScrollListener mOnCurrentFragmentScrollListener;
    private List<Integer> mSlideList = new ArrayList<>();
    /**
     * One map per loader, created in the constructor so lookups in instantiateItem and
     * setPrimaryItem find it; duplicate loader IDs end up sharing a single map.
     */
    private Map<Integer, Map<String, Boolean>> mBrowseIDs = new HashMap<>();
    /**
     * Starts at -1 so the first setPrimaryItem call is processed; afterwards repeated calls for
     * the same page skip the marking.
     */
    private int oldPosition = -1;

    public MomentPageAdapter(FragmentManager fm, int[] LoaderIDs, String[] titles, OnFragmentScrollListener onCurrentFragmentScrollListener) {
        super(fm);
        mLoaderIDs = LoaderIDs;
        mTitles = titles;
        int length = mLoaderIDs.length;
        for (int i = 0; i < length; i++) {
            mBrowseIDs.put(mLoaderIDs[i], new HashMap<String, Boolean>());
        }
        mOnCurrentFragmentScrollListener = onCurrentFragmentScrollListener;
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
        // Only creates the fragment; the base class may instead restore a saved fragment without
        // calling this, which is why the maps are attached in instantiateItem.
        DynamicMomentFragment fragment = DynamicMomentFragment.newInstance(mLoaderIDs[position]);
        fragment.setOnScrollItemClickListener(this);
        return fragment;
    }

    /**
     * 若该加载器的浏览记录全部已浏览，返回记录数并清空记录；否则返回0
     *
     * @param loaderID 页面的加载器ID
     * @return 已浏览的记录数
     */
    public int getMomentSizeByLoadId(int loaderID) {
        Map<String, Boolean> map = mBrowseIDs.get(loaderID);
        if (map == null) {
            return 0;
        }
        // Any entry not yet true returns 0 and leaves the map intact; e.g. {a=true, b=false} gives
        // 0, while {a=true, b=true} gives 2 and empties the map. An empty map also gives 0.
        for (String key : map.keySet()) {
            Boolean value = map.get(key);
            if (value == null || !value) {
                return 0;
            }
        }
        int size = map.size();
        map.clear();
        return size;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public String getSlideType() {
        if (!mSlideList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Each recorded value maps to a code followed by a comma and values other than 5, 7, 1
            // and 8 are skipped; e.g. [5, 1, 9] builds "1,3,".
            for (int i : mSlideList) {
                switch (i) {
                    case 5:
                        builder.append("1,");
                        break;
                    case 7:
                        builder.append("2,");
                        break;
                    case 1:
                        builder.append("3,");
                        break;
                    case 8:
                        builder.append("4,");
                        break;
                }
            }
            StringBuilder result = builder;
            // Drops the trailing comma, so the example yields "1,3"; if nothing matched, the
            // builder is empty and "" comes back. A non-empty list is cleared in both cases.
            if (builder.length() > 1) {
                result = new StringBuilder(builder.substring(0, builder.length() - 1));
            }
            mSlideList.clear();
            return result.toString();
        } else {
            return "";
        }

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DynamicMomentFragment fragment = (DynamicMomentFragment) super.instantiateItem(container, position);
        // Runs for every instantiation, restored fragments included, so each fragment writes into
        // the adapter's own maps.
        fragment.setBrowseMap(mBrowseIDs.get(fragment.getLoaderID()));
        fragment.setSlideMap(mSlideList);
        return fragment;
    }

    @Override
    public void scroll(int disY) {
        // The listener from the constructor must be non-null.
        mOnCurrentFragmentScrollListener.onCurrentFragmentScroll(disY);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated before the position check, so it follows the object even when the position has
        // not changed.
        mCurrentFragment = (BaseFragment) object;
        if (oldPosition == position) {
            return;
        }
        oldPosition = position;
        // Looked up by the loader ID at this position; entries already recorded for the page
        // become browsed once it is primary.
        Map<String, Boolean> map = mBrowseIDs.get(mLoaderIDs[position]);
        if (map == null || map.size() == 0) {
            return;
        }
        // Marks every entry that is not yet true.
        for (String key : map.keySet()) {
            Boolean value = map.get(key);
            if (value == null || !value) {
                // Replacing the value of an existing key is not a structural change, so iterating
                // the HashMap's key set here does not throw.
                map.put(key, true);
            }
        }
    }

    public void setViewPagerVisible(boolean isVisible) {
        // Null until the pager first sets a primary item.
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(isVisible);
            mCurrentFragment.setMenuVisibility(isVisible);
        }
    }

    public interface OnFragmentScrollListener {
        void onCurrentFragmentScroll(int dis);
    }
}
