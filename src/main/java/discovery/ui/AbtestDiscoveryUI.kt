/*
 * Fragment for a discovery tab: it inflates a view binding, shows up to five game configs in a
 * two-column staggered grid, embeds a moment child fragment, and sets up entry tiles whose layout
 * depends on AbTestConfig flags. Data arrives through callbacks and LiveData: GameRoomConfigCache
 * fills the adapter, ThemeSkinManager sets the header image, and FarmLandStateViewModel drives the
 * farm badge icon. All of these go to the UI thread or the view lifecycle before they touch views.
 * mBinding is set in onCreateView and cleared in onDestroyView, so every late callback reaches
 * views through null-safe access. onCreateView builds the refresh layout, grid and child fragment,
 * and onViewCreated then wires the listeners and the single farm-state subscription.
 */
package discovery.ui

import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import analytics2.StatisticsReporter
import app.analytics.BadgeManager
import app.analytics.OperationGuard
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.device.StatusBarPadding
import app.events.EventHub
import app.game.GameRoomConfigCache
import app.log.MatchGameManager
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
import app.prefs.UserSettings
import app.randommatch.text.RandomMatchTextManager
import android.Manifest
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import call.singlematch.ui.SingleMatchNewUI
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentAbtestDiscoveryBinding
import com.google.android.material.appbar.AppBarLayout
import common.ui.BaseFragment
import config.ConfigManager2
import discovery.adapter.AbtestSpacingItemDecoration
import discovery.adapter.MomentFastGameAdapter
import farm.FarmActivity
import farm.land.FarmLandStateViewModel
import farm.model.farm.FarmLandState
import home.FrameworkUI
import home.manager.AbTestConfig
import java.util.ArrayList
import notification.ThrottleState
import randommatch.RandomMatchChatActivity
import randommatch.RandomMatchTextUI
import startmatching.StartMatchingUI
import singlematch.SingleMatchManager
import theme2.ThemeSkinManager
import toast.ToastUtils
import theme.ThemeHelper
import account.AccountManager
import com.scwang.smartrefresh.layout.api.RefreshLayout

class AbtestDiscoveryUI : BaseFragment(), OnRefreshListener, FrameworkUI.TabClickAgainListener {

    private val TAG = "AbtestDiscoveryUI"

    /**
     * Only RECORD_AUDIO is asked for, and only when the anonymous phone tile is tapped.
     */
    private val arrPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Message ids registered in onCreateView; handleMessage reacts only to this one id, by
     * reloading the theme skin.
     */
    private val mMsg = intArrayOf(40000059)

    private var mBinding: FragmentAbtestDiscoveryBinding? = null
    /**
     * Ensures the farm-state observer is added once per view; onDestroyView resets it so a
     * recreated view subscribes again.
     */
    private var hasSubscribedFarmState = false
    /**
     * ViewModelProvider(this) scopes the ViewModel to the fragment, not its view, so the ViewModel
     * outlives view recreation; lazy defers creation until onResume or onViewCreated first uses
     * it.
     */
    private val farmStateViewModel: FarmLandStateViewModel by lazy {
        ViewModelProvider(this)[FarmLandStateViewModel::class.java]
    }
    /**
     * Created in initRecycler and fed by updateGameConfig; it stays null until onCreateView runs
     * initRecycler.
     */
    private var mAdapter: MomentFastGameAdapter? = null

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 40000059) {
            updateThemeSkin()
        }
        // Returns false for every message, including the one it handled.
        return false
    }

    override fun onClickTabAgain() {
        try {
            MessageProxy.sendMessage(40200065)
            // The cast throws if mBinding or appBar is null, for example after onDestroyView; the
            // empty catch then ends the method with no refresh.
            val behavior = (mBinding?.appBar?.layoutParams as CoordinatorLayout.LayoutParams).behavior
            if (behavior is AppBarLayout.Behavior) {
                // Only a collapsed bar is reset: zeroing the offset puts the bar back at the top,
                // and setExpanded animates the expansion.
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                    mBinding?.appBar?.setExpanded(true, true)
                }
            }
            // autoRefresh leads to onRefresh through the listener set in onCreateView, so a
            // repeated tab tap reloads the game configs.
            mBinding?.abtestRefreshLayout?.autoRefresh()
        } catch (e: Exception) {
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registered first so a skin-change message can reach handleMessage as soon as the view
        // exists.
        registerMessages(*mMsg)

        mBinding = FragmentAbtestDiscoveryBinding.inflate(inflater)

        // The !! cannot fail here because mBinding was assigned on the previous line.
        StatusBarPadding.setStatusBarPadding(mBinding!!.abDiscoveryTitleRoot)

        mBinding?.abtestRefreshLayout?.setEnableRefresh(true)
        mBinding?.abtestRefreshLayout?.setOnRefreshListener(this)
        // Load-more is off in both forms, so the refresh layout only offers pull-to-refresh.
        mBinding?.abtestRefreshLayout?.setEnableLoadMore(false)
        mBinding?.abtestRefreshLayout?.setEnableAutoLoadMore(false)
        mBinding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Pull-to-refresh only while the app bar is fully expanded
            if (verticalOffset >= 0) {
                mBinding?.abtestRefreshLayout?.isEnabled = true
            } else {
                mBinding?.abtestRefreshLayout?.isEnabled = false
            }

            // The bar counts as fully collapsed when the absolute offset reaches totalScrollRange:
            // with a range of 300, an offset of -300 writes 0 and -120 writes 1. The inner checks
            // write EventHub.events only when the value actually changes.
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (EventHub.events.value != 0) {
                    EventHub.events.value = 0
                }
            } else {
                if (EventHub.events.value != 1) {
                    EventHub.events.value = 1
                }
            }
        })
        // Reports event 113 and then opens the full game list.
        mBinding?.gameRightTextAbtest?.setOnSingleClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                StatisticsReporter.report(113)
                AbtestMoreGameUI.start(requireActivity())
            }
        })


        initTitle()
        // initRecycler must run before updateGameConfig so that mAdapter exists when the config
        // callback delivers data.
        initRecycler()

        updateGameConfig()
        updateThemeSkin()

        val momentFragment = MomentNewFragmentInAndVi()
        val momentBundle = Bundle()
        // The child fragment is told not to show its back button because it is embedded in this
        // tab.
        momentBundle.putBoolean("need_show_back", false)
        momentFragment.arguments = momentBundle
        childFragmentManager.beginTransaction()
            .add(R.id.ab_moment_root, momentFragment)
            .commitNowAllowingStateLoss()

        return mBinding!!.root
    }

    override fun onDestroyView() {
        // A later onCreateView/onViewCreated pass can subscribe again, and callbacks that still
        // arrive find mBinding null and do nothing.
        hasSubscribedFarmState = false
        mBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // onResume covers a returning activity, and onHiddenChanged covers tab switches by
        // show/hide; both skip work while the fragment is hidden.
        if (!isHidden) {
            onFragmentVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onFragmentVisible()
        }
    }

    private fun onFragmentVisible() {
        refreshFarmState()
    }

    private fun refreshFarmState() {
        // The ViewModel decides when a refresh is due, so repeated resumes or tab switches do not
        // each start a fetch.
        if (!farmStateViewModel.isRefreshDue()) return
        farmStateViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These steps run after onCreateView because subscribeFarmState needs viewLifecycleOwner
        // and initListener needs the inflated binding.
        initListener()
        initTestView()
        subscribeFarmState()
    }


    private fun initTitle() {
        mBinding?.abtestDiscoveryTitle?.text = AppContext.getString(R.string.vst_string_find_tabbar_title)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        MessageProxy.sendMessage(40200065)
        updateGameConfig()
        // finishRefresh(500) closes the header after 500 ms, whether or not the config callback
        // has answered yet.
        refreshLayout.finishRefresh(500)
    }

    private fun updateGameConfig() {
        // The callback switches to the UI thread before touching views. A null or empty result
        // hides the whole game section; otherwise only the first five entries go to the adapter,
        // so 8 configs show 5 and 3 show 3.
        GameRoomConfigCache.getOnShopConfigs { result ->
            Dispatcher.runOnUiThread {
                if (result == null || result.isEmpty()) {
                    mBinding?.abtestDiscoveryGameRoot?.visibility = View.GONE
                } else {
                    mBinding?.abtestDiscoveryGameRoot?.visibility = View.VISIBLE
                    val displayData = result.take(5)
                    mAdapter?.setNewData(displayData)
                }
            }
        }
    }

    private fun updateThemeSkin() {
        // Nothing is requested while no view exists, for example when a message arrives after
        // onDestroyView.
        if (mBinding == null) return
        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            if (success && ornament != null) {
                Dispatcher.runOnUiThread {
                    val context = mBinding?.ivThemeSkinHeader?.context
                    // The dark or light status-bar file name is chosen by the current dark-mode
                    // check; with no context the path is null and that null is passed on to
                    // loadSkinDrawable.
                    val skinPath = if (context != null) {
                        ThemeSkinManager.getSkinFilePath(
                            skinId, ornament.leftZipTimestamp,
                            if (ThemeHelper.checkDarkMode(context)) "icon_tab_status_bar_dark.png" else "icon_tab_status_bar.png"
                        )
                    } else {
                        null
                    }
                    mBinding?.let { binding ->
                        ThemeSkinManager.loadSkinDrawable(binding.ivThemeSkinHeader, skinPath, 0)
                    }
                }
            } else {
                Dispatcher.runOnUiThread {
                    // Resource 0 clears the header image when the ornament request fails or
                    // returns no ornament.
                    mBinding?.ivThemeSkinHeader?.setImageResource(0)
                }
            }
        }
    }

    private fun initRecycler() {
        mAdapter = MomentFastGameAdapter(ArrayList())
        mBinding?.abtestGameRecyclerView?.adapter = mAdapter
        // Two vertical spans; the decoration below receives the same span count 2, with 7 dp
        // between items and the dimension g as the outer horizontal margin.
        mBinding?.abtestGameRecyclerView?.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        val resources = AppContext.getApplication().resources
        val rootMarginHor = resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.g)
        val itemSpaceHor = ViewHelper.dp2px(7f)
        mBinding?.abtestGameRecyclerView?.addItemDecoration(AbtestSpacingItemDecoration(2, itemSpaceHor, rootMarginHor))
    }

    private fun initTestView() {
        // The meet tile is shown when any one of the three flags is set and hidden only when all
        // three are off.
        if (!AbTestConfig.isTestFlagOne() && !AbTestConfig.isTestFlagTwo() && !AbTestConfig.isTestFlagTwoInRegion2()) {
            mBinding?.abtestMeetRoot?.visibility = View.GONE
        } else {
            mBinding?.abtestMeetRoot?.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        mBinding?.let { binding ->
            updateEntryTextSize()
            updateMiddleBTestEntryMargin()
            // With isTestFlagTwoInRegion2 the constellation and farm tiles replace the match-text
            // tile and get the dis_ backgrounds; otherwise those two tiles are hidden and the
            // match-text tile is shown and wired.
            if (AbTestConfig.isTestFlagTwoInRegion2()) {
                binding.abtestDiscoveryConstellationRoot.visibility = View.VISIBLE
                binding.abtestDiscoveryMatchTextRoot.visibility = View.GONE
                binding.abtestDiscoveryFarmRoot.visibility = View.VISIBLE

                binding.abtestMeetRoot.setBackgroundResource(R.drawable.dis_meet_root_bg)
                binding.abtestDiscoveryConstellationRoot.setBackgroundResource(R.drawable.dis_constellation_root_bg)
                binding.abtestDiscoveryAnonymousPhoneRoot.setBackgroundResource(R.drawable.dis_phone_root_bg)
                binding.abtestDiscoveryFarmRoot.setBackgroundResource(R.drawable.dis_farm_root_bg)
            } else {
                binding.abtestDiscoveryConstellationRoot.visibility = View.GONE
                binding.abtestDiscoveryFarmRoot.visibility = View.GONE
                binding.abtestMeetRoot.setBackgroundResource(R.drawable.abtest_meet_root_bg_icon)
                binding.abtestDiscoveryAnonymousPhoneRoot.setBackgroundResource(R.drawable.abtest_discovery_anonymous_phone_root_bg_icon)

                binding.abtestDiscoveryMatchTextRoot.visibility = View.VISIBLE
                binding.abtestDiscoveryMatchTextRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        onClickMatchEntrance()
                    }
                })
            }
            binding.abtestDiscoveryFarmRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onClickFarmEntrance()
                }
            })


            binding.abtestMeetRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // requireActivity throws when the fragment is detached, so the
                    // running-activity check comes first.
                    if (ActivityHelper.isActivityRunning(activity)) {
                        AbtestMeetUI.start(requireActivity())
                    }
                }
            })

            binding.abtestDiscoveryAnonymousPhoneRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    goAnonymousUi()
                }
            })


            // Repeats the visibility set above for the same flag, and wires the constellation
            // click only when the tile is shown.
            if (AbTestConfig.isTestFlagTwoInRegion2()) {
                binding.abtestDiscoveryConstellationRoot.visibility = View.VISIBLE
                binding.abtestDiscoveryConstellationRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        onClickConstellationEntrance()
                    }
                })
            } else {
                binding.abtestDiscoveryConstellationRoot.visibility = View.GONE
            }



        }
    }

    private fun updateEntryTextSize() {
        // Region2 layout fits four tiles, so its labels use 12 dip instead of 14 dip.
        val textSize = if (AbTestConfig.isTestFlagTwoInRegion2()) {
            12f
        } else {
            14f
        }
        mBinding?.meetText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        mBinding?.constellationText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        mBinding?.phoneText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        mBinding?.farmText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    private fun updateMiddleBTestEntryMargin() {
        // The 5 dp start margins apply only to the four-tile Region2 layout.
        if (!AbTestConfig.isTestFlagTwoInRegion2()) return
        mBinding?.let { binding ->
            setStartMargin(binding.abtestDiscoveryConstellationRoot, 5f)
            setStartMargin(binding.abtestDiscoveryAnonymousPhoneRoot, 5f)
            setStartMargin(binding.abtestDiscoveryFarmRoot, 5f)
        }
    }

    private fun setStartMargin(view: View, marginDp: Float) {
        // Views whose params do not support margins are left as they are; reassigning layoutParams
        // makes the view lay out again with the new margin.
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.marginStart = ViewHelper.dp2px(marginDp)
        view.layoutParams = layoutParams
    }



    private fun subscribeFarmState() {
        if (hasSubscribedFarmState) return
        hasSubscribedFarmState = true
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // matches the flag reset in onDestroyView.
        farmStateViewModel.refresh().observe(viewLifecycleOwner) { stateData ->
            if (!ActivityHelper.isActivityRunning(activity)) return@observe
            val binding = mBinding ?: return@observe

            // Any nonzero status shows the badge first, but the branch below overrides this: only
            // a status equal to 1 keeps it visible. With pest 2 and the others 0, the badge ends
            // up INVISIBLE.
            binding.disFarmState?.visibility =
                if (stateData != null && (stateData.pestStatus != 0 || stateData.matureStatus != 0 || stateData.moleStatus != 0))
                     View.VISIBLE
                else View.GONE

            // Icon priority is mature, then mole, then pest: with pest 1 and mature 1 the harvest
            // icon wins. Each case with a status of 1 also passes the state to scheduleListenTask.
            if (stateData?.pestStatus == 1 || stateData?.moleStatus == 1 || stateData?.matureStatus == 1) {
                stateData?.let {
                    if (it.matureStatus == 1) {
                        binding.disFarmState?.visibility = View.VISIBLE
                        binding.disFarmState?.setImageResource(R.drawable.dis_farm_get)
                    }else if (it.moleStatus == 1) {
                        binding.disFarmState?.visibility = View.VISIBLE
                        binding.disFarmState?.setImageResource(R.drawable.dis_farm_mouse)
                    } else
                    {
                        binding.disFarmState?.visibility = View.VISIBLE
                        binding.disFarmState?.setImageResource(R.drawable.dis_fram_insect)
                    }
                    farmStateViewModel.scheduleListenTask(it)
                }
            } else {
                binding.disFarmState?.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Uses the same mature, mole, pest priority as the observer, but here any nonzero status shows
     * an icon, so pest 2 shows the insect icon; null state hides it.
     */
    private fun updateFarmIcon(stateData: FarmLandState?) {
        if (stateData == null) {
            mBinding?.disFarmState?.visibility = View.INVISIBLE
            return
        }

        if (stateData.pestStatus != 0 || stateData.matureStatus != 0 || stateData.moleStatus != 0) {
            if (stateData.matureStatus == 1) {
                mBinding?.disFarmState?.visibility = View.VISIBLE
                mBinding?.disFarmState?.setImageResource(R.drawable.dis_farm_get)
            }else  if (stateData.moleStatus == 1) {
                mBinding?.disFarmState?.visibility = View.VISIBLE
                mBinding?.disFarmState?.setImageResource(R.drawable.dis_farm_mouse)
            } else
            {
                mBinding?.disFarmState?.visibility = View.VISIBLE
                mBinding?.disFarmState?.setImageResource(R.drawable.dis_fram_insect)
            }
        } else {
            mBinding?.disFarmState?.visibility = View.INVISIBLE
        }
    }

    /**
     * 0 -> false
     * 1 -> true
     */
    private fun getFarmTipVisibility(tipState: Int): Int {
        // Only exactly 1 gives VISIBLE; every other value, not just 0, gives GONE.
        return if (tipState == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    private fun onClickMatchEntrance() {
        StatisticsReporter.report(41)
        // A text match that is already MATCHED reopens its chat; any other status opens the match
        // screen.
        if (RandomMatchTextManager.getStatusLiveData().getValue() == RandomMatchTextManager.MatchStatus.MATCHED) {
            context?.let { RandomMatchChatActivity.launch(it) }
        } else {
            RandomMatchTextUI.startActivity(context)
        }
    }


    private fun onClickFarmEntrance() {
        // When the network is unavailable, the helper's true result stops the farm screen from
        // opening.
        if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
            return
        }

        FarmActivity.start(requireActivity())
    }

    private fun onClickConstellationEntrance() {
        // The red-dot flag is cleared before launching, and badges are refreshed both before and
        // after the start call.
        UserSettings.setShowConstellationRedDot(false)
        BadgeManager.refreshAllBadges()
        StartMatchingUI.start(activity)
        BadgeManager.refreshAllBadges()
    }



    private fun goAnonymousUi() {
        StatisticsReporter.report(138)
        StatisticsReporter.report(36)

        // The callback decides the flow: onReject shows the record-permission rationale, onAccept
        // does nothing, and only onNeutral continues toward the single-match screen.
        PermissionRequester.requestPermissionsFromFragment(this, arrPermissions, object : PermissionCallback {
            override fun onAccept(permission: String) {   }

            override fun onReject(permission: String) {
                PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_denied_dialog_record, null)
            }

            override fun onNeutral(permission: String) {
                if (showNetworkUnavailableIfNeed()) return
                // The order matters: an ongoing call (argument 3) or matching (argument 2) reopens
                // SingleMatchNewUI before any new match is blocked, and argument 1 is reached only
                // after every guard passes.
                if (SingleMatchManager.isCalling()) {
                    SingleMatchNewUI.startActivity(activity, 3)
                    return
                }

                if (MatchGameManager.isMatchStarted()) {
                    ToastUtils.showResourceDefault(R.string.common_toast_random_match_not_operate)
                    return
                }

                if (!AccountManager.getInstance().canSingleMatch()) {
                    // The rookie limit comes from config, with ThrottleState.limit as the default,
                    // and is formatted into the tip text.
                    val limit = ConfigManager2.getInt(ConfigManager2.SINGLE_MATCH_GET_INTO,
                        ThrottleState.limit)

                    ToastUtils.showTextDefault(String.format(AppContext.getString(R.string.single_match_rookie_tips),
                        limit))

                    return
                }

                if (SingleMatchManager.isMatching()) {
                    SingleMatchNewUI.startActivity(activity, 2)
                    return
                }

                // Each guard returns true when the action must stop; promptForceExitRoom runs only
                // when the two OperationGuard checks are false.
                if (OperationGuard.isCallingBlocked() ||
                    OperationGuard.isMatchProcessing() ||
                    ChatRoomManager.promptForceExitRoom(context)
                ) {
                    return
                }

                SingleMatchNewUI.startActivity(activity, 1)

            }
        })
    }

    companion object {
        private const val MAX_MOMENT_DOT_COUNT = 99
    }
}
