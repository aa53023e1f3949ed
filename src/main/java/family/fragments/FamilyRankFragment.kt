/*
 * Hosts the family ranking pages in a ViewPager with a SmartTabLayout strip above it. onCreateView
 * inflates the layout, looks up both views, then wires them: FamilyRankFactory supplies the pages
 * to a pager adapter, the tab strip follows the pager, and the first page is selected.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import cn.velmeria.pengpeng.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseFragment
import family.factory.FamilyRankFactory

class FamilyRankFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): FamilyRankFragment = FamilyRankFragment()
    }

    private lateinit var mTabLayout: SmartTabLayout
    private lateinit var mViewpager: ViewPager

    private fun initData() {
        val factory = FamilyRankFactory(requireContext())
        // Built on the child fragment manager, so the page fragments belong to this fragment
        // rather than the activity.
        val adapter = YWFragmentPagerAdapter(childFragmentManager, factory)
        mViewpager.setAdapter(adapter)
        mTabLayout.setViewPager(mViewpager)
        // Selects page 0 without a scroll animation.
        mViewpager.setCurrentItem(0, false)
    }

    private fun initView(rootView: View) {
        mTabLayout = rootView.findViewById(R.id.tab_layout)
        mViewpager = rootView.findViewById(R.id.viewpager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_renlalia_rank, container, false)
        // initView must run first, since initData uses both lateinit views.
        initView(rootView)
        initData()
        return rootView
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
