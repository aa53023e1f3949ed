/*
 * Supplies the backpack tabs to a view pager, with titles from a string array resource and pages
 * built by class name.
 */
package trading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.context.AppContext
import cn.velmeria.pengpeng.R

class BackpackPager(val fm: FragmentManager):FragmentStatePagerAdapter(fm){
    val mFragments: Array<Class<out Fragment>> by lazy {
        arrayOf(BackpackFragment::class.java,)
    }
    val mPageTitles: Array<String> by lazy {
        AppContext.getApplication().resources.getStringArray(R.array.vst_string_farm_trading_backpack_titles)
    }
    /**
     * The count follows the title array, so each title needs a fragment class at the same index in
     * mFragments.
     */
    override fun getCount(): Int {
        return mPageTitles.size
    }

    override fun getItem(position: Int): Fragment {
        // Built through fm's fragment factory rather than a direct constructor call.
        return fm.fragmentFactory.instantiate(mFragments[position].classLoader!!,mFragments[position].name)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mPageTitles[position]
    }
}
