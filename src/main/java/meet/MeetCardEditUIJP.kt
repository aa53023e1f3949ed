/*
 * Shows a full-screen card editor whose pager holds one expectation fragment under a centred tab
 * bar. Two view-model event streams can close it, and each goes through finishUI. When the caller
 * passed a target point, finishUI shrinks the content toward that point before calling finish.
 * Otherwise it simply finishes. The lateinit binding is set from the inflated view, and every
 * later step reads it. A guard flag makes the closing animation start at most once.
 */
package meet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.prefs.PrefsStore
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiMeetCardEditJpBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseActivity
import meet.cardedit.CardEditMultipleViewModel
import meet.cardedit.CardEditMultipleViewModelProducer
import meet.cardedit.expectcard.MeetExpectFragmentJP
import meet.manager.MeetManager
import meet.viewmodel.MeetViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import viewpager.indicator.ViewPagerBinder

class MeetCardEditUIJP : BaseActivity() {

    companion object {
        private const val EXTRA_FROM_TYPE = "from_type"
        private const val EXTRA_POSITION = "position"
    }

    private lateinit var binding: UiMeetCardEditJpBinding
    /**
     * Both view models are lazy, so each is fetched the first time observeDataSources reads it.
     */
    private val viewModel: MeetViewModel by lazy { MeetManager.fetchViewModel(this) }
    private val TAB_EXPECT_INDEX = 0
    private val TAB_ROOM_INDEX = 1
    /**
     * Set once the closing animation starts; finishUI returns early while it is true, so a second
     * close event cannot start a second animation or call finish twice.
     */
    private var isPlayingFinishAnim = false
    private val mActionViewModel: CardEditMultipleViewModel by lazy { CardEditMultipleViewModelProducer.produceCardEditMultipleViewModel(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the zoom enter animation when the screen opens; onPause sets zero transitions so
        // leaving does not reuse it.
        overridePendingTransition(R.anim.zoomin,R.anim.zoomout)
        setContentView(R.layout.ui_meet_card_edit_jp)
    }

    override fun onPause() {
        overridePendingTransition(0,0)
        super.onPause()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // The binding is lateinit, so any member that reads it before this assignment throws.
        binding = UiMeetCardEditJpBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        val defaultIndex = intent?.getIntExtra(EXTRA_FROM_TYPE, 0) ?: 0

        // One page only; its single title is added in fillTabs, and tab counts come from that
        // titles array.
        val fragments = listOf(
            MeetExpectFragmentJP.newInstance()
        )
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager,fragments)
        binding.viewPager.adapter = adapter
        // Index 0 is not the room index, so opening the screen does not write the room tip
        // preference.
        setCurrentItem(TAB_EXPECT_INDEX)
        observeDataSources()
    }

    override fun onInitView() {
        super.onInitView()
        binding.closeIv.setOnClickListener { finish() }
        fillTabs()
    }

    private fun observeDataSources() {
        viewModel.cardsLive.observe(this) {
            // A null value or a null result from take() makes the observer return without acting;
            // only true closes the screen.
            val cloudCards = it?.take() ?: return@observe
            if (cloudCards) {
                finishUI()
            }
        }
        mActionViewModel.cardEditState.observe(this) {
            val isFinish = it?.take() ?: return@observe
            if (isFinish) {
                finishUI()
            }
        }
    }

    private fun finishUI() {
        if (isPlayingFinishAnim) {
            return
        }
        // Posted before the branch below, so it is sent on both the plain finish path and the
        // animated path.
        viewModel.recordingLive.postValue(true)
        val position = intent.getIntArrayExtra(EXTRA_POSITION)
        // A missing array, or -1 as its first element, means no target point, so the screen closes
        // at once without animating.
        if (position == null || position[0] == -1) {
            finish()
            return
        }

        val currentPosition = intArrayOf(0, 0)
        binding.contentLayout.getLocationInWindow(currentPosition)

        // Moves the content so the centre of its box sits on the stored point. Example: point
        // (540, 1200), content at (0, 300), size 1080×1200: translateX = 540 − 0 − 540 = 0 and
        // translateY = 1200 − 300 − 600 = 300.
        val translateX = position[0] - currentPosition[0] - binding.contentLayout.width / 2
        val translateY = position[1] - currentPosition[1] - binding.contentLayout.height / 2


        val transXValueAnim = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "translationX",
            0F,
            translateX.toFloat()
        )
        val transYValueAnim = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "translationY",
            0F,
            translateY.toFloat()
        )

        val scaleXValueAnim = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "scaleX",
            1F,
            0F
        )
        val scaleYValueAnim = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "scaleY",
            1F,
            0F
        )
        // All four animators share the 700 ms duration and run together, so the content moves and
        // shrinks to zero in step.
        val animationSet = AnimatorSet()
        animationSet.duration = 700.toLong()
        animationSet.playTogether(
            transXValueAnim,
            transYValueAnim,
            scaleXValueAnim,
            scaleYValueAnim
        )

        animationSet.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // finish runs only when the animation ends, so the shrink is seen before the
                // screen closes.
                finish()
                animationSet.removeAllListeners()
            }
        })
        animationSet.start()
        isPlayingFinishAnim = true
    }


    /**
     * tab栏
     */
    private fun fillTabs() {
        val titles= arrayOf(getString(
            R.string.vst_string_meet_prologue_card
        ))
        val tabNavigator = obtainTabNavigator(titles)
        binding.tabLayout.navigator = tabNavigator
        // Links the tab bar to the pager so tab selection and page changes follow each other.
        ViewPagerBinder.bind(binding.tabLayout, binding.viewPager)
        setNavigatorStyle(tabNavigator)
    }

    /**
     * 设置指示器的宽度和水平居中
     */
    private fun setNavigatorStyle(commonNavigator: CommonNavigator) {
        // The cast needs layout params that a FrameLayout parent has assigned. fillTabs therefore
        // calls this only after the navigator is set on the tab layout.
        val layoutParams = commonNavigator.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        commonNavigator.layoutParams = layoutParams
    }


    /**
     * 创建Tab栏导航器
     */
    private fun obtainTabNavigator(titles: Array<String>): CommonNavigator {
        val navigator =
            CommonNavigator(this)
        navigator.leftPadding = this.dimensPs(dimen.e0)
        navigator.rightPadding = this.dimensPs(dimen.e0)
        navigator.scrollPivotX = 0.35f
        val adapter =
            TabNavigatorAdapter(
                titles,
                this
            )
        navigator.adapter = adapter
        return navigator
    }

    /**
     * Returns false for every message, handling none of them.
     */
    override fun handleMessage(message: Message?): Boolean {
        return false
    }


    /**
     * 设置当前选中项
     */
    internal fun setCurrentItem(index: Int) {
        binding.viewPager.currentItem = index
        // Only the room index writes the preference that hides the room tip for good; other
        // indexes just change the page.
        if (index == TAB_ROOM_INDEX) {
            hideRoomNewTipForever()
        }
    }


    /**
     * 房间红点永远隐藏
     */
    private fun hideRoomNewTipForever() {
        PrefsStore.setMeetTabRoomNewTip(true)
    }


}
