/*
 * Creates one tab fragment per position from the types list, a GiftLockerFragment for the locker
 * type and a SendGiftFragment otherwise. It keeps weak references by position so getGiftAt can ask
 * the live fragment for its selected gift. setUserId and setGiveModule must be called before a
 * page is created, because their values are passed in only at creation.
 */
package gift;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import common.ui.BaseFragment;

import fragment.ListFragmentAdapter;

import gift.model.GiftConstants;
import gift.model.GiftProduct;

import java.lang.ref.WeakReference;
import java.util.List;

public class GiftSendPagerAdapter extends ListFragmentAdapter {
    /**
     * Weak references let fragments the pager drops be garbage collected; getGiftAt then returns
     * null for them.
     */
    private final SparseArray<WeakReference<BaseFragment>> fragmentRefs = new SparseArray<>(3);
    private final List<Integer> types;
    private int userId;
    private GiftConstants.GiveModule giveModule;

    public GiftSendPagerAdapter(List items, List<Integer> types) {
        super(items);
        this.types = types;
    }

    @Override
    public Fragment createFragment(int position) {
        // types is indexed by page position, so it needs an entry for every page the pager
        // creates.
        Integer type = types.get(position);
        BaseFragment f;
        // 10086 is the tab type of the gift locker page
        if (type == 10086) {
            f = GiftLockerFragment.newInstance(userId, type, giveModule);
        } else {
            f = SendGiftFragment.newInstance(userId, type, giveModule);
        }
        // A recreated position replaces its earlier reference.
        fragmentRefs.put(position, new WeakReference<>(f));
        return f;
    }

    /**
     * Returns null when the position was never created, its fragment was collected, or it is
     * neither fragment type.
     */
    public GiftProduct getGiftAt(int pos) {
        WeakReference<BaseFragment> f = fragmentRefs.get(pos);
        if (f != null) {
            BaseFragment fragment = f.get();
            if (fragment instanceof SendGiftFragment) {
                SendGiftFragment sendGiftFragment = (SendGiftFragment) fragment;
                return sendGiftFragment.getSelectedGift();
            } else if (fragment instanceof GiftLockerFragment) {
                GiftLockerFragment lockerFragment = (GiftLockerFragment) fragment;
                return lockerFragment.getSelectedGift();
            }
        }
        return null;
    }

    public void setGiveModule(GiftConstants.GiveModule giveModule) {
        this.giveModule = giveModule;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
