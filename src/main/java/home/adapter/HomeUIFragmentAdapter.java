/*
 * Supplies the home pager with one room-list fragment per loader ID, choosing grid or list form
 * from the user setting when each page is built. Each built fragment gets this adapter as its
 * scroll listener, and the adapter passes every reported dy on to the listener given at
 * construction. A weak reference per position lets callers look up built pages without keeping
 * them alive, while setPrimaryItem tracks the page the pager currently shows.
 */
package home.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import chatroom.roomlist.RoomListBaseUINew;
import chatroom.roomlist.RoomPtrGridUINew;
import chatroom.roomlist.RoomPtrListUINew;

import common.ui.BaseFragment;

import java.lang.ref.WeakReference;

import app.prefs.UserSettings;

/**
 * 首页Fragment Adapter
 */
public class HomeUIFragmentAdapter extends FragmentStatePagerAdapter implements RoomListBaseUINew.OnScrollItemClickListener {

    private BaseFragment   mCurrentFragment;
    /**
     * The page count comes from mLoaderIDs, so this array must hold at least as many entries or
     * getPageTitle fails for the later positions.
     */
    private String[]    mTitles;
    private int[]       mLoaderIDs;
    /**
     * Keyed by pager position; an entry is replaced when getItem rebuilds that position, and its
     * referent is cleared once the fragment is garbage collected.
     */
    private SparseArray<WeakReference<RoomListBaseUINew>> mFragmentsRef;

    private OnCurrentFragmentScrollListener mOnCurrentFragmentScrollListener;

    public HomeUIFragmentAdapter(FragmentManager fm, int[] loaderIDs, String[] titles, OnCurrentFragmentScrollListener listener) {
        super(fm);
        this.mLoaderIDs = loaderIDs;
        this.mTitles = titles;
        this.mOnCurrentFragmentScrollListener = listener;
        mFragmentsRef = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return mLoaderIDs.length;
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public BaseFragment getFragmentOfIndex(int index) {

        if (mFragmentsRef == null) {
            return null;
        }

        // Null when getItem never built this position; a built but collected fragment also yields
        // null from ref.get().
        WeakReference<RoomListBaseUINew> ref = mFragmentsRef.get(index);

        if(null == ref) {
            return null;
        }

        return ref.get();
    }

    @Override
    public Fragment getItem(int position) {
        RoomListBaseUINew recommendRoomListUI;
        // The display setting is read only when a page is built, so pages already built keep their
        // form if the setting changes.
        if (UserSettings.isRoomListDisplayGrid()) {
            recommendRoomListUI = RoomPtrGridUINew.newInstance(mLoaderIDs[position]);
        } else {
            recommendRoomListUI = RoomPtrListUINew.newInstance(mLoaderIDs[position]);
        }
        recommendRoomListUI.setOnScrollItemClickListener(this);

        mFragmentsRef.put(position, new WeakReference<>(recommendRoomListUI));

        return recommendRoomListUI;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public void scroll(int dy) {
        // Dy from any page built here is forwarded, not only the primary one; the listener passed
        // to the constructor must be non-null.
        mOnCurrentFragmentScrollListener.onCurrentFragmentScroll(dy);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Set each time the pager settles a primary page; the cast relies on every page being a
        // BaseFragment, which RoomListBaseUINew is.
        mCurrentFragment = (BaseFragment)object;
    }

    public interface OnCurrentFragmentScrollListener {
        void onCurrentFragmentScroll(int dy);
    }
}
