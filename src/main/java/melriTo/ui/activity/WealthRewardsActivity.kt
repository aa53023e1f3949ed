/*
 * Shows a rewards screen whose one or two tabs are built from view-model data, with a header
 * showing the user's wealth level and a reward image. onInitData reads the requested page,
 * subscribes to the view model's header and dynamic LiveData, and asks for data. Each successful
 * dynamic result rebuilds the pager, its page listener and the tab navigator, while header results
 * refresh the level and image. Two registered messages drive reloads: one schedules a reload a
 * second later, the other sets mNewUserRewardTimeOut so the next move to page 0 reloads.
 */
package melriTo.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.UserHonorCache
import app.device.StatusBarPadding
import app.gift.ImageLoader2
import app.popup.Anchor
import app.popup.AnchorPosition
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityWealthRewardsBinding
import com.torvedor.smallest_width.R.dimen
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import dimens.dimenToSp
import navigator.NavigatorAdapter
import navigator.PageChangeListener
import navigator.PositionListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import shop.BuyCoinActUI
import toast.ToastUtils
import viewpager.indicator.ViewPagerBinder
import wealth.reward.MelriToManager
import melriTo.model.MelriToDynamicResultWrapper
import melriTo.model.MelriToHeaderInfo
import melriTo.ui.fragment.RewardPagerAdapter
import melriTo.ui.widget.AlignStartLineIndicatorKt
import melriTo.ui.widget.ScaleTransitionPagerTitleView
import melriTo.viewModel.MelriToViewModel

class WealthRewardsActivity : BaseActivity() {

    /**
     * Null until the first successful dynamic result, then replaced by a new adapter each time
     * initTabs runs.
     */
    private var mFactory: RewardPagerAdapter? = null

    /**
     * Kept so initTabs can detach the previous listener before attaching a new one.
     */
    private var mPageListener: ViewPager.OnPageChangeListener? = null

    companion object {
        /**
         * Opens the screen with TARGET_REWARD as the requested page.
         */
        fun start( context: Context ) {
            startWithTargetPage( context, TARGET_REWARD )
        }

        const val TARGET_NEW_USER = 1
        const val TARGET_REWARD = 2

        const val KEY_TARGET_PAGE = "target_page"

        /**
         * The page value travels as an Int extra under KEY_TARGET_PAGE and is read back in
         * onInitData.
         */
        fun startWithTargetPage( context: Context, targetPage: Int ) {
            val itt = Intent()
            itt.setClass( context, WealthRewardsActivity::class.java )
            itt.putExtra( KEY_TARGET_PAGE , targetPage )
            context.startActivity( itt )
        }
    }

    /**
     * Registered in onCreate and matched one by one in handleMessage.
     */
    private val msgs = intArrayOf( 48700001, 48700002 )
    internal var mBinding: ActivityWealthRewardsBinding? = null

    /**
     * Created on first access and scoped to this activity, so every use shares the same view
     * model.
     */
    private val mModel by lazy {
        ViewModelProvider(this).get(MelriToViewModel::class.java)
    }

    /**
     * mNewUserRewardTimeOut：收到超时消息后置为 true，下次选中第 0 页时重新加载数据
     */
    private var mNewUserRewardTimeOut = false

    /**
     * Used only for the delayed reload, so clearing all its callbacks cancels only that pending
     * reload.
     */
    private val mDelayHandler = Handler( Looper.getMainLooper() )

    /**
     * 是否需要显示标记，需要时同时记录到 MelriToManager
     * page: 0 财富奖励， 1 限时奖励
     */
    internal fun checkNeedShowBadge( page: Int ) : Boolean {
        val  needShow =  if ( page == 0 ) {
            MelriToManager.instance.isDailyRewardDue( mModel.getLatestGiveTime( 0 ) )

        } else {
            MelriToManager.instance.isLevelRewardDue( mModel.getLatestGiveTime( 1 ) )
        }

        if ( needShow ) {
            // Any page other than 0 is recorded as 1, matching the else branch above.
            MelriToManager.instance.addPending( if ( page == 0 ) 0 else 1 )
        }

        return needShow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the layout is set, so handleMessage can receive the messages
        // from the start.
        registerMessages( *msgs )
        setContentView(R.layout.activity_wealth_rewards)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // Later code such as onInitView and refreshHeader dereferences mBinding with !!, so it
        // must be bound here first.
        mBinding = ActivityWealthRewardsBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(mBinding?.wealthRewardsTitleContainer)
    }

    override fun setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, false)
    }

    private var mTargetPage = 0

    override fun onInitData() {
        super.onInitData()
        // With no extra the default is TARGET_REWARD, which leads initTabs to open page 0.
        mTargetPage = intent.getIntExtra( KEY_TARGET_PAGE , TARGET_REWARD )

        initObservers()
        loadData()
    }


    override fun onInitView() {
        super.onInitView()
        // Shows the level from the cached honor right away; refreshHeader later rebinds the same
        // view from the header data.
        UserDisplayUtils.bindWealthLevelByUidFlag(mBinding!!.melriToLevel, null, UserHonorCache.getCurrentHonor().wealth, true)


        mBinding?.melriToHeader?.setReturnClickListener { finish() }

        mBinding?.goToBuyCoinText?.setOnSingleClickListener {
            BuyCoinActUI.startActivity(this)
        }
    }

    private fun initObservers() {

        mModel.headerLiveData.observe(this) {
            // Null header values are ignored, so the previous header stays on screen.
            if (it != null) refreshHeader(it)
        }

        mModel.dynamicLiveData.observe(this) {
            // On failure only a toast is shown; any tabs from an earlier result stay as they were.
            if (it.suc.not()) {
                ToastUtils.showResourceDefault(R.string.common_network_error)

            } else {
                initTabs(it)
            }
        }
    }




    private fun initTabs( wrapper: MelriToDynamicResultWrapper ) {

        mFactory = RewardPagerAdapter(wrapper)

        mBinding?.viewPager?.adapter = YWFragmentPagerAdapter(supportFragmentManager, mFactory!!)
        // Without this removal every rebuild would stack another listener, and each page change
        // would run selectFragment and the reload check several times.
        mPageListener?.let { mBinding?.viewPager?.removeOnPageChangeListener(it) }
        mPageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(it: Int) {
                mFactory?.selectFragment(it)
                // The flag is cleared right after the reload, so one timeout message causes one
                // reload at most.
                if ( mNewUserRewardTimeOut && it == 0 ) {
                    loadData()
                    mNewUserRewardTimeOut = false
                }
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageScrollStateChanged(p0: Int) {}
        }
        mPageListener?.let { mBinding?.viewPager?.addOnPageChangeListener(it) }

        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = false
        // Computed once per rebuild and shared by every title view.
        val tabSize = dimenToSp(com.torvedor.smallest_width.R.dimen.r0).toFloat()

        navigator.adapter = object : NavigatorAdapter() {
            override fun getCount(): Int {
                // For example leftTime 0 or below gives a single tab, while leftTime 30 gives two.
                return if (wrapper.data.leftTime > 0) 2 else 1
            }

            override fun createIndicator(context: Context): PageChangeListener {
                val bezierPagerIndicator = AlignStartLineIndicatorKt(context)
                bezierPagerIndicator.yOffset = bezierPagerIndicator.dimensPs(com.torvedor.smallest_width.R.dimen.m)
                bezierPagerIndicator.lineHeight = bezierPagerIndicator.dimensPs(com.torvedor.smallest_width.R.dimen.e0)
                bezierPagerIndicator.setColors(this@WealthRewardsActivity.colorX(R.color.wealth_reward_indicator_color))
                bezierPagerIndicator.lineWidth = bezierPagerIndicator.dimensPs(com.torvedor.smallest_width.R.dimen.L)
                bezierPagerIndicator.roundRadius = bezierPagerIndicator.dimensPs(com.torvedor.smallest_width.R.dimen.K)
                bezierPagerIndicator.mode = 2
                return bezierPagerIndicator
            }

            override fun getTitleView(context: Context?, p1: Int): PositionListener {
                val badgeView = BadgePagerTitleView( context )
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(this@WealthRewardsActivity)
                colorTransitionPagerTitleView.text = if (p1 == 0) getString(R.string.vst_string_wealth_reward_title_an) else getString(R.string.vst_string_wealth_deadline_reward_title)
                colorTransitionPagerTitleView.textSize = tabSize
                colorTransitionPagerTitleView.typeface = Typeface.DEFAULT_BOLD

                // Clearing the flag here before switching pages means onPageSelected finds it
                // false, so moving to page 0 by a tap reloads once, not twice.
                colorTransitionPagerTitleView.setOnClickListener {
                    if ( mNewUserRewardTimeOut && p1 == 0 ) {
                        loadData()
                        mNewUserRewardTimeOut = false
                    }
                    mBinding?.viewPager?.setCurrentItem(p1)
                }
                colorTransitionPagerTitleView.setNormalColor(this@WealthRewardsActivity.colorX(R.color.nft_bid_bid_other_nft_cancel_text_color))
                colorTransitionPagerTitleView.setSelectedColor(this@WealthRewardsActivity.colorX(R.color.ornament_normal_black))

                badgeView.setInnerPagerTitleView( colorTransitionPagerTitleView )

                // Both tabs share the end padding; only the start padding differs between the
                // first tab and the other.
                if ( p1 == 0 ) {
                    colorTransitionPagerTitleView.setPaddingRelative(
                        this@WealthRewardsActivity.dimensPs(dimen.u)
                                ,0,
                        this@WealthRewardsActivity.dimensPs(dimen.O)
                        , 0
                    )
                } else {
                    colorTransitionPagerTitleView.setPaddingRelative(
                        this@WealthRewardsActivity.dimensPs(dimen.F)
                                ,0,
                        this@WealthRewardsActivity.dimensPs(dimen.O)
                        , 0
                    )
                }

                // This check also records the page as pending in MelriToManager, so each
                // title view that is built may record it again.
                if ( checkNeedShowBadge( p1 ) ) {
                    // The horizontal offset from the content's right edge differs for page 0 and
                    // the other page; the vertical offset from the content top is the same for
                    // both.
                    badgeView.setXBadgeRule( AnchorPosition(
                        Anchor.CONTENT_RIGHT,
                        this@WealthRewardsActivity.dimensPs(
                            if ( p1 == 0 ) dimen.O else dimen.d )) )
                    badgeView.setYBadgeRule( AnchorPosition(
                        Anchor.CONTENT_TOP,
                       this@WealthRewardsActivity.dimensPs(dimen.a )) )

                    badgeView.setBadgeView(
                        LayoutInflater.from( context )
                            .inflate( R.layout.wealth_rewards_badge_layout , null ) )
                }

                // Set on every title view, whether or not a badge was attached above.
                badgeView.isAutoCancelBadge = true
                return badgeView
            }
        }
        mBinding?.indicator?.navigator = navigator
        ViewPagerBinder.bind(mBinding?.indicator, mBinding?.viewPager)

        // A single tab exists when leftTime is not positive, so page 0 is forced; otherwise only
        // TARGET_NEW_USER opens page 1, and every other target opens page 0.
        val sPage = if ( wrapper.data.leftTime <= 0 || mTargetPage != TARGET_NEW_USER ) 0 else 1
        // For example leftTime 0 with TARGET_NEW_USER still gives page 0, because only one tab
        // exists.
        mBinding?.viewPager?.currentItem =  sPage
        // Setting currentItem to the page already showing does not call onPageSelected, so the
        // starting page's fragment is selected directly.
        mFactory!!.selectFragment( sPage )
    }

    private fun refreshHeader( info: MelriToHeaderInfo) {
        // Overrides the cached level bound in onInitView with the level from the header data.
        UserDisplayUtils.bindWealthLevelById(mBinding!!.melriToLevel, null, info.level, true)

        ImageLoader2.getDisplayHelper()
            .displayProxyUrlWithRound(info.reward, mBinding!!.melriToNextBest)
    }

    override fun handleMessage(msg: Message?): Boolean {
        // When the activity is not running, messages are left unhandled and nothing is scheduled.
        if (!ActivityHelper.isActivityRunning(this)) return false
        when (msg?.what) {
            48700001 -> {
                // Clearing pending callbacks first makes bursts collapse: three messages 400 ms
                // apart give one load 1000 ms after the last, not three loads.
                mDelayHandler.removeCallbacksAndMessages( null )
                mDelayHandler.postDelayed( {
                    // Checked again because the activity may stop running during the one-second
                    // delay.
                    if ( ActivityHelper.isActivityRunning( this ) ) {
                        loadData()
                    }
                } , 1000 )
            }

            48700002 -> {
                // Only marks the timeout; the reload waits until page 0 is selected or its tab is
                // tapped.
                mNewUserRewardTimeOut = true
            }
        }
        // Returns false in every case, including the two handled messages.
        return false
    }

    fun loadData() {
        // Results arrive through dynamicLiveData, whose observer in initObservers shows a toast or
        // rebuilds the tabs.
        mModel.observeDynamicResult()
    }
}
