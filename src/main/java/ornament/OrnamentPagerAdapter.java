package ornament;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import common.ui.BaseFragment;

import fragment.ListFragmentAdapter;

import java.util.List;

/**
 * Supplies the pages of a fragment pager. Each page is an OrnamentListFragment that gets its list
 * type through the argument bundle.
 */
public class OrnamentPagerAdapter extends ListFragmentAdapter{
	/**
	 * Holds the latest fragment made for page 0 in slot 0, and the latest made for any later page
	 * in slot 1.
	 */
	public BaseFragment[]fragments=new BaseFragment[2];

	public OrnamentPagerAdapter(List list,int length) {
		super(list);
	}

	@Override
	public Fragment createFragment(int position) {
		Bundle bundle=new Bundle();
		OrnamentListFragment listFragment;
		// Position 0 gets type 2701; every other position gets 2702 and overwrites slot 1.
		switch (position) {
		case 0:
			listFragment = new OrnamentListFragment();
			bundle.putInt(OrnamentTypeUI.INTENT_TYPE, 2701);
			fragments[0]=listFragment;
			break;
		default:
			listFragment = new OrnamentListFragment();
			bundle.putInt(OrnamentTypeUI.INTENT_TYPE, 2702);
			fragments[1]=listFragment;
			break;
		}
		listFragment.setArguments(bundle);
		return listFragment;
	}
	

}
