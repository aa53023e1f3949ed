/*
 * Builds the home "meet" tab as a UI fragment driven by MeetCardPresenter, with one
 * RoomCreatePresenter as its sub-presenter. onCreateView lets the base class inflate
 * fragment_meet, then pads the header for the status bar and picks the header title from A/B test
 * region flags. It also shows the soul test entry only when one region flag is on, loading a day
 * or night icon and opening the MBTI page on click. Visibility is tracked through both
 * onHiddenChanged and onResume, so the presenter's guide check runs each time the page becomes
 * visible, whether by being shown or by resuming.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.util.Pair

import app.device.StatusBarPadding
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R

import common.ui.MessageHandler
import common.ui.MessageHandlerList
import common.ui.Presenter
import common.ui.PresenterContainer
import common.ui.UIFragment

import home.manager.AbTestConfig

import image.view.WebImageProxyView

import meet.card2.MeetCardPresenter
import meet.presenters.RoomCreatePresenter

import profile.label.MbtiLauncher

import theme.ThemeHelper

/**
 * 首页-邂逅
 */
class MeetUI : UIFragment<MeetCardPresenter>() {

    override fun provideLayout(): Int = R.layout.fragment_meet

    override fun providePresenter(): MeetCardPresenter = MeetCardPresenter(this)

    /**
     * The RoomCreatePresenter is registered on this fragment's lifecycle as soon as it is created,
     * so it gets lifecycle events as well as being returned in the sub-presenter list.
     */
    override fun provideSubPresenter(container: PresenterContainer): MutableList<Presenter<*>> {
        return ArrayList<Presenter<*>>().apply {
            add(RoomCreatePresenter(this@MeetUI).also {
                lifecycle.addObserver(it)
            })
        }
    }

    // 页面对用户可见时调用
    private fun onFragmentVisible() {
        // presenter is nullable, so the guide check is skipped while no presenter is attached.
        presenter?.showGuideIfNeeded()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to shown calls the visible hook; hiding calls nothing here.
        if (!hidden) {
            onFragmentVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also fires while the fragment is hidden, so the isHidden check stops the hook
        // from running for a page that cannot be seen.
        if (!isHidden) {
            onFragmentVisible()
        }
    }

    override fun provideMessages(messageList: MessageHandlerList): MutableList<Pair<Int, MessageHandler>> {
        return messageList.getBindings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val header = root?.findViewById<View>(R.id.common_header)
        StatusBarPadding.setStatusBarPadding(header)
        // Any one of the three flags selects the meet title. For example, region 4 alone gives the
        // meet string, while none of them falls back to the find string.
        val isMeet7 = AbTestConfig.isRegion7()
                || AbTestConfig.isRegion4()
                || AbTestConfig.isTestFlagTwoInRegion2()
        val textRes = if (isMeet7) {
            R.string.vst_string_meet_tabbar_title
        } else {
            R.string.vst_string_find_tabbar_title
        }
        // root and header can be null, so each lookup is null-safe and a missing view just skips
        // that step.
        header?.findViewById<TextView>(R.id.textView4)?.apply {
            text = getString(textRes)
        }

        root?.findViewById<View>(R.id.soulTest)?.apply {
            val isSoulTestEnabled = AbTestConfig.isRegion8()
            // When the region 8 flag is off, the entry is hidden and no icon or click listener is
            // set.
            visibility = if (isSoulTestEnabled) View.VISIBLE else View.GONE
            if (isSoulTestEnabled) {
                findViewById<WebImageProxyView>(R.id.soulTestIcon)?.let { icon ->
                    val iconRes = if (ThemeHelper.checkDarkMode(context)) {
                        R.drawable.icon_left_webp_soul_test_night
                    } else {
                        R.drawable.icon_left_webp_soul_test
                    }
                    ImageLoader2.resourceLoader()
                        .displayResourceDirect(
                            iconRes,
                            icon,
                            DisplayOptions(DisplayScaleType.CENTER_CROP)
                        )
                }
                setOnClickListener {
                    // The master id is read at click time, not when the view is built.
                    MbtiLauncher.openMbti(context, MasterManager.getMasterId())
                }
            }
        }
        return root
    }
}
