/*
 * Creates the fragment for each page of a spread-gift pager and keeps a weak reference to each
 * one, keyed by position, so that a later result can be sent to the fragment that is showing.
 * Position 1 gives a SpreadGiftUI and position 2 a SpreadGiftCommandUI; every other position gives
 * a SpreadGiftRandomUI. The values from setFrom and setRoomId are copied into a fragment's
 * arguments only when that fragment is created, so these setters must be called before the pager
 * asks for its pages.
 */
package gift.spreadgift;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class SpreadGiftPagerAdapter extends ListFragmentAdapter {


    /**
     * Weak references let the adapter find a created fragment without keeping it alive; a fragment
     * that is created again for the same position replaces the old entry.
     */
    private SparseArray<WeakReference<Fragment>> fragmentRefs;

    private int from;
    private int roomId;

    public SpreadGiftPagerAdapter(List fragmentList) {
        super(fragmentList);
        fragmentRefs = new SparseArray<>();
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new SpreadGiftUI();
                Bundle fragmentArg = new Bundle();
                fragmentArg.putInt("extra_from", from);
                fragmentArg.putInt("extra_room_id", roomId);
                fragment.setArguments(fragmentArg);
                break;
            case 2:
                fragment = new SpreadGiftCommandUI();
                break;
            // Every position other than 1 and 2, including 0, falls through to the random
            // fragment.
            default:
                fragment = new SpreadGiftRandomUI();
                Bundle fragArgs = new Bundle();
                fragArgs.putInt("extra_from", from);
                fragArgs.putInt("extra_room_id", roomId);
                fragment.setArguments(fragArgs);
                break;
        }

        // The reference is stored for every branch, including the command fragment, which gets no
        // arguments.
        fragmentRefs.put(position, new WeakReference<Fragment>(fragment));

        return fragment;
    }

    /**
     * 通知结果是否成功
     */
    public void notifySpreadResult(int fragmentPosition, int result) {
        // A position whose fragment was never created, has been collected, or does not implement
        // SpreadResultListener is skipped silently, so the result is dropped.
        WeakReference<Fragment> fragmentWeakReference = fragmentRefs.get(fragmentPosition);
        if (fragmentWeakReference == null) {
            return;
        }
        Fragment fragment = fragmentWeakReference.get();
        if (fragment instanceof SpreadResultListener) {
            ((SpreadResultListener) fragment).onDealSpreadResult(result);
        }
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
