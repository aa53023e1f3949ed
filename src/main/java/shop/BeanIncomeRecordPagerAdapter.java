/*
 * Maps each pager position to a BeanIncomeRecordFragment created with a type number, and leaves
 * list handling to ListFragmentAdapter.
 */
package shop;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

public class BeanIncomeRecordPagerAdapter extends ListFragmentAdapter {
    public BeanIncomeRecordPagerAdapter(List list) {
        super(list);
    }

    @Override
    public Fragment createFragment(int i) {
        // Position 1 gives type 2 and position 2 gives type 3. Position 0 and any other value give
        // type 1.
        switch (i) {
            case 1:
                return BeanIncomeRecordFragment.newInstance(2);
            case 2:
                return BeanIncomeRecordFragment.newInstance(3);
            default:
                return BeanIncomeRecordFragment.newInstance(1);
        }
    }
}
