/*
 * Builds the pager of ornament category tabs for the user's own ornaments. After the host activity
 * is created it refreshes the usable-ornament cache, reads the requested type from the arguments,
 * fills titleDataList in display order and then wires the ViewPager, the tab strip and the
 * starting tab. initTitle must run before initTabs, because the adapter, the page limit and the
 * tab selection all read titleDataList. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ornament



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.context.AppContext
import ornament.cache.UsableOrnamentCache
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMyOrnamentNewBinding
import common.ui.BaseFragment
import ornament.adapter.OrnamentViewPagerAdapter
import ornament.model.MyOrnamentTitleBean
import profile.SmartTabLayoutWrapper

/**
 * 我的装饰化
 */
class MyOrnamentFragmentNewV2 : BaseFragment() {

    companion object {
        const val EXTRA_ORNAMENT_SELE_TYPE = "selectOrnamentType"

        const val TAB_BUBBLE = 10000

        /**
         * Wraps the given bundle as the fragment arguments; it should carry
         * EXTRA_ORNAMENT_SELE_TYPE, or the tab of type 1 (headwear) opens.
         */
        @JvmStatic
        fun getInstance(mBundle: Bundle): Fragment {
            val fragment = MyOrnamentFragmentNewV2()
            fragment.arguments = mBundle
            return fragment
        }
    }

    private var _binding: ActivityMyOrnamentNewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = requireNotNull(_binding)

    private var mSmartTabLayoutWrapper: SmartTabLayoutWrapper? = null
    private var titleDataList: MutableList<MyOrnamentTitleBean> = ArrayList()
    private val viewModel: MyOrnamentViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<MyOrnamentViewModel>()
    }
    /**
     * Defaults to 1, the headwear type, which initTitle always puts first.
     */
    private var selectOrnamentType: Int = 1

    override fun handleMessage(message: Message?): Boolean = false

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Called before initTitle reads the ornament groups from the same cache.
        UsableOrnamentCache.refreshMasterData()
        selectOrnamentType = requireArguments().getInt(EXTRA_ORNAMENT_SELE_TYPE, 1)
        initTitle()
        initTabs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityMyOrnamentNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold its view hierarchy after the view is
        // destroyed.
        _binding = null
    }

    private fun initTabs() {
        // Matches the limit to the tab count, so pages are not recreated when the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = titleDataList.size
        // The adapter is built on childFragmentManager; with no attached activity, run is skipped
        // and the adapter stays null.
        binding.viewPager.adapter = activity?.run {
            this@MyOrnamentFragmentNewV2.childFragmentManager.run {
                OrnamentViewPagerAdapter(this, titleDataList)
            }
        }
        binding.tabLayout.setViewPager(binding.viewPager)
        mSmartTabLayoutWrapper =
            SmartTabLayoutWrapper(binding.viewPager, binding.tabLayout, 16.0f, 16.0f)
        // Picks the first tab whose type matches, or tab 0 if none does. For example, with no auto
        // group, type 4 sits after 1, 10000, 12, 3, 7 and 6, so it lands at index 6.
        var selectedIndex = 0
        for ((index, myOrnamentTitleBean) in titleDataList.withIndex()) {
            if (myOrnamentTitleBean.type == selectOrnamentType) {
                selectedIndex = index
                break
            }
        }
        binding.viewPager.setCurrentItem(selectedIndex)
    }

    /**
     * Always produces ten tabs: 1, 10000 and 12 first, then types 4, 8 and 9 if their cache groups
     * hold items, then 3, 7 and 6, then whichever of 4, 8 and 9 were empty, and 10 last. Clearing
     * first keeps a repeat call from adding duplicates.
     */
    private fun initTitle() {
        titleDataList.clear()
        val groupCard = UsableOrnamentCache.getOrnamentGroup(8)
        val groupAuto = UsableOrnamentCache.getOrnamentGroup(4)
        val groupProfileShow = UsableOrnamentCache.getOrnamentGroup(9)


        // A null group and an empty group both count as having no items.
        val hasAutoOrnament = groupAuto != null && groupAuto.size() > 0
        val hasCardEffectOrnament = groupCard != null && groupCard.size() > 0
        val hasProfileShowOrnament = groupProfileShow != null && groupProfileShow.size() > 0

        val mHeadwear = AppContext.getString(R.string.vst_string_headwear)
        titleDataList.add(MyOrnamentTitleBean(1, mHeadwear))

        val mBubble = AppContext.getString(R.string.vst_string_bubble)
        titleDataList.add(MyOrnamentTitleBean(TAB_BUBBLE, mBubble))
        val mRoomSkin = AppContext.getString(R.string.vst_string_title_room_skin)
        titleDataList.add(MyOrnamentTitleBean(12, mRoomSkin))
        if (hasAutoOrnament) {
            val mAutoString = AppContext.getApplication().getString(R.string.vst_string_auto)
            titleDataList.add(
                MyOrnamentTitleBean(
                    4, mAutoString
                )
            )
        }
        if (hasCardEffectOrnament) {
            val string = AppContext.getApplication().getString(R.string.vst_string_user_card_effect)
            titleDataList.add(MyOrnamentTitleBean(8, string))
        }
        if (hasProfileShowOrnament) {
            val string = AppContext.getString(R.string.vst_string_profile_show_text)
            titleDataList.add(MyOrnamentTitleBean(9, string))
        }
        val mProfileEffect = AppContext.getApplication().getString(R.string.vst_string_ornament_profile_effect)
        titleDataList.add(MyOrnamentTitleBean(3, mProfileEffect))
        val mEnterRoom = AppContext.getApplication().getString(R.string.vst_string_ornament_enter_room_special_effect)
        titleDataList.add(MyOrnamentTitleBean(7, mEnterRoom))
        val mEmoticon = AppContext.getApplication().getString(R.string.vst_string_ornament_wave_title_an)
        titleDataList.add(MyOrnamentTitleBean(6, mEmoticon))

        // These mirror the earlier checks, so each of types 4, 8 and 9 is added exactly once,
        // either before or after types 3, 7 and 6.
        if (!hasAutoOrnament) {
            val mAutoString = AppContext.getApplication().getString(R.string.vst_string_auto)
            titleDataList.add(
                MyOrnamentTitleBean(
                    4, mAutoString
                )
            )
        }
        if (!hasCardEffectOrnament) {
            val string = AppContext.getApplication().getString(R.string.vst_string_user_card_effect)
            titleDataList.add(MyOrnamentTitleBean(8, string))
        }
        if (!hasProfileShowOrnament) {
            val string = AppContext.getString(R.string.vst_string_profile_show_text)
            titleDataList.add(MyOrnamentTitleBean(9, string))
        }

        val mSeatEffect = AppContext.getString(R.string.vst_string_seat_effect_text)
        titleDataList.add(MyOrnamentTitleBean(10, mSeatEffect))
    }
}
