/*
 * Runs the top action bar of the couple-house page. It shows the own-house layout (meLayout) when
 * houseConfig.jumpType is 1 and the visiting layout otherwise, and wires each button to a page,
 * dialog, report or view-model call. Praise counts, together-days text, red dots and the garden
 * icon are kept in step with LiveData from three view models: the shared common one, the house one
 * and its own action-bar one. The lifecycle owner is cast to CpHouseUI at construction and serves
 * as host for every dialog and page started here.
 */
package couple.cphouse.actionbar

import analytics2.StatisticsReporter
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.ScreenCapture
import app.chat.util.CoupleState
import app.context.AppContext
import app.events2.OnceHolder
import app.prefs.AppCache
import app.prefs.UserSettings
import app.view.LandZone
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseActionBarBinding
import cn.velmeria.pengpeng.databinding.LayoutCpHouseLoveHeartBinding
import common.architecture.usecase.BaseUseCase
import couple.CouplePraiseUI
import couple.CpMemoUI
import couple.cphouse.CpDynamicUI
import couple.cphouse.CpHouseCommonViewModel
import couple.cphouse.CpHouseUI
import couple.cphouse.house.CpHouseViewModel
import couple.cphouse.leavemsg.CpHouseLeaveMsgUI
import couple.model.QueryCoupleBean
import couple.widget.CalenderDialog
import scene.SceneTransition
import toast.ToastUtils

/**
 * 顶部动作栏类
 */
class CpHouseActionBarUseCase(
    binding: LayoutCpHouseActionBarBinding,
    val loveHeartBinding: LayoutCpHouseLoveHeartBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : BaseUseCase<LayoutCpHouseActionBarBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    // 宿主页面
    private val houseUI: CpHouseUI = viewLifecycleOwner as CpHouseUI

    // 场景切换动画
    private val sceneTransition = SceneTransition()

    // 数据源
    private val commonViewModel by lazy { viewModelProvider.get(CpHouseCommonViewModel::class.java) }
    /**
     * Obtained through CpHouseViewModel's own factory rather than viewModelProvider, unlike the
     * other two models; lazy, so it is first resolved when updateLeaveMsgRedDot runs during
     * initViews.
     */
    private val houseViewModel by lazy { CpHouseViewModel.obtain(viewModelStoreOwner) }
    private val actionBarViewModel by lazy { viewModelProvider.get(CpHouseActionBarViewModel::class.java) }

    /**
     * Views are set up before observers are attached, so the role layout and the disabled praise
     * buttons are in place before any observed value is delivered.
     */
    init {
        initViews()
        observeLiveData()
    }

    private fun initViews() {
        bindClickListeners()
        bindRoleLayout()
        // Both praise buttons stay disabled until the first couple bean reaches
        // onCoupleBeanChanged, where bindPraiseButtons decides their state.
        binding.btnPraise.isEnabled = false
        binding.btnPraise1.isEnabled = false
        updateLeaveMsgRedDot()
    }

    private fun observeLiveData() {
        // Every observer is bound to viewLifecycleOwner and wrapped in FunctionObserver, which
        // compares equal by the wrapped function reference.
        commonViewModel.sceneType.observe(viewLifecycleOwner,
            FunctionObserver(::onGardenIconChangedEvent))

        // fillNotice is observed only in the own-house case, so onSceneHideChanged, the only
        // caller of endSceneTransition, never runs on a visited house.
        if (commonViewModel.houseConfig.jumpType == 1) {
            commonViewModel.fillNotice.observe(viewLifecycleOwner,
                FunctionObserver(::onSceneHideChanged))
        }
        commonViewModel.coupleInfo.observe(viewLifecycleOwner,
            FunctionObserver(::onCoupleBeanChanged))

        actionBarViewModel.stateData.observe(viewLifecycleOwner,
            FunctionObserver(::onPraiseCountChanged))
        commonViewModel.clockEvent.observe(viewLifecycleOwner,
            FunctionObserver(::onCalendarSignStatus))
        houseViewModel.canUnlockLiveData.observe(viewLifecycleOwner,
            FunctionObserver(::onOrnamentStatusChanged))
        actionBarViewModel.visibleData.observe(viewLifecycleOwner,
            FunctionObserver(::onLeaveMsgStatusChanged))
    }

    private fun bindClickListeners() {

        // Both garden buttons ask the host to toggle the scene; the icon swap follows through the
        // sceneType observer, not here.
        binding.btnGarden.setOnClickListener(::onGardenClick)

        binding.btnGarden1.setOnClickListener(::onGarden1Click)

        binding.btnOrnament.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // With no couple bean loaded, the elvis return skips both the report and
                // onViewAppear.
                commonViewModel.coupleInfo.value?.let {
                    StatisticsReporter.reportCoupleEvent(it.coupleID, if (commonViewModel.isGardenScene()) 9 else 2)
                } ?: return
                onViewAppear()
            }
        })

        binding.btnRecord.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                val model = commonViewModel.coupleInfo.value ?: return
                StatisticsReporter.reportCoupleEvent(model.coupleID, 3)
                CpMemoUI.startActivity(houseUI, model)
            }
        })

        binding.btnSignIn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // canClock equal to 0 opens the calendar dialog; any other value only reports the
                // honor event. Nothing happens while coupleInfo is null.
                commonViewModel.coupleInfo.value?.let { model ->
                    if (model.canClock == 0) {
                        val dialog = CalenderDialog().apply {
                            setCPModel(model)
                            viewModel = commonViewModel
                        }
                        dialog.show(houseUI, "CpCalenderDialog")
                    } else {
                        CoupleState.reportCoupleHonor(model.coupleID, 0)
                    }
                }
            }
        })

        binding.btnTakePhoto.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                takePhoto()
            }
        })

        binding.btnLeaveMsg.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                openLeaveMsgPage()
            }
        })
        binding.btnLeaveMsg1.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                openLeaveMsgPage()
            }
        })

        binding.btnDynamic.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // When the network helper returns true, the click ends here and the dynamic page
                // is not opened.
                if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) return

                (houseViewModel.coupleBeanLiveData.value as? QueryCoupleBean).let {
                    // If the house bean is not a QueryCoupleBean the cast gives null; the red dots
                    // are still hidden and the page still starts with that null, and only the
                    // report is skipped.
                    hideDynamicRedDots()
                    CpDynamicUI.start(view.context, it, loveHeartBinding.tvHeartCpValue.text.toString())
                    it?.run {
                        StatisticsReporter.report(301, beQueryID)
                    }
                }
            }
        })
        // Same behavior as btnDynamic, for the button shown in the visiting layout.
        binding.btnDynamic1.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) return

                (houseViewModel.coupleBeanLiveData.value as? QueryCoupleBean).let {
                    hideDynamicRedDots()
                    CpDynamicUI.start(view.context, it, loveHeartBinding.tvHeartCpValue.text.toString())
                    it?.run {
                        StatisticsReporter.report(301, beQueryID)
                    }
                }
            }
        })
    }

    private fun onGardenClick(view: View) {
        houseUI.toggleSceneType()
    }

    private fun onGarden1Click(view: View) {
        houseUI.toggleSceneType()
    }

    //<editor-fold desc="liveData">

    //月历签到状态改变。
    private fun onCalendarSignStatus(event: OnceHolder<*>?) {
        // Only a taken value of true opens the dialog; null, false or an event already taken do
        // nothing.
        val bolWithGiao = event?.take() as Boolean?
        if (bolWithGiao == true) {
            val model = commonViewModel.coupleInfo.value ?: return
            val dialog = CalenderDialog().apply {
                setCPModel(model)
                viewModel = commonViewModel
            }
            dialog.show(houseUI, "CpCalenderDialog")
        }
    }

    // 显示配饰红点
    private fun onOrnamentStatusChanged(event: OnceHolder<*>?) {
        // A null taken value leaves the ornament red dot as it was; true or false sets its
        // visibility directly.
        val canUnlockOrnament = event?.take() as Boolean?
        canUnlockOrnament?.let {
            binding.ornamentRedDotView.isVisible = it
        }
    }

    //显示红点。
    private fun onLeaveMsgStatusChanged(visible: Boolean?) {
        // The delivered flag is ignored; the dot is recomputed from the stored leave-message
        // setting instead.
        updateLeaveMsgRedDot()
    }

    //花园图标
    private fun onGardenIconChangedEvent(value: LandZone?) {
        updateGardenIcon()
    }

    /**
     * 隐藏场景加载布局（我的房子才有）。
     */
    private fun onSceneHideChanged(event: OnceHolder<*>?) {
        // Only a taken value of true ends the scene transition started by onViewAppear.
        val hide = event?.take() as Boolean?
        if (hide == true) {
            endSceneTransition()
        }
    }

    /*情侣信息变化了*/
    private fun onCoupleBeanChanged(bean: QueryCoupleBean) {
        // Runs on every couple bean, so praise listeners and texts are rebound each time the bean
        // changes.
        bindPraiseCount(bean)
        bindPraiseButtons(bean)
        bindTogetherDays(bean)
        updateDynamicRedDot(bean)
    }

    //点赞
    private fun onPraiseCountChanged(count: Int) = showPraiseSuccess(count)

    //</editor-fold>

    //<editor-fold desc="方法">

    private fun showPraiseSuccess(count: Int) {
        // The same count goes to both layouts' labels. Both buttons are then disabled, and stay so
        // until a later couple bean re-enables them in bindPraiseButtons.
        binding.tvPraiseCount.text = count.toString()
        binding.tvPraiseCount1.text = count.toString()
        binding.btnPraise.isEnabled = false
        binding.btnPraise1.isEnabled = false

        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_cp_thanks_for_praise)
    }

    // 点赞按钮
    private fun bindPraiseButtons(model: QueryCoupleBean) {
        // jumpType 0 enables praising only when canPraise is 1. Every other jumpType always
        // enables both buttons, which open the praise page instead.
        if (commonViewModel.houseConfig.jumpType == 0) {
            if (model.canPraise == 1) {
                binding.btnPraise.isEnabled = true
                binding.btnPraise1.isEnabled = true

                // setOnClickListener replaces the previous listener, so rebinding on each new bean
                // does not stack handlers.
                binding.btnPraise1.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View?) {
                        commonViewModel.coupleInfo.value?.let {
                            // The couple ID is read from coupleInfo at click time, not from the
                            // bean passed to this method.
                            actionBarViewModel.setHouseId(it.coupleID)
                        }
                    }
                })
                binding.btnPraise.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View?) {
                        commonViewModel.coupleInfo.value?.let {
                            actionBarViewModel.setHouseId(it.coupleID)
                        }
                    }
                })

            } else {
                binding.btnPraise.isEnabled = false
                binding.btnPraise1.isEnabled = false
            }
        } else {
            // The button is enabled whatever canPraise holds, since here it only opens
            // CouplePraiseUI.
            binding.btnPraise.isEnabled = true
            binding.btnPraise.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    (commonViewModel.coupleInfo.value as? QueryCoupleBean)?.let {
                        CouplePraiseUI.start(houseUI, it.coupleID)
                    }
                }
            })

            binding.btnPraise1.isEnabled = true
            binding.btnPraise1.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    (commonViewModel.coupleInfo.value as? QueryCoupleBean)?.let {
                        CouplePraiseUI.start(houseUI, it.coupleID)
                    }
                }
            })
        }
    }

    private fun bindPraiseCount(model: QueryCoupleBean) {
        binding.tvPraiseCount.text = model.praiseCnt.toString()
        binding.tvPraiseCount1.text = model.praiseCnt.toString()
    }

    private fun bindRoleLayout() {
        // Own-house layout. The ornament red dot starts hidden and is shown later only through
        // canUnlockLiveData.
        if (commonViewModel.houseConfig.jumpType == 1) {
            binding.otherLayout.isVisible = false
            binding.meLayout.isVisible = true

            binding.btnOrnament.isVisible = true
            binding.ornamentRedDotView.isVisible = false

            binding.btnRecord.isVisible = true
            binding.btnSignIn.isVisible = true
            binding.btnTakePhoto.isVisible = true
            binding.btnPraise.isVisible = true

            //显示留言与动态。
            binding.btnLeaveMsg.isVisible = true
            binding.btnDynamic.isVisible = true
            // The own-house days label is hidden, and bindTogetherDays fills text only when
            // jumpType is 0.
            binding.tvTogetherDays.isVisible = false
        } else {
            //查看别人的房子。
            binding.otherLayout.isVisible = true
            binding.meLayout.isVisible = false

            binding.btnDynamic1.isVisible = true
            binding.tvTogetherDays1.isVisible = true
            binding.btnPraise1.isVisible = true

            binding.btnLeaveMsg1.isVisible = true
        }
    }

    private fun openLeaveMsgPage() {
        // The unread flag is cleared before the page opens, so the dot is already off on return.
        clearLeaveMsgRead()
        CpHouseLeaveMsgUI.start(houseUI, houseViewModel.houseConfig)
    }

    private fun takePhoto() {
        // No couple bean yet, or one that is not a QueryCoupleBean, means no report and no
        // capture.
        val model = commonViewModel.coupleInfo.value as? QueryCoupleBean ?: return
        StatisticsReporter.reportCoupleEvent(
            model.coupleID,
            if (commonViewModel.isGardenScene()) 10 else 4
        )
        notifyHouseUpdate(model)
    }

    //开始场景动画。
    private fun beginSceneTransition() {
        sceneTransition.beginTransition(binding.root)
    }

    //结束场景动画。
    private fun endSceneTransition() {
        sceneTransition.endTransition(binding.root)
    }

    /**
     * Refreshes the selected detail, begins the scene transition, then after 100 ms posts the
     * attend notice. The transition is ended only by onSceneHideChanged.
     */
    private fun onViewAppear() {
        houseViewModel.refreshSelectedDetail()
        beginSceneTransition()
        binding.root.postDelayed({
            refreshCoupleBean()
        }, 100)
    }

    private fun refreshCoupleBean() {
        commonViewModel.postAttendNotice(true)
    }

    private fun updateDynamicRedDot(bean: QueryCoupleBean) {
        // Only when the current user is one of the couple (peerID or beQueryID) is the dot
        // updated; other viewers keep its current visibility.
        if (bean.peerID != MasterManager.getMasterId() && bean.beQueryID != MasterManager.getMasterId())
            return
        // Only the own-layout dot is set here; dynamicMsgRedDotView1 changes only in
        // hideDynamicRedDots.
        binding.dynamicMsgRedDotView.isVisible = !AppCache.isRedCpHouseDynamic()
    }

    // 显示留言红点
    private fun updateLeaveMsgRedDot() {
        // Only the own house shows this dot. An empty stored string means no new message, the same
        // value clearLeaveMsgRead writes.
        if (houseViewModel.houseConfig.jumpType == 1) {
            val leaveMsgRedDotValue = UserSettings.getCpHouseHasNewLeaveMsg()
            binding.leaveMsgRedDotView.isVisible = !leaveMsgRedDotValue!!.isEmpty()
        }
    }

    //隐藏红点。
    private fun hideDynamicRedDots() {
        binding.dynamicMsgRedDotView.isVisible = false
        binding.dynamicMsgRedDotView1.isVisible = false
    }

    /**
     * 一起几天。
     */
    private fun bindTogetherDays(bean: QueryCoupleBean) {
        // For example, a durationDay of 100 is passed as "100" into the together-day format
        // string, and the result goes to both labels.
        if (commonViewModel.houseConfig.jumpType == 0) {
            val togetherDesDropDay = bean.durationDay
            val togetherDesDrop = AppContext.getFormattedString(R.string.vst_string_cp_together_day, togetherDesDropDay.toString())
            binding.tvTogetherDays.text = togetherDesDrop
            binding.tvTogetherDays1.text = togetherDesDrop
        }
    }

    private fun clearLeaveMsgRead() {
        // Writing the empty string turns the dot off on the next updateLeaveMsgRedDot check.
        UserSettings.setCpHouseHasNewLeaveMsg("")
        // Pushes false to visibleData so its observer recomputes the dot.
        actionBarViewModel.setVisible(false)
    }

    private fun notifyHouseUpdate(model: QueryCoupleBean) {
        // The capture helper is initialised with the host before the capture request is made.
        ScreenCapture.getInstance().init(houseUI)
        ScreenCapture.getInstance().requestCapture(houseUI)
    }

    private fun updateGardenIcon() {
        // In the garden scene the button shows the house icon, and otherwise the garden icon, so
        // the icon points to the scene a tap switches to.
        val gardenIconDrawable = if (commonViewModel.isGardenScene())
            R.drawable.ic_cp_house_icon
        else
            R.drawable.ic_cp_house_garden

        binding.btnGarden.setImageResource(gardenIconDrawable)
        binding.btnGarden1.setImageResource(gardenIconDrawable)

    }
}
