/*
 * Pager adapter that creates the three track pages and keeps weak references to them by page key,
 * so clearTrackItems can empty a page's list without the adapter keeping fragments alive.
 */
package friend;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import common.ui.BaseListAdapter;

import fragment.ListFragmentAdapter;

import friend.model.TrackInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class TrackPagerAdapter extends ListFragmentAdapter {

    private SparseArray<WeakReference<TrackBaseFragment>> fragmentRefs = new SparseArray<>();

    public TrackPagerAdapter(List fragmentCreateInfoList) {
        super(fragmentCreateInfoList);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            // Any position other than 1 or 2 yields a room page stored under key 0, so the keys
            // stay within 0 to 2.
            default:
                RoomTrackFrag roomTrackFrag = new RoomTrackFrag();
                fragmentRefs.put(0, new WeakReference<>(roomTrackFrag));
                return roomTrackFrag;
            case 1:
                UserTrackFrag userTrackFrag = new UserTrackFrag();
                fragmentRefs.put(1, new WeakReference<>(userTrackFrag));
                return userTrackFrag;
            case 2:
                MomentTrackFrag momentTrackFrag = new MomentTrackFrag();
                fragmentRefs.put(2, new WeakReference<>(momentTrackFrag));
                return momentTrackFrag;
        }        
    }

    /**
     * trackType is the page key used in createFragment. Nothing happens if that page was never
     * created, has been collected, or has no adapter yet.
     */
    public void clearTrackItems(int trackType) {
        WeakReference<TrackBaseFragment> reference = fragmentRefs.get(trackType);
        if (reference == null || reference.get() == null) {
            return;
        }
        BaseListAdapter<TrackInfo> adapter = reference.get().getTrackAdapter();
        if (adapter == null) {
            return;
        }
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
    }
}
