/*
 * Shows the guard lists for one user as a tabbed pager, with one page per guard position. start
 * packs the user id and a GuardPos into the intent. onCreate closes the screen when the id is not
 * positive. After the content view is inflated, the binding is stored, the guard config cache is
 * asked to load, and the tabs are built. The page for the requested GuardPos is then preselected.
 * The header's return icon closes the screen, and its right icon opens a help page in the in-app
 * browser.
 */
package profile.guard

import app.analytics.UserCardManager
import app.analytics.VersionUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityUserGuardBinding
import com.torvedor.smallest_width.R.dimen
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import common.ui.BrowserUI
import app.device.StatusBarPadding
import bravotia.GuardConfigCache
import java.util.Locale
import navigator.NavigatorAdapter
import navigator.PageChangeListener
import navigator.PositionListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import profile.guard.model.GuardPos
import toast.ToastUtils
import viewpager.indicator.ViewPagerBinder

class UserGuardActivity : BaseActivity() {

    companion object {

        /**
         * 启动UserGuardActivity页面。
         *
         * @param ctx 由特定的上下文环境提供，程序的类。
         * @param userId 服务对象的用户id。
         * @param tab 守护的位置。
         */
        fun start(ctx: Context, userId: Int, tab: GuardPos) {
            Intent(ctx, UserGuardActivity::class.java).apply {
                putLaunchExtras(userId, tab, this)
            }.also(ctx::startActivity)
        }

        /**
         * These two keys are read back by getUserID and getTabIndex, and
         * UserGuardFragment.newInstance uses the same strings for its arguments. GuardPos is
         * stored as a Serializable extra.
         */
        private fun putLaunchExtras(userId: Int, tab: GuardPos, intent: Intent) {
            intent.putExtra("userId", userId)
            intent.putExtra("key_type", tab)
        }
    }

    private lateinit var binding: ActivityUserGuardBinding

    /**
     * 获取预选的Tab
     */
    private fun getTabIndex(): Int {
        // A missing extra, or a value that is not a GuardPos, falls back to GuardPos.Left, so a
        // bad launch still opens a real tab.
        val tab = when (val t = intent?.getSerializableExtra("key_type")) {
            is GuardPos -> t
            else -> GuardPos.Left
        }
        // The enum ordinal is used directly as the ViewPager index, so reordering the GuardPos
        // constants changes which page a given position opens.
        return tab.ordinal
    }

    /**
     * 获取被守护人的userId
     */
    private fun getUserID(): Int {
        // A null intent or an absent extra both yield 0, which onCreate rejects as invalid.
        return intent?.getIntExtra("userId", 0) ?: 0
    }

    /**
     * 打开守护网页
     */
    private fun gotoHelpPage() {
        // The URL is the API root with a fixed help path appended, and no format arguments are
        // passed.
        val url = String.format(Locale.ENGLISH, ApiUrls.getRootUrl() + "/help/user_guard")

        // The master id is passed once as it is and once through UserCardManager.isLargeId.
        BrowserUI.startActivity(
            this, url, false, true,
            VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId())
        )
    }

    /**
     * 初始化ViewPager和指示器。
     */
    private fun initTabs() {
        val uid = getUserID()
        // The pages and the tabs share this one factory for the current uid: the count and titles
        // below read from it, so the titles line up with the pages.
        val adapter: UserGuardFactory = UserGuardFactory(this, uid)
        val pagerAdapter: YWFragmentPagerAdapter = YWFragmentPagerAdapter(supportFragmentManager, adapter)
        binding.viewPager.adapter = pagerAdapter

        val navigator: CommonNavigator = CommonNavigator(this)
        val navigatorAdapter: NavigatorAdapter = object : NavigatorAdapter() {
            override fun getCount(): Int {
                return adapter.count
            }

            override fun createIndicator(context: Context): PageChangeListener {
                //指示器距离底部间距
                val mLineOffset = this@UserGuardActivity.dimensF(dimen.a)
                // The corner radius is half the line height, which rounds the ends fully; a height
                // of 6 px gives a radius of 3 px. The same offset value is used for both x and y.
                return LinePagerIndicator(context).apply {
                    val lineHeight = this@UserGuardActivity.dimensF(dimen.B)
                    setLineHeight(lineHeight)
                    roundRadius = lineHeight / 2
                    yOffset = mLineOffset
                    xOffset = mLineOffset
                    setColors(Color.parseColor("#F0BF23"), Color.parseColor("#FEA837"))
                }
            }

            override fun getTitleView(context: Context?, position: Int): PositionListener {
                val titleView = SimplePagerTitleView(context)
                val paddingX = titleView.dimensPo(dimen.u)
                titleView.setPadding(paddingX, 0, paddingX, 0)
                // Each title is the toString of the factory item at the same position, so tab
                // labels follow the item order.
                titleView.text = adapter.getItems()[position].toString()
                titleView.normalColor = titleView.colorX(R.color.vst_content)
                val selectedColor = Color.WHITE
                titleView.selectedColor = selectedColor
                //点击自动切换到第position个页面
                titleView.setOnSingleClickListener(listener = {
                    setViewPagerIndex(position)
                })
                return titleView
            }
        }
        navigator.adapter = navigatorAdapter
        binding.indicator.navigator = navigator
        ViewPagerBinder.bind(binding.indicator, binding.viewPager)

        // This runs last, after the pager has its adapter and the indicator is bound, so the
        // preselected index applies to real pages.
        setViewPagerIndex(getTabIndex())
    }

    /**
     * Called both from the tab title clicks and from initTabs for the initial page.
     */
    fun setViewPagerIndex(index: Int) {
        binding.viewPager.currentItem = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-positive id shows a generic error toast and closes the screen before any content
        // view is set.
        if (getUserID() <= 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        setContentView(R.layout.activity_user_guard)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // The lateinit binding is assigned here. initTabs and onInitView dereference it, so they
        // must run after this callback or they throw UninitializedPropertyAccessException.
        binding = ActivityUserGuardBinding.bind(contentView).apply {
            StatusBarPadding.setStatusBarPadding(titleBarContainer)
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The completion callback is empty, so nothing on this screen waits for the cache load.
        GuardConfigCache.INSTANCE.load(false) {
        }
    }

    override fun onInitView() {
        super.onInitView()
        initTabs()
        // The right icon gets equal padding on all four sides, and the same dimension for width
        // and height, which keeps it square.
        binding.headerView.styleRightIcon {
            // 调整图标的内边距和尺寸
            val padding = dimensPo(dimen.O)
            it.setPadding(padding, padding, padding, padding)
            it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                width = dimensPo(dimen.y)
                height = dimensPo(dimen.y)
            }
        }
        binding.headerView.setReturnClickListener {
            finish()
        }
        binding.headerView.setRightClickListener {
            gotoHelpPage()
        }
    }

    override fun setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, false)
    }

    override fun handleMessage(message: Message?): Boolean {
        return false
    }


}
