/*
 * Shows a discovery tab whose entries (moments, farm, meet, anonymous call, constellation) are
 * chosen by region A/B checks and open other screens through single-click listeners. The binding
 * is created in onCreateView and listeners and region visibility are set in onViewCreated. Each
 * time the fragment becomes visible, onFragmentVisible refreshes the moment badge, the
 * constellation red dot and the farm-state subscription. Farm state comes from a LiveData in
 * FarmLandStateViewModel, whose values toggle the harvest, mole and worm icons and can schedule a
 * follow-up listen task. Registered messages trigger moment-badge refreshes through handleMessage.
 */
package discovery.ui

import analytics2.StatisticsReporter
import app.analytics.BadgeManager
import app.analytics.OperationGuard
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.device.StatusBarPadding
import app.log.MatchGameManager
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
import app.prefs.NotifySettings
import app.prefs.UserSettings
import android.Manifest
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import call.singlematch.ui.SingleMatchNewUI
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentAbtestDiscovery2Binding
import common.ui.BaseFragment
import config.ConfigManager2
import farm.FarmActivity
import farm.land.FarmLandStateViewModel
import farm.model.farm.FarmLandState
import home.manager.AbTestConfig
import notification.ThrottleState
import singlematch.SingleMatchManager
import startmatching.StartMatchingUI
import toast.ToastUtils
import account.AccountManager

class AbtestDiscoveryUI2 : BaseFragment() {
    /**
     * Set in onCreateView and null before it, so later methods reach views through safe calls,
     * while onCreateView itself uses !! right after inflating.
     */
    private var mBinding: FragmentAbtestDiscovery2Binding? = null

    // 匿名通话需要的权限
    private val arrPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Created on first access and scoped to this fragment, so it survives hide/show switches of
     * the tab.
     */
    private val farmStateViewModel: FarmLandStateViewModel by lazy { ViewModelProvider(this)[FarmLandStateViewModel::class.java] }

    /**
     * Together with onResume this covers both ways the tab becomes visible: being shown among
     * sibling fragments, or the host resuming while this tab is already shown. A hidden fragment
     * does no refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onFragmentVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onFragmentVisible()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration must happen before messages can reach handleMessage, which refreshes the
        // moment badge for 40000024 and 40200008.
        registerMessages(
            40000024,
            40200008,
            40200057
        )
        mBinding = FragmentAbtestDiscovery2Binding.inflate(inflater)
        StatusBarPadding.setStatusBarPadding(mBinding!!.abDiscoveryTitleRoot)
        initTitle()
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initTestView()
    }

    /**
     * A / B value
     */
    private fun initTestView() {
        // Exactly one of the meet and farm entries is shown: meet for region 7 or 4, farm for
        // every other region.
        if (AbTestConfig.helper.isRegion7() || AbTestConfig.helper.isRegion4()) {
            mBinding?.abtestMeetRoot?.visibility = View.VISIBLE
            mBinding?.abtestDiscoveryFarmRoot?.visibility = View.GONE
        } else {
            mBinding?.abtestMeetRoot?.visibility = View.GONE
            mBinding?.abtestDiscoveryFarmRoot?.visibility = View.VISIBLE
        }
    }


    /**
     * Each listener ignores rapid repeat taps; the moment and meet handlers also check that the
     * host activity is still running before requireActivity, which would otherwise throw when
     * detached.
     */
    private fun initListener() {
        mBinding?.apply {
            abtestDiscoveryMomentRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    if (ActivityHelper.isActivityRunning(activity)) {
                        AbtestMomentUI.start(requireActivity())
                    }
                }
            })
            abtestDiscoveryFarmRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    gotoFarm()
                }
            })
            abtestMeetRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    if (ActivityHelper.isActivityRunning(activity)) {
                        AbtestMeetUI.start(requireActivity())
                    }
                }
            })
            abtestDiscoveryAnonymousPhoneRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    goAnonymousUi()
                }
            })
            // 其他地区隐藏星座小屋入口
            if (AbTestConfig.helper.isRegion8()) {
                abtestDiscoveryConstellationRoot.visibility = View.GONE
            } else {
                abtestDiscoveryConstellationRoot.visibility = View.VISIBLE
                abtestDiscoveryConstellationRoot.setOnSingleClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View?) {
                        onClickConstellationEntrance()
                    }
                })
            }
        }
    }

    /**
     * Reports event 138 and requests RECORD_AUDIO. onAccept does nothing, onReject shows a
     * rationale dialog, and all the checks below run in onNeutral.
     */
    private fun goAnonymousUi() {
        StatisticsReporter.report(138)
        PermissionRequester.requestPermissionsFromFragment(
            this,
            arrPermissions,
            object : PermissionCallback {
                override fun onAccept(name: String) {}
                override fun onReject(name: String) {
                    PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_denied_dialog_record, null)
                }
                override fun onNeutral(name: String) {
                    // The checks run in order and the first match wins. No network stops here. An
                    // ongoing call opens SingleMatchNewUI with 3, a running random match shows a
                    // toast, an account that cannot single-match shows the limit toast, and
                    // ongoing matching opens it with 2. The guards and a pending forced room exit
                    // return silently. Only when all pass is it opened with 1.
                    if (!showNetworkUnavailableIfNeed()) {
                        // 单人通话其他地方发起匹配时，不可操作
                        if (SingleMatchManager.isCalling()) {
                            SingleMatchNewUI.startActivity(activity, 3)
                            return
                        }
                        // 其他地方在处于随机通话匹配中
                        if (MatchGameManager.isMatchStarted()) {
                            ToastUtils.showResourceDefault(R.string.common_toast_random_match_not_operate)
                            return
                        }
                        // 新用户
                        if (!AccountManager.getInstance().canSingleMatch()) {
                            //上限
                            val limit = ConfigManager2.getInt(ConfigManager2.SINGLE_MATCH_GET_INTO, ThrottleState.limit);
                            ToastUtils.showTextDefault(String.format(AppContext.getString(R.string.single_match_rookie_tips), limit))
                            return
                        }
                        if (SingleMatchManager.isMatching()) {
                            SingleMatchNewUI.startActivity(activity, 2)
                            return
                        }

                        // 回调中
                        if (OperationGuard.isCallingBlocked()) {
                            return
                        }
                        // 当前匹配中
                        if (OperationGuard.isMatchProcessing()) {
                            return
                        }
                        //强制退出中
                        if (ChatRoomManager.promptForceExitRoom(context)) {
                            return
                        }
                        SingleMatchNewUI.startActivity(activity, 1)
                    }
                }
            })
    }

    private fun gotoFarm() {
        // Both reports are sent only when navigation actually happens, after the network and
        // activity checks pass.
        if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication()) || !ActivityHelper.isActivityRunning(activity)) {
            return
        }
        StatisticsReporter.report(193)
        StatisticsReporter.report(44)
        FarmActivity.start(requireContext())
    }

    private fun initTitle() {
        mBinding?.abtestDiscoveryTitle?.text = AppContext.getString(R.string.vst_string_find_tabbar_title)
    }

    /**
     * 点击星座小屋入口
     */
    private fun onClickConstellationEntrance() {
        // The persisted flag is cleared and the badge hidden at once, so the dot stays gone on
        // later refreshConstellationDot calls. Badges are refreshed both before and after starting
        // StartMatchingUI.
        UserSettings.setShowConstellationRedDot(false)
        mBinding?.abDiscoveryBadgeConstellation?.visibility = View.GONE
        BadgeManager.refreshAllBadges()

        StartMatchingUI.start(activity)
        BadgeManager.refreshAllBadges()
    }

    private fun onFragmentVisible() {
        // The anonymous phone entry is forced visible on every visibility change.
        mBinding?.abtestDiscoveryAnonymousPhoneRoot?.visibility = View.VISIBLE
        refreshMomentDot()
        refreshConstellationDot()
        subscribeFarmState()
    }

    private fun refreshMomentDot() {
        if (ActivityHelper.isActivityRunning(activity)) {
            val count = NotifySettings.getAbtestDiscoveryCount()
            if (count > 0) {
                // The badge is capped at MAX_MOMENT_DOT_COUNT, e.g. a stored count of 150 shows 99
                // and 5 shows 5. Zero or negative hides it. Nothing changes when the activity is
                // not running.
                mBinding?.abDiscoveryBadge?.setCount(if(count > MAX_MOMENT_DOT_COUNT) MAX_MOMENT_DOT_COUNT else count)
            } else {
                mBinding?.abDiscoveryBadge?.hide()
            }
        }
    }
    /**
     * 刷新星座小屋红点
     */
    private fun refreshConstellationDot() {
        // The dot shows only when both settings are true.
        mBinding?.abDiscoveryBadgeConstellation?.visibility = if (UserSettings.isShowConstellationRedDot() && UserSettings.isConstellationRedDotVersionShown()) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    /**
     * 收获、除草、除虫入口
     */
    private fun subscribeFarmState() {
        // When the view model says no refresh is due, the existing subscription is kept. Otherwise
        // old observers are removed before observing again, so repeated visibility changes do not
        // stack duplicate observers, each bound to the fragment's lifecycle.
        if (!farmStateViewModel.isRefreshDue()) {
            return
        }
        farmStateViewModel.getData().removeObservers(this)
        farmStateViewModel.getData().observe(this) { onFarmStateChanged(it) }
    }

    /**
     * 农场状态变更
     */
    private fun onFarmStateChanged(state: FarmLandState?) {
        // LiveData can deliver after the activity has finished or before the binding exists, so
        // both cases are ignored.
        if (!ActivityHelper.isActivityRunning(activity)) {
            return
        }
        if (mBinding == null) {
            return
        }

        mBinding?.abDiscoveryFarmStatusRoot?.apply {
            // The container shows when any status is nonzero, and a null state hides it. For
            // example, pestStatus 2 with the others 0 shows the container but no icon, since the
            // icons need exactly 1.
            visibility = if (state != null && (state.pestStatus != 0 || state.matureStatus != 0 || state.moleStatus != 0)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // A follow-up listen task is scheduled only when some status equals 1. needRefresh can
        // only be true for a non-null state, so the later state!! holds.
        val needRefresh = state?.pestStatus == 1 || state?.moleStatus == 1 || state?.matureStatus == 1
        state?.let {
            mBinding?.ivDiscoveryHarvest?.visibility = getFarmTipVisibility(it.matureStatus)
            mBinding?.ivDiscoveryMole?.visibility = getFarmTipVisibility(it.moleStatus)
            mBinding?.ivDiscoveryWorm?.visibility = getFarmTipVisibility(it.pestStatus)
        }

        if (needRefresh) {
            farmStateViewModel.scheduleListenTask(state!!)
        }
    }

    /**
     * Only status 1 makes an icon visible; every other value, including 0 and 2, hides it.
     */
    private fun getFarmTipVisibility(status: Int): Int {
        return if (status == 1) View.VISIBLE else View.GONE
    }


    /**
     * Always returns false after handling; both handled codes do the same moment-badge refresh.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40000024 -> refreshMomentDot()
            40200008 -> refreshMomentDot()
        }
        return false
    }

    companion object {
        private const val MAX_MOMENT_DOT_COUNT = 99
    }
}
