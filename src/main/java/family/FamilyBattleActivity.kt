/*
 * Shows a family's battle pages in a ViewPager, with a tab strip above it, for the family id and
 * starting tab passed to launch. The id and tab are read back from the intent extras each time
 * their getters run, and an id of zero or below closes the page with an error toast. initTabs
 * gives one FamilyBattlePagerAdapter to both the pager and the tab navigator, so the tab titles
 * and the pages come from the same items. A tab click goes back through setViewPagerIndex to
 * change the page.
 */
package family

import app.device.StatusBarPadding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import family.battle.FamilyBattlePagerAdapter
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyBattleBinding
import com.torvedor.smallest_width.R.dimen
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import navigator.NavigatorAdapter
import navigator.PageChangeListener
import navigator.PositionListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import toast.ToastUtils
import viewpager.indicator.ViewPagerBinder

class FamilyBattleActivity : BaseActivity() {

    companion object {

        /**
         * Tab positions used as the starting page; INDEX_APPLY is the default both for launch and
         * for the tabIndex getter.
         */
        const val INDEX_APPLY = 0
        const val INDEX_RECEIVE = 1

        /**
         * Stores familyId under key_id and tabIndex under key_data, which are the keys the
         * familyID and tabIndex getters read back.
         */
        fun launch(ctx: Context, familyId: Int, tabIndex: Int = INDEX_APPLY) {
            val intent = Intent(ctx, FamilyBattleActivity::class.java)
            intent.putExtra("key_id", familyId)
            intent.putExtra("key_data", tabIndex)
            ctx.startActivity(intent)
        }
    }

    /**
     * Builds the tab titles and the underline indicator for the CommonNavigator from the pager
     * adapter the ViewPager wraps, so there is one title for each page.
     */
    private class TabNavigatorAdapter(
        private val adapter: FamilyBattlePagerAdapter,
        private val activity: FamilyBattleActivity
    ) : NavigatorAdapter() {
        override fun getCount(): Int {
            return adapter.count
        }

        override fun getTitleView(context: Context, index: Int): PositionListener {
            return ClipPagerTitleView(context).apply {
                dimensPo(dimen.tab_title_padding).let { setPadding(it, 0, it, 0) }
                // Each title is the toString of the pager adapter item at the same index.
                text = adapter.items[index].toString()
                setTextColor(colorX(R.color.white50))
                clipColor = Color.WHITE
                // A tap on a title asks the activity to move the pager to that index.
                setOnSingleClickListener({ onTabClick(activity, index, it) })
            }
        }

        private fun onTabClick(activity: FamilyBattleActivity, position: Int, view: View) {
            activity.setViewPagerIndex(position)
        }

        override fun createIndicator(context: Context): PageChangeListener {
            val padding = activity.dimensF(dimen.indicator_offset)
            return LinePagerIndicator(context).apply {
                activity.dimensF(dimen.indicator_line_height).let {
                    lineHeight = it
                    // Half the line height gives fully rounded ends, e.g. a 4 px line gets a 2 px
                    // radius.
                    roundRadius = it / 2
                }
                // The same offset is used both vertically and horizontally.
                yOffset = padding
                xOffset = padding
                setColors(Color.parseColor("#FFFEA837"))
            }
        }
    }

    private lateinit var binding: ActivityFamilyBattleBinding

    /**
     * Read from the intent on every access; a missing extra or a null intent gives 0, which
     * onCreate rejects.
     */
    private val familyID: Int
        get() {
            val intent = intent
            return intent?.getIntExtra("key_id", 0) ?: 0
        }

    private val tabIndex: Int
        get() {
            val intent = intent
            // The missing-extra default and the null-intent fallback are both INDEX_APPLY, which
            // is 0.
            return intent?.getIntExtra("key_data", INDEX_APPLY) ?: 0
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning before setContentView means no layout is ever set for an invalid id.
        if (familyID <= 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        setContentView(R.layout.activity_family_battle)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)

        // initTabs and the return button both use binding, so it has to be assigned before
        // onInitView runs.
        binding = ActivityFamilyBattleBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(binding.titleBarContainer)
    }

    override fun onInitView() {
        super.onInitView()

        initTabs()

        binding.headerView.setReturnClickListener {
            finish()
        }
    }

    private fun initTabs() {
        val familyId = familyID
        val adapter = FamilyBattlePagerAdapter(this, familyId)
        // The ViewPager and the navigator share this adapter, so the page count and the tab count
        // match.
        binding.viewPager.adapter = YWFragmentPagerAdapter(supportFragmentManager, adapter)
        binding.indicator.navigator = CommonNavigator(this).apply {
            val tabNavigatorAdapter = TabNavigatorAdapter(adapter, activity = this@FamilyBattleActivity)
            setAdapter(tabNavigatorAdapter)
        }

        ViewPagerBinder.bind(binding.indicator, binding.viewPager)
        // The starting tab is selected last, after the pager has its adapter and is linked to the
        // indicator.
        setViewPagerIndex(tabIndex)
    }

    /**
     * Internal so that TabNavigatorAdapter can call it from a tab click.
     */
    internal fun setViewPagerIndex(index: Int) {
        binding.viewPager.currentItem = index
    }

    override fun setStatusBar() {
        setStatusBarDarkFontAndKeyboard(false, true)
    }

    /**
     * Returns false for every message, so this page marks no message as handled.
     */
    override fun handleMessage(msg: Message?): Boolean = false
}
