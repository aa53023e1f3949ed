/*
 * Maps each pager position to a WalletTradeRecordFragment whose load type is chosen by position,
 * and leaves list handling to ListFragmentAdapter.
 */
package shop;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class WalletTradeRecordPagerAdapter extends ListFragmentAdapter {
    public WalletTradeRecordPagerAdapter(List list) {
        super(list);
    }

    @Override
    public Fragment createFragment(int i) {
        // Position 1 gives type 2 and position 2 gives type 3. Position 0 and any other value give
        // type 1.
        switch (i) {
            case 1:
                return WalletTradeRecordFragment.newInstance(2);
            case 2:
                return WalletTradeRecordFragment.newInstance(3);
            default:
                return WalletTradeRecordFragment.newInstance(1);
        }
    }
}
