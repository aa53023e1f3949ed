/*
 * An activity that shows two fragment pages, an expect card page and a room card page, in a view
 * pager under a centred tab bar. Pages change through setCurrentItem, which also hides a room tab
 * badge for good by saving a pref flag. When either view model's live value yields true from
 * take(), finishUI shrinks the content toward a window point passed in the intent before
 * finishing. The binding is assigned in onInflateContentView, and the view and data setup use it.
 */
package meet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.prefs.PrefsStore
import viewpager.indicator.ViewPagerBinder
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiMeetCardEditBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseActivity
import common.ui.BaseFragment
import dimens.dimenToSp
import meet.cardedit.CardEditMultipleViewModel
import meet.cardedit.CardEditMultipleViewModelProducer
import meet.cardedit.expectcard.MeetExpectFragment
import meet.cardedit.roomcard.MeetRoomFragment
import meet.manager.MeetManager
import meet.viewmodel.MeetViewModel
import navigator.NavigatorAdapter
import navigator.PageChangeListener
import navigator.PositionListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import theme.ThemeHelper

class MeetCardEditUI : BaseActivity() {
    companion object {
        const val EXTRA_POSITION = "position"
        private const val EXTRA_FROM_TYPE = "from_type"
        /**
         * The position array is read as x at index 0 and y at index 1 in window coordinates. If it
         * is null or x is -1, the screen finishes with no shrink animation. fromType is passed on
         * to MeetRoomFragment.
         */
        fun start(context: Context, position: IntArray? = null, fromType: Int = 0) {
            (Intent(context, MeetCardEditUI::class.java)).apply {
                putExtra(EXTRA_POSITION, position)
                putExtra(EXTRA_FROM_TYPE, fromType)
            }.let(context::startActivity)
        }
    }

    /**
     * These indices must follow the order of fragList in onInitData and the order of the tab
     * titles.
     */
    private val TAB_EXPECT_INDEX = 0
    private val TAB_ROOM_INDEX = 1
    private lateinit var binding: UiMeetCardEditBinding
    /**
     * Set once the exit animation starts, so a second close signal during the 700 ms animation
     * does nothing.
     */
    private var isPlayingFinishAnim = false
    private val viewModel: MeetViewModel by lazy {
        MeetManager.fetchViewModel(this)
    }
    private val mActionViewModel: CardEditMultipleViewModel by lazy {
        CardEditMultipleViewModelProducer.produceCardEditMultipleViewModel(this)
    }

    private fun checkRoomNewTip() {
        // The badge shows only while the stored flag is false. hideRoomNewTipForever sets the flag
        // to true.
        if (!PrefsStore.isMeetTabRoomNewTip()) {
            binding.roomNewTv.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化TabsNavigator
     */
    private fun fillTabs() {
        val tabTitles = resources.getStringArray(R.array.vst_string_meet_edit_tabs)
        val navigator = this.obtainTabNavigator(tabTitles)
        binding.tabLayout.navigator = navigator

        // The navigator is assigned before binding, so the indicator and the pager are linked to
        // the configured tabs.
        ViewPagerBinder.bind(binding.tabLayout, binding.viewPager)

        setNavigatorStyle(navigator)
    }

    private fun finishUI() {
        if (isPlayingFinishAnim) {
            return
        }
        // Posted before choosing between a plain finish and the animated one, so both paths report
        // it. An early return during the animation skips it.
        viewModel.recordingLive.postValue(true)
        val targetPosition = intent.getIntArrayExtra(EXTRA_POSITION)
        if (targetPosition == null || targetPosition[0] == -1){
            finish()
            return
        }


        val locationArray = intArrayOf(0, 0)
        val contentLayout = binding.contentLayout
        contentLayout.getLocationInWindow(locationArray)
        val translationX = locationArray[0]
        val translationY = locationArray[1]
        // The offsets move the content's centre onto the target point. For example, content at (0,
        // 100) sized 800×1200 with target (700, 1500) gives offsetX = 700 − 0 − 400 = 300 and
        // offsetY = 1500 − 100 − 600 = 800. The scale runs around the default centre pivot, so the
        // view shrinks to nothing at that point.
        val offsetX = targetPosition[0] - translationX - contentLayout.width / 2
        val offsetY = targetPosition[1] - translationY - contentLayout.height / 2
        val translationXAnim = ObjectAnimator.ofFloat(contentLayout, "translationX", 0f, offsetX.toFloat())
        val translationYAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0f, offsetY.toFloat())
        val scaleXAnim = ObjectAnimator.ofFloat(contentLayout, "scaleX", 1f, 0f)
        val scaleYAnim = ObjectAnimator.ofFloat(contentLayout, "scaleY", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 700
        animatorSet.playTogether(
            translationXAnim, translationYAnim, scaleXAnim, scaleYAnim
        )
        // finish() runs only when all four animators end together, then the listener is detached
        // from the set.
        animatorSet.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                finish()
                animatorSet.removeAllListeners()
            }
        })
        animatorSet.start()
        isPlayingFinishAnim = true


    }

    private fun hideRoomNewTipForever() {
        PrefsStore.setMeetTabRoomNewTip(true)
        binding.roomNewTv.visibility = View.GONE
    }

    private fun observeDataSources() {

        // A null value, or a take() result other than true, leaves the screen open. The same rule
        // applies to the card edit state below.
        viewModel.cardsLive.observe(this) {
            if (it?.take() == true) {
                finishUI()
            }
        }

        mActionViewModel.cardEditState.observe(this) {
            if (it?.take() == true) {
                finishUI()
            }
        }


    }

    private fun obtainTabNavigator(tabTitles: Array<String>): CommonNavigator {
        val navigator = CommonNavigator(this)
        navigator.leftPadding = dimensPs(dimen.e0)
        navigator.rightPadding = dimensPs(dimen.e0)
        // scrollPivotX 0.35 is the fraction of the navigator width that the selected tab scrolls
        // toward.
        navigator.scrollPivotX = 0.35f
        navigator.adapter = TabAdapter(tabTitles, this)
        return navigator
    }

    fun setCurrentItem(which: Int) {
        binding.viewPager.setCurrentItem(which)
        if (which == TAB_ROOM_INDEX) {
            hideRoomNewTipForever()
        }
    }

    private fun setNavigatorStyle(navigator: CommonNavigator) {
        // The cast needs the navigator to have FrameLayout layout params by this point, which
        // fillTabs provides by calling this after assigning it to tabLayout.
        val navParams = navigator.layoutParams as FrameLayout.LayoutParams
        navParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        navParams.gravity = Gravity.CENTER_HORIZONTAL
        navigator.layoutParams = navParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The zoom transition plays on entry. onPause later clears the transition for the exit.
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout)
        setContentView(R.layout.ui_meet_card_edit)


    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = UiMeetCardEditBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()

        // A missing intent or extra falls back to 0 before the value reaches MeetRoomFragment.
        val fromType = intent?.getIntExtra(EXTRA_FROM_TYPE, 0) ?: 0
        val fragList = listOf<BaseFragment>(
            MeetExpectFragment.newInstance(),
            MeetRoomFragment.newInstance(fromType)
        )
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, fragList)
        binding.viewPager.adapter = adapter
        // Selecting the expect index does not touch the room badge. Only TAB_ROOM_INDEX hides it.
        setCurrentItem(TAB_EXPECT_INDEX)

        observeDataSources()
    }

    override fun onInitView() {
        super.onInitView()
        with(binding) {
            closeIv.setOnClickListener {
                // The close button finishes at once, with no shrink animation and no recordingLive
                // post.
                finish()
            }
        }
        fillTabs()
        checkRoomNewTip()
    }

    override fun onPause() {
        // Clearing the transition here stops the default exit animation from playing on top of the
        // custom shrink animation.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * Returns false, so no messages are handled by this screen.
     */
    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    /**
     * Builds one title view per tab string. Clicking a title calls setCurrentItem with the same
     * index, so the title order must match the page order.
     */
    private class TabAdapter(
        private val tabs: Array<String>,
        private val ui: MeetCardEditUI
    ) : NavigatorAdapter() {

        override fun getCount(): Int {
            return tabs.size
        }

        override fun createIndicator(context: Context?): PageChangeListener {
            return WrapPagerIndicator(context).apply {
                horizontalPadding = dimensPs(dimen.i)
                fillColor = colorX(R.color.vst_background_2)
            }
        }

        override fun getTitleView(context: Context?, index: Int): PositionListener {
            return SimplePagerTitleView(context).apply {
                text = tabs[index]
                // The text colours depend on the dark mode check. context!! throws if the
                // navigator passes a null context.
                setNormalColor(
                    Color.parseColor(
                        if (ThemeHelper.checkDarkMode(context!!)) {
                            "#4D4D4D"
                        } else {
                            "#BEBEBE"
                        }
                    )
                )
                setSelectedColor(
                    Color.parseColor(
                        if (ThemeHelper.checkDarkMode(context)) {
                            "#FF9A9A9A"
                        } else {
                            "#323232"
                        }
                    )
                )
                // The size comes from the r0 dimension converted to sp, so it follows the same
                // smallest-width dimension set as the paddings.
                textSize = ui.dimenToSp(dimen.r0).toFloat()
                setOnClickListener { ui.setCurrentItem(index) }
            }
        }
    }
}
