/*
 * Supplies one view pager page per title bean: the page count is the list size, each page is a new
 * MyOrnamentNewFragment built from that bean's type, and the tab title is that bean's title.
 */
package ornament.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import ornament.MyOrnamentNewFragment;
import ornament.model.MyOrnamentTitleBean;

public class OrnamentViewPagerAdapter extends FragmentPagerAdapter {

    private List<MyOrnamentTitleBean> dataList;

    public OrnamentViewPagerAdapter(@NonNull FragmentManager fm, List<MyOrnamentTitleBean> listTitle) {
        super(fm);
        this.dataList = listTitle;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position indexes dataList directly, so it must stay below getCount().
        return MyOrnamentNewFragment.newInstance(dataList.get(position).getType());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getTitle();
    }
}
