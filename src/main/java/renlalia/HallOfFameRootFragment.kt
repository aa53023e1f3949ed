/*
 * Hosts a two-tab pager: tab 0 shows the all-time hall of fame and tab 1 the monthly one. initTabs
 * runs from onViewCreated, wraps TabPagerAdapter in YWFragmentPagerAdapter on the child fragment
 * manager, binds the tab strip to the pager and opens the first tab. The order of the titles list
 * must match the positions handled in createFragment.
 */
package renlalia

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.velmeria.lmkit.extend.string
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentHallofFameRootBinding
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseFragment
import fragment.ListFragmentAdapter

class HallOfFameRootFragment : BaseFragment() {
    private class TabPagerAdapter(titles: List<String>) : ListFragmentAdapter(titles) {
        override fun createFragment(position: Int): Fragment {
            // Positions match the titles order in initTabs; any index past 1 throws, so adding a
            // title needs a matching branch here.
            return when (position) {
                0 -> HallOfFameFragment.newInstance()
                1 -> HallOfFameMonthFragment.create()
                else -> throw IndexOutOfBoundsException("名人堂标题和Tab不对应")
            }
        }
    }

    private var _binding: FragmentHallofFameRootBinding? = null
    private val binding get() = _binding!!

    private fun initTabs() {
        val tabs = listOf(
            string(R.string.vst_string_star_man_all), string(R.string.vst_string_star_man_month)
        )
        // childFragmentManager makes the page fragments children of this fragment.
        val pagerAdapter = YWFragmentPagerAdapter(childFragmentManager, TabPagerAdapter(tabs))
        // 初始化 Tab 切换栏
        binding.viewpager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewpager)

        // false jumps to the first tab without a smooth scroll.
        binding.viewpager.setCurrentItem(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHallofFameRootBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    companion object {
        /**
         * Lets Java callers reach newInstance as a static method; it only delegates to create().
         */
        @JvmStatic
        fun newInstance() = create()

        fun create(): HallOfFameRootFragment {
            return HallOfFameRootFragment()
        }
    }
}
