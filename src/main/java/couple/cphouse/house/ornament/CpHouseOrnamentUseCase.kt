/*
 * Drives the ornament-editing panel of a couple house screen through three lists: ornament types,
 * the ornaments of the chosen type, and the items of one suit series. All three are fed from the
 * house view model's LiveData. Taps on rows go back to that view model to preview, apply, unlock
 * or buy ornaments, or open an unlock dialog. List refreshes are dropped while the target list is
 * hidden. Opening a panel starts an overlay transition and then, 100 ms later, posts a state to
 * the common or spread view model. A true attend notice ends the overlay and clears the edit flags
 * again.
 */
package couple.cphouse.house.ornament

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseOrnamentBinding
import common.architecture.usecase.BaseUseCase
import app.chat.util.CpRingConfigManager
import couple.cphouse.CpHouseCommonViewModel
import couple.cphouse.CpHouseUI
import couple.cphouse.dialog.UnlockOrnamentDialog
import couple.cphouse.heart.CpHouseCpValueViewModel
import couple.cphouse.house.CpHouseViewModel
import couple.cphouse.house.ornament.adapter.CpHouseOrnamentDetailAdapter
import couple.cphouse.house.ornament.adapter.CpHouseOrnamentSuitDetailAdapter
import couple.cphouse.house.ornament.adapter.CpHouseOrnamentTypeAdapter
import couple.cphouse.house.spread.CpHouseSpreadViewModel
import couple.model.CpHouseOrnamentDetail
import couple.model.CpHouseOrnamentDetailWrapper
import couple.model.CpHouseOrnamentTypeWrapper
import couple.model.CpHouseSeriesInfo
import couple.model.CpOrnamentType
import couple.model.QueryCoupleBean
import app.events2.OnceHolder
import app.gift.ImageLoader2
import ornament.OrnamentDetailData
import ornament.OrnamentTypeData
import overlay.OverlayHelper
import app.view.LandZone
import cn.velmeria.common.torvedor.base.manager.MasterManager
import toast.ToastUtils

/**
 * The constructor's viewModelStoreOwner must also be a CpHouseUI, because houseUI casts it during
 * construction and any other owner throws ClassCastException.
 */
class CpHouseOrnamentUseCase(
    binding: LayoutCpHouseOrnamentBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : BaseUseCase<LayoutCpHouseOrnamentBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * The type and detail adapters are created in init. The suit adapter stays null until a suit
     * panel is first shown, so updateSuitList does nothing before then.
     */
    private var typeAdapter: CpHouseOrnamentTypeAdapter? = null
    private var detailAdapter: CpHouseOrnamentDetailAdapter? = null
    private var suitDetailAdapter: CpHouseOrnamentSuitDetailAdapter? = null

    // 覆盖层 helper
    private val overlayHelper = OverlayHelper()
    // 当前房间ui
    private val houseUI = viewModelStoreOwner as CpHouseUI

    // 全局房间view model
    private val commonViewModel: CpHouseCommonViewModel by lazy { findCommonViewModel() }
    /**
     * Both this and commonViewModel come from the base class's viewModelProvider on first use,
     * while cpValueViewModel is built from the owner passed in.
     */
    private val spreadViewModel: CpHouseSpreadViewModel by lazy { findSpreadViewModel() }
    private val cpValueViewModel: CpHouseCpValueViewModel by lazy { findCpValueViewModel(viewModelStoreOwner) }
    // 房间view model
    private val houseViewModel: CpHouseViewModel by lazy { findHouseViewModel(viewModelStoreOwner) }
    /**
     * Obtained through the same call and owner as houseViewModel. This one supplies the edit flag,
     * the in-use ornament request and the cp value used by onDetailListChanged.
     */
    private val ownerHouseViewModel: CpHouseViewModel by lazy { findOwnerHouseViewModel(viewModelStoreOwner) }

    /**
     * Views are set up before observing, so the adapters already exist when the observers receive
     * their first values.
     */
    init {
        initViews()

        observeViewModels()
    }

    private fun observeViewModels() {
        //场景 和 场景类型
        commonViewModel.sceneType.observe(viewLifecycleOwner) {
            // A scene change is pushed into the view model, then the current type is reloaded for
            // the new scene.
            onTypeSelected(it)
        }
        commonViewModel.attendNotice.observe(viewLifecycleOwner) {
            onOverlayStateChanged(it)
        }

        //装扮类型
        houseViewModel.selectedTypeLiveData.observe(viewLifecycleOwner) {
            onTypeWrapperChanged(it)
        }
        houseViewModel.typeListLiveData.observe(viewLifecycleOwner) {
            onTypeListChanged(it)
        }

        //装扮列表
        houseViewModel.detailListLiveData.observe(viewLifecycleOwner) {
            onDetailListChanged(it)
        }
        houseViewModel.selectedDetailLiveData.observe(viewLifecycleOwner) {
            onDetailChanged(it)
        }

        //套装 列表
        houseViewModel.detailListByTypeLiveData.observe(viewLifecycleOwner) {
            onSuitListChanged(it)
        }
    }

    private fun initViews() {
        bindClickListeners()
        setupTypeList()
        setupDetailList()
    }

    private fun bindClickListeners() {
        binding.ivHide.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onShowTypePanelClick()
            }
        })

        binding.tvPreview.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onPreviewClick()
            }
        })

        binding.tvPreview2.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onPreviewClick()
            }
        })
    }

    private fun setupTypeList() {
        // The adapter hands back its item untyped, and the cast throws if it is not a type
        // wrapper.
        typeAdapter = CpHouseOrnamentTypeAdapter({ view, item ->
            onTypeItemClick(view, item as CpHouseOrnamentTypeWrapper)
        })

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvOrnamentTypeList.apply {
            // With no item animator, each resubmission redraws rows in place instead of running
            // change animations.
            itemAnimator = null
            layoutManager = linearLayoutManager
            adapter = typeAdapter
        }
    }

    private fun onTypeItemClick(view: View, cpHouseOrnamentTypeDataWrapper: CpHouseOrnamentTypeWrapper) {
        houseViewModel.selectOrnamentType(cpHouseOrnamentTypeDataWrapper)
    }


    private fun setupDetailList() {
        // The three callbacks handle row, action and card taps. The two function references let
        // the adapter ask the view model for suit status and full-selection state each time it
        // binds.
        detailAdapter = CpHouseOrnamentDetailAdapter(
            { view, item -> onSuitDetailItemClick(view, item) },
            { view, item -> onOrnamentItemClick(view, item) },
            { view, item -> onDetailCardClick(view, item) },
            ::getSuitState,
            ::getSuitPreViewState
        )

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvOrnamentList.apply {
            itemAnimator = null
            layoutManager = linearLayoutManager
            adapter = detailAdapter
        }
    }

    private fun onSuitDetailItemClick(view: View, detailWrapper: CpHouseOrnamentDetailWrapper) {
        // For a suit, each eligible detail of the series is previewed in turn, and the selected
        // detail is left unchanged. Any other ornament is previewed and also becomes the selected
        // detail.
        if (detailWrapper.ornamentType == CpOrnamentType.SUIT.value) {
            houseViewModel.getEligibleDetails(detailWrapper.cpHouseSeriesInfo.seriesId).forEach {
                selectOrnament(CpHouseOrnamentDetailWrapper(ornamentDetail = it))
            }
        } else {
            selectOrnament(detailWrapper)
            houseViewModel.selectDetailWrapper(detailWrapper)
        }
    }

    // 套装状态处理
    private fun onOrnamentItemClick(view: View, detailWrapper: CpHouseOrnamentDetailWrapper) {
        if (detailWrapper.ornamentType == CpOrnamentType.SUIT.value) {
            //如果是套装,检查套装状态
            when (houseViewModel.getSeriesStatus(detailWrapper.cpHouseSeriesInfo)) {
                1 -> {
                    val list = houseViewModel.getDetailsByStatus(detailWrapper.cpHouseSeriesInfo, 1)
                    UnlockOrnamentDialog.showDialog(houseUI, detailWrapper, list.toMutableList())
                }
                2 -> {
                    purchaseSuitDetails(houseViewModel.getDetailsByStatus(detailWrapper.cpHouseSeriesInfo, 2))
                }
            }
        } else {
            //如果不是套装,则正常处理状态
            applyUnlockAction(detailWrapper)
        }
    }

    // 按解锁状态和解锁条件处理装扮
    private fun applyUnlockAction(wrapper: CpHouseOrnamentDetailWrapper) {
        val unlockState = wrapper.unlockState
        val unlockCondition = wrapper.unlockCondition

        // Branches are tested in order, so isUnlockable wins over the plain unlockState 0 case.
        // For example, state 0 with condition 2 reports an event, state 0 with condition 7 applies
        // the ornament, state 1 with condition 3 goes to the CP dialog, and state 1 with condition
        // 6 does nothing.
        when {
            isUnlockable(unlockState, unlockCondition) -> {
                houseViewModel.reportEvent(wrapper.ornamentDetail.ornamentId, wrapper.ornamentDetail.seriesId)
            }

            isCpUnlockable(unlockState, unlockCondition) -> {
                // CP值可解锁,弹出解锁提示框
                showUnlockCpValueDialog(wrapper)
            }

            unlockState == 0 -> {
                houseViewModel.applyOrnament(wrapper.ornamentDetail.ornamentId)
            }
        }
    }

    /**
     * 判断装饰品是否可解锁但未装扮
     * @param unlockState 解锁状态
     * @param unlockCondition 解锁条件
     * @return 是否为可解锁但未装扮状态
     */
    private fun isUnlockable(unlockState: Int, unlockCondition: Int): Boolean {
        // True for exactly two pairs: state 1 with condition 5, or state 0 with condition 2.
        return (unlockState == 1 && unlockCondition == 5) || (unlockState == 0 && unlockCondition == 2)
    }

    /**
     * 判断装饰品是否可通过CP值解锁
     * @param unlockState 解锁状态
     * @param unlockCondition 解锁条件
     * @return 是否为CP值可解锁状态
     */
    private fun isCpUnlockable(unlockState: Int, unlockCondition: Int): Boolean {
        // Only unlock state 1 qualifies, and only with condition 3, 4, 9 or 10.
        return (unlockState == 1 && (unlockCondition == 3 || unlockCondition == 4 || unlockCondition == 9 || unlockCondition == 10))
    }

    private fun onDetailCardClick(view: View, detailWrapper: CpHouseOrnamentDetailWrapper) {
        showSuitPanel(detailWrapper)
    }

    /**
     * Queried by the detail adapter at bind time, so the answer reflects the view model's current
     * selection.
     */
    private fun getSuitPreViewState(suitSeriesInfo: CpHouseSeriesInfo): Boolean {
        return houseViewModel.isSeriesAllSelected(suitSeriesInfo)
    }

    private fun getSuitState(suitSeriesInfo: CpHouseSeriesInfo): Int {
        return houseViewModel.getSeriesStatus(suitSeriesInfo)
    }


    private fun setupSuitPreviewView2(wrapper: CpHouseOrnamentDetailWrapper) {
        // Swaps the type panel out for the suit panel. showOrnamentTypePanel does the reverse.
        binding.ornamentTypeSuitCL.visibility = View.VISIBLE
        binding.ornamentTypeCL.visibility = View.GONE

        binding.suitNameTv.text = wrapper.cpHouseSeriesInfo.seriesName //套装名称

        // 当前cp的信息
        val coupleBean = houseViewModel.coupleBeanLiveData.value
        // Avatars load only when a couple bean is present. Without one, the privilege id falls
        // back to 0.
        val cpPrivilegeId = coupleBean?.run {
            loadCoupleAvatars(this)
            cpPrivilegeID
        } ?: 0
        // 更新CP特权样式
        val url = CpRingConfigManager.getResourceUrlWithVariant(cpPrivilegeId, 10)
        // The animated URL is used only when a variant URL exists and the privilege id is 5 or 6.
        // For example, id 5 with a URL uses the URL, id 7 with a URL uses the drawable, and id 5
        // without a URL uses the drawable.
        if (url == null || (cpPrivilegeId != 5 && cpPrivilegeId != 6)) {
            ImageLoader2.displayHelper.displayResourceWithOptions(R.drawable.ic_cp_house_ornament_heart, binding.cpHeartIv)
        } else {
            ImageLoader2.displayHelper.displayUrlWithOptions(url, binding.cpHeartIv, DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_CROP
            })
        }

        // 设置装扮预览列表
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.rvSuitOrnamentList.layoutManager = gridLayoutManager
        // A new adapter is built on every call and replaces the previous one, so earlier suit data
        // is dropped until the series request below answers.
        suitDetailAdapter = CpHouseOrnamentSuitDetailAdapter(
            { view, item -> onSuitCardClick(view, item) },
            { view, item -> onSuitItemClick(view, item) },
        )
        binding.rvSuitOrnamentList.adapter = suitDetailAdapter

        // The result comes back through detailListByTypeLiveData to onSuitListChanged, which fills
        // the adapter above.
        houseViewModel.postDetailsForSeries(wrapper.cpHouseSeriesInfo.seriesId)

    }

    private fun onSuitCardClick(view: View, curDetailWrapper: CpHouseOrnamentDetailWrapper) {
        selectOrnament(curDetailWrapper)
        houseViewModel.selectDetailWrapper(curDetailWrapper)
    }


    private fun onSuitItemClick(
        view: View,
        curDetailWrapper: CpHouseOrnamentDetailWrapper
    ) {
        applySuitItemAction(curDetailWrapper)
    }

    // 套装内单个装扮按解锁状态处理
    private fun applySuitItemAction(wrapper: CpHouseOrnamentDetailWrapper) {
        // State 0 reports an event when unlockType is 0 and otherwise opens the unlock dialog.
        // State 2 changes to this ornament, and any other state is ignored.
        when (wrapper.unlockState) {
            0 -> {
                if (wrapper.ornamentDetail.unlockType == 0) {
                    houseViewModel.reportEvent(wrapper.ornamentDetail.ornamentId, wrapper.ornamentDetail.seriesId)
                } else {
                    showUnlockDialog(wrapper)
                }
            }

            2 -> {
                houseViewModel.changeOrnament(
                    wrapper.ornamentDetail.ornamentId,
                    wrapper.ornamentDetail.seriesId,
                    wrapper.ornamentDetail
                )
            }
        }
    }

    private fun showSuitPanel(wrapper: CpHouseOrnamentDetailWrapper) {
        setupSuitPreviewView2(wrapper)
    }

    private fun purchaseSuitDetails(suitDetails: List<CpHouseOrnamentDetail>) {
        // One changeOrnament call is made per detail, in list order, and an empty list makes no
        // call.
        suitDetails.forEach {
            houseViewModel.changeOrnament(it.ornamentId, it.seriesId, it)
        }
    }

    private fun showUnlockCpValueDialog(wrapper: CpHouseOrnamentDetailWrapper?) {
        // Nothing happens if the wrapper or the couple bean is null. The comparison is inclusive,
        // so with an unlock value of 100, a cp value of 120 or 100 opens the dialog and 80 shows
        // the toast.
        wrapper?.let { it ->
            val coupleBean = houseViewModel.coupleBeanLiveData.value
            coupleBean?.let {
                if (it.cpValue >= wrapper.ornamentDetail.unlockCpVal) {
                    // 达到CP值要求，显示解锁对话框
                    UnlockOrnamentDialog.showDialog(houseUI, wrapper)
                } else {
                    //未达到CP值要求，显示提示
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_cp_house_not_enough_cp_value_can_not_unlock)
                }
            }
        }
    }

    private fun showUnlockDialog(wrapper: CpHouseOrnamentDetailWrapper?) {
        wrapper?.run {
            UnlockOrnamentDialog.showDialog(houseUI, wrapper)
        }
    }

    private fun onShowTypePanelClick() {
        showOrnamentTypePanel()
    }

    private fun onPreviewClick() {
        showPreviewPanel()
    }

    private fun onTypeWrapperChanged(wrapper: CpHouseOrnamentTypeWrapper?) {
        // A null selection only clears the highlight with an empty wrapper and does not call
        // onOrnamentTypeChanged.
        wrapper?.run {
            updateTypeSelection(this)
            houseViewModel.onOrnamentTypeChanged(wrapper)
        } ?: run {
            updateTypeSelection(CpHouseOrnamentTypeWrapper())
        }
    }

    private fun onTypeListChanged(typeList: List<CpHouseOrnamentTypeWrapper>) {
        // An empty list is ignored, so the adapter keeps showing the previous types.
        if (typeList.isNotEmpty()) {
            updateTypeList(
                OrnamentTypeData(
                    wrapperList = typeList,
                    typeWrapper = houseViewModel.selectedTypeLiveData.value ?: CpHouseOrnamentTypeWrapper()
                )
            )
        }
    }

    /**
     * The pair's first value is the key into wrapperByType for the suit wrapper, and its second
     * value is the list shown.
     */
    private fun onDetailListChanged(detailList: Pair<Int, List<CpHouseOrnamentDetail>>) {
        updateOrnamentList(
            OrnamentDetailData(
                detailList = detailList.second,
                curDetailWrapper = houseViewModel.selectedDetailLiveData.value ?: CpHouseOrnamentDetailWrapper(),
                suitDetailWrapper = houseViewModel.wrapperByType[detailList.first] ?: CpHouseOrnamentDetailWrapper(),
                cpValue = ownerHouseViewModel.coupleBeanLiveData.value?.cpValue ?: 0
            )
        )
    }

    /**
     * Rebuilds from the last posted detail list; a missing list becomes empty and a missing key
     * looks up 0. Here the cp value comes from commonViewModel.coupleInfo, unlike
     * onDetailListChanged.
     */
    private fun updateDetailList(curDetailWrapper: CpHouseOrnamentDetailWrapper) {
        val detailInfo = houseViewModel.detailListLiveData.value
        val detailList = detailInfo?.second ?: emptyList()
        val suitDetailWrapper =
            houseViewModel.wrapperByType[detailInfo?.first ?: 0] ?: CpHouseOrnamentDetailWrapper()
        updateOrnamentList(
            OrnamentDetailData(
                detailList = detailList,
                curDetailWrapper = curDetailWrapper,
                suitDetailWrapper = suitDetailWrapper,
                cpValue = commonViewModel.coupleInfo.value?.cpValue ?: 0
            )
        )
    }

    private fun onDetailChanged(curDetailWrapper: CpHouseOrnamentDetailWrapper) {
        updateDetailList(curDetailWrapper)
    }

    /**
     * Suit rows get empty current and suit wrappers and a cp value of 0.
     */
    private fun onSuitListChanged(suitList: Pair<Int, List<CpHouseOrnamentDetail>>) {
        updateSuitList(
            OrnamentDetailData(
                detailList = suitList.second,
                curDetailWrapper = CpHouseOrnamentDetailWrapper(),
                suitDetailWrapper = CpHouseOrnamentDetailWrapper(),
                cpValue = 0
            )
        )
    }

    private fun onTypeSelected(sceneType: LandZone) {
        houseViewModel.setSceneType(sceneType)
        houseViewModel.selectedTypeLiveData.value?.run {
            houseViewModel.onOrnamentTypeChanged(this)
        }
    }

    private fun onOverlayStateChanged(noticeHolder: OnceHolder<out Any>?) {
        (noticeHolder?.take() as Boolean?)?.run {
            if (!this) return@run
            // Reverses the flags that showOrnamentTypePanel set to true, ends the overlay it
            // began, then reselects the current type so its data is requested again.
            ownerHouseViewModel.postEditFlag(false)
            cpValueViewModel.postFlag(false)
            endOverlayTransition()
            houseViewModel.selectOrnamentType(houseViewModel.selectedTypeLiveData.value)
        }
    }

    private fun updateOrnamentList(ornamentData: OrnamentDetailData) {
        // Data arriving while the list is hidden is discarded rather than kept, so after it
        // becomes visible the list shows only the next update. The same rule holds for the suit
        // and type lists below.
        if (binding.rvOrnamentList.visibility != View.VISIBLE) return
        detailAdapter?.submitData(ornamentData)
    }

    private fun updateSuitList(ornamentData: OrnamentDetailData) {
        if (binding.rvSuitOrnamentList.visibility != View.VISIBLE) return
        suitDetailAdapter?.setSuitData(ornamentData)
    }

    private fun updateTypeList(ornamentData: OrnamentTypeData) {
        if (binding.rvOrnamentTypeList.visibility != View.VISIBLE) return
        typeAdapter?.setTypeData(ornamentData)
    }

    private fun updateTypeSelection(typeWrapper: CpHouseOrnamentTypeWrapper) {
        // Reuses the current type list, or an empty one if none has been posted yet.
        val types = houseViewModel.typeListLiveData.value ?: emptyList()
        updateTypeList(
            OrnamentTypeData(
                wrapperList = types,
                typeWrapper = typeWrapper
            )
        )
    }

    /**
     * 显示装扮类型面板
     */
    private fun showOrnamentTypePanel() {
        // Raises the same flags that a true attend notice later clears.
        ownerHouseViewModel.postEditFlag(true)
        cpValueViewModel.postFlag(true)
        showCommonPanel()

        ownerHouseViewModel.postOrnamentLoaded()
        // 0L is sent as the couple id when no couple bean is loaded.
        ownerHouseViewModel.requestUsingOrnaments(houseViewModel.coupleBeanLiveData.value?.coupleID ?: 0L)

        binding.ornamentTypeCL.visibility = View.VISIBLE
        binding.ornamentTypeSuitCL.visibility = View.GONE
    }

    /**
     * 显示预览面板（开始过渡并延时通知展开）
     */
    private fun showPreviewPanel() {
        beginOverlayTransition()
        // The spread state is posted 100 ms after the overlay begins.
        binding.root.postDelayed({
            spreadViewModel.postSpreadState(true)
        }, 100)
    }

    /**
     *  显示通用面板
     */
    private fun showCommonPanel() {
        beginOverlayTransition()
        binding.root.postDelayed({
            enableCommonPanel()
        }, 100)
    }

    /**
     * 启用通用面板
     */
    private fun enableCommonPanel() {
        commonViewModel.postFillNotice(true)
    }

    /**
     * 开始过渡
     */
    private fun beginOverlayTransition() {
        // Called from showPreviewPanel and showCommonPanel. The matching end happens only in
        // onOverlayStateChanged.
        overlayHelper.begin(binding.root)
    }

    /**
     * 结束过渡
     */
    private fun endOverlayTransition() {
        overlayHelper.end(binding.root)
    }

    /**
     *   匹配view model
     */
    private fun findCommonViewModel(): CpHouseCommonViewModel {
        return viewModelProvider.get(CpHouseCommonViewModel::class.java)
    }

    private fun findOwnerHouseViewModel(ownerHouseViewModel: ViewModelStoreOwner): CpHouseViewModel {
        return CpHouseViewModel.obtain(ownerHouseViewModel)
    }

    private fun findCpValueViewModel(viewModelStoreOwner: ViewModelStoreOwner): CpHouseCpValueViewModel {
        return CpHouseCpValueViewModel.createViewModel(viewModelStoreOwner)
    }

    private fun findSpreadViewModel(): CpHouseSpreadViewModel {
        return viewModelProvider.get(CpHouseSpreadViewModel::class.java)
    }

    private fun findHouseViewModel(viewModelStoreOwner: ViewModelStoreOwner): CpHouseViewModel {
        return CpHouseViewModel.obtain(viewModelStoreOwner)
    }

    private fun loadCoupleAvatars(coupleBean: QueryCoupleBean) {
        // 加载当前用户头像
        ImageLoader2.avatarLoader.displayAvatarForUser(
            MasterManager.getMasterId(),
            binding.ivMasterAvatar, "s"
        )

        // 加载cp用户
        ImageLoader2.avatarLoader.displayAvatarForUser(
            coupleBean.peerID,
            binding.ivCpAvatar, "s"
        )
    }

    private fun selectOrnament(wrapper: CpHouseOrnamentDetailWrapper) {
        // Only previews the ornament. Callers that also want it selected call selectDetailWrapper
        // themselves.
        houseViewModel.previewOrnament(wrapper)
    }

}
