/*
 * Supplies a ViewPager with one DynamicTopicFragment per loader ID, with titles from a parallel
 * array, and gathers viewing data that the fragments share with it. Every fragment the pager
 * returns is handed the adapter's own map of item IDs for its loader ID and a single list of slide
 * codes shared by all pages. When a page becomes primary, every entry in its map is marked true.
 * getMomentSizeByLoadId later returns and clears the count only when all entries are marked, and
 * getSlideType turns the slide codes into a comma-separated string and empties the list. Fragment
 * scroll callbacks pass straight through to the listener given at construction.
 */
package topic.adapter;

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

import topic.DynamicTopicFragment;

public class TopicPageAdapter extends FragmentStatePagerAdapter implements DynamicTopicFragment.ScrollItemClickListener {

    /**
     * 记录滑动类型
     */
    private List<Integer> mSlideList = new ArrayList<>();
    /**
     * key:loadId
     * <p>
     * value:key:id<br>
     * value:是否已标记
     */
    private Map<Integer, Map<String, Boolean>> mBrowseIDs = new HashMap<>();
    /**
     * -1 matches no page, so the first setPrimaryItem call always runs the marking step.
     */
    private int oldPosition = -1;
    /**
     * Sets the page count and order; getPageTitle indexes mTitles by the same position, so mTitles
     * needs at least as many entries.
     */
    private int[] mLoaderIDs;
    private String[] mTitles;
    /**
     * The last object passed to setPrimaryItem; it stays null until the pager first picks a
     * primary page.
     */
    private BaseFragment mCurrentFragment;
    private OnCurrentFragmentScrollListener mOnCurrentFragmentScrollListener;

    public TopicPageAdapter(FragmentManager fm, int[] loaderIDs, String[] titles,
                            final OnCurrentFragmentScrollListener onCurrentFragmentScrollListener) {
        super(fm);
        mLoaderIDs = loaderIDs;
        mTitles = titles;
        // Creates an empty map for each loader ID up front so instantiateItem and setPrimaryItem
        // find one; if an ID appears twice, the later put replaces the earlier map and only one is
        // kept.
        for (int id : mLoaderIDs) {
            mBrowseIDs.put(id, new HashMap<>());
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
    public Fragment getItem(final int position) {
        // A new fragment is built on each call, and the adapter registers itself so the fragment's
        // scroll events reach scroll().
        DynamicTopicFragment fragment = DynamicTopicFragment.newInstance(mLoaderIDs[position]);
        fragment.setOnScrollItemClickListener(this);
        return fragment;
    }

    /**
     * 通过loaderId获取曝光数量
     *
     * @param id loaderId
     * @return 全部为true时返回数量并清空，否则返回0
     */
    public int getMomentSizeByLoadId(final int id) {
        Map<String, Boolean> map = mBrowseIDs.get(id);
        if (map == null) return 0;
        // For example {a=true, b=true} returns 2 and empties the map, while {a=true, b=false}
        // returns 0 and leaves the map as it is; an empty map also returns 0.
        for (String key : map.keySet()) {
            Boolean balance = map.get(key);
            if (balance == null || !balance) return 0;
        }
        int size = map.size();
        map.clear();
        return size;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return mTitles[position];
    }

    /**
     * 将记录的滑动类型转换为上报值，以逗号分隔<br>
     * 1 -> 3, 5 -> 1, 7 -> 2, 8 -> 4
     */
    public String getSlideType() {
        if (mSlideList.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        // Codes outside the four handled cases add nothing; for example [5, 9, 1] builds "1,3,"
        // before trimming.
        for (int i : mSlideList) {
            switch (i) {
                case 1:
                    sb.append("3,");
                    break;
                case 5:
                    sb.append("1,");
                    break;
                case 7:
                    sb.append("2,");
                    break;
                case 8:
                    sb.append("4,");
                    break;
                default:
                    break;
            }
        }
        // Drops the trailing comma; when only unhandled codes were recorded the builder is empty
        // and "" is returned, but the list is still cleared.
        if (sb.length() > 1) sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        mSlideList.clear();
        return sb.toString();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The map and list are attached here rather than in getItem so every fragment the pager
        // returns, whether newly built or already held, gets them; these are the same instances
        // that getMomentSizeByLoadId and getSlideType read and clear.
        DynamicTopicFragment dynamicTopicFragment = (DynamicTopicFragment) super.instantiateItem(container, position);
        dynamicTopicFragment.setBrowseMap(mBrowseIDs.get(dynamicTopicFragment.getLoaderID()));
        dynamicTopicFragment.setSlideMap(mSlideList);
        return dynamicTopicFragment;
    }

    @Override
    public void scroll(final int type) {
        mOnCurrentFragmentScrollListener.onCurrentFragmentScroll(type);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated on every call, even when the position is unchanged, so getCurrentFragment and
        // setViewPagerVisible follow the pager.
        mCurrentFragment = (BaseFragment) object;
        // position未变化时不处理
        if (oldPosition == position) return;
        oldPosition = position;
        // 将未标记的条目标记为true
        Map<String, Boolean> map = mBrowseIDs.get(mLoaderIDs[position]);
        if (map == null || map.size() == 0) return;
        // Replacing the value of an existing key is not a structural change, so calling put while
        // iterating keySet does not throw ConcurrentModificationException.
        for (String key : map.keySet()) {
            Boolean balance = map.get(key);
            if (balance != null && balance) continue;
            map.put(key, true);
        }
    }

    public void setViewPagerVisible(final boolean visible) {
        // Does nothing before setPrimaryItem has run; the visible hint and the menu visibility
        // both follow the flag.
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(visible);
            mCurrentFragment.setMenuVisibility(visible);
        }
    }

    public interface OnCurrentFragmentScrollListener {
        /**
         * 滑动回调
         *
         * @param type 滑动类型
         */
        void onCurrentFragmentScroll(final int type);
    }
}
