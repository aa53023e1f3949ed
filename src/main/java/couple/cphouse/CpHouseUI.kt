/*
 * Runs a couple's house screen: it copies two user IDs and a jump source from its Intent into a
 * shared CpHouseCommonViewModel, then gives each section of the inflated layout to its own
 * UseCase. A house/garden switch entry follows the view model's sceneType and houseChanged data,
 * and the user can hide the overlay sections and bring them back with their earlier visibility.
 * For a screen capture it hides the overlays and edit mode, starts projection, grabs a bitmap,
 * restores the UI, saves a PNG and opens a preview screen. The companion object opens either this
 * screen or a blacklist screen, depending on a couple-type check.
 */
package couple.cphouse

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.analytics.CachePaths
import app.analytics.ScreenCapture
import app.context.FileUtils
import app.screen.ScreenUtils
import app.view.LandZone

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseBinding

import common.architecture.usecase.UseCase
import common.ui.BaseActivity

import couple.CpHouseCaptureSmallUI
import couple.CpHouseCaptureUI
import couple.cphouse.actionbar.CpHouseActionBarUseCase
import couple.cphouse.header.CpHouseHeaderUseCase
import couple.cphouse.heart.CpHouseCpValueUseCase
import couple.cphouse.house.CpHouseUseCase
import couple.cphouse.house.CpHouseViewModel
import couple.cphouse.house.barrage.CpHouseBarrageUseCase
import couple.cphouse.house.ornament.CpHouseOrnamentUseCase
import couple.cphouse.house.spread.CpHouseSpreadUseCase
import couple.cphouse.unlock.CpHouseUnlockUseCase

import kotlinx.coroutines.delay

import toast.ToastUtils
import logging.Logger2

/**
 * 小屋Activity
 *
 * 初始化顺序：
 * - [initTransferViewModelByIntentData]
 * - [initUseCases]
 * - [initHideUiEvent]
 * - [initSceneSwitchEntry] 小屋/花园切换入口
 * - [initSceneSwitchPreviewCorner]
 * - [initSceneSwitchEntryVisibility]
 * */

class CpHouseUI : BaseActivity(){

    /**
     * Assigned in initTransferViewModelByIntentData during onCreate, before setContentView; every
     * init and observe method below reads it, so touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonViewModel: CpHouseCommonViewModel

    private lateinit var mViewBinding: LayoutCpHouseBinding

    /**
     * Built on first use; in this class that is the capture flow's postEditFlag calls.
     */
    private val mCpHouseViewModel: CpHouseViewModel by lazy {
        CpHouseViewModel.obtain(this)
    }

    /**
     * Holds the section UseCases built in initUseCases; this class only appends to it.
     */
    private val mUseCases = mutableListOf<UseCase<out ViewBinding>>()

    /**
     * Set by setCpHouseUiHidden; onKeyDown reads it to decide whether Back restores the UI.
     */
    private var mIsCpHouseUiHidden = false
    /**
     * Keyed by section root, filled at hide time so that a restore brings back sections that were
     * GONE or INVISIBLE as they were, instead of forcing all of them visible.
     */
    private val mCpHouseUiVisibilityMap = mutableMapOf<View, Int>()

    /**
     * 隐藏模式下恢复UI按钮的位置随顶部自适应
     * */
    private fun updateRestoreButtonPosition() {
        // Only ConstraintLayout params are changed; any other params type leaves the button where
        // it is.
        val layoutParams = mViewBinding.tvRestoreCpHouseUi.layoutParams

        if (layoutParams is ConstraintLayout.LayoutParams) {
            // Example: a 72 px status bar plus 8 dp at density 3 (24 px) gives a 96 px top margin.
            layoutParams.topMargin = ViewHelper.getStatusBarHeight(context) + ViewHelper.dp2px(context, 8f)

            // Assigning layoutParams back is what makes the view lay out again with the new
            // margin.
            mViewBinding.tvRestoreCpHouseUi.layoutParams = layoutParams
        }
    }

    private fun initHideUiEvent() {
        // The position is computed once at setup and not again later.
        updateRestoreButtonPosition()

        // 隐藏UI事件
        mViewBinding.layoutCpHouseHeader.tvHideCpHouseUi.setOnClickListener(
            object : OnSingleClickListener(500) {
                override fun onSingleClick(v: View?) {
                    setCpHouseUiHidden(true)
                }
            }
        )

        // 恢复UI事件
        mViewBinding.tvRestoreCpHouseUi.setOnClickListener(
            object: OnSingleClickListener(500) {
                override fun onSingleClick(v: View?) {
                    setCpHouseUiHidden(false)
                }
            }
        )
    }

    private fun initSceneSwitchEntry() {
        // A tap only asks the view model to switch; the label text changes through the sceneType
        // observer below, not here.
        mViewBinding.layoutCpHouseSwitchEntry.root.setOnClickListener(object:OnSingleClickListener(500){
            override fun onSingleClick(v: View?) {
                commonViewModel.switchScene()
            }
        })

        // The label names the other scene: HOUSE shows the garden string, and any other scene
        // shows the house string.
        commonViewModel.sceneType.observe(this) { sceneType ->
            mViewBinding.layoutCpHouseSwitchEntry.tvSwitchEntryName.setText(
                if (sceneType == LandZone.HOUSE) R.string.vst_string_garden
                else R.string.vst_string_house
            )
        }
    }

    private fun updateSceneSwitchEntryVisibility() {
        // The entry and the two garden buttons in the action bar are exclusive: with
        // isCollapseGarden true the entry is hidden and both buttons shown, otherwise the reverse.
        val isCollapseGarden = commonViewModel.isCollapseGarden
        mViewBinding.run {
            layoutCpHouseSwitchEntry.root.isVisible = !isCollapseGarden
            layoutCpHouseActionBar.btnGarden.isVisible = isCollapseGarden
            layoutCpHouseActionBar.btnGarden1.isVisible = isCollapseGarden
        }
    }

    private fun initSceneSwitchEntryVisibility() {
        commonViewModel.houseChanged.observe(this) {
            updateSceneSwitchEntryVisibility()
        }

        // Called once directly so the state is right even before houseChanged has emitted
        // anything.
        updateSceneSwitchEntryVisibility()
    }

    private fun initSceneSwitchPreviewCorner() {
        val preview = mViewBinding.layoutCpHouseSwitchEntry.switchPreviewContainer
        // With clipToOutline the container's content is cut to the rounded rectangle from the
        // provider.
        preview.clipToOutline = true
        preview.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the view's current size each time the outline is asked for, so the 10 dp
                // corners follow resizes.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    ViewHelper.dp2px(context, 10f).toFloat()
                )
            }
        }
    }

    /**
     * 将Intent里携带的dataSource转化为ViewModel里的数据源
     * */
    private fun initTransferViewModelByIntentData() {
        // A missing extra falls back to 0, as do the other two reads.
        val peerId =intent.getIntExtra(EXTRA_KEY_OTHER_USER_ID, 0)
        val jumpFrom = intent.getIntExtra(EXTRA_KEY_JUMP_FROM, 0)

        // Scoped to this activity, so the same instance survives configuration changes.
        commonViewModel = ViewModelProvider(this).get(CpHouseCommonViewModel::class.java)

        // The last argument is 1 when either ID equals the master ID, else 0; e.g. user 9, peer 5,
        // master 9 gives 1.
        commonViewModel.houseConfig = CpHouseParams(
                intent.getIntExtra(EXTRA_KEY_USER_ID, 0),
                peerId,
                jumpFrom,
                if(peerId==MasterManager.getMasterId()||
                        intent.getIntExtra(EXTRA_KEY_USER_ID, 0) ==MasterManager.getMasterId()) 1 else 0
        )
    }

    private fun initUseCases() {
        // Besides its own binding, this use case gets the switch entry's preview view; every use
        // case is passed the activity twice.
        mUseCases += CpHouseUseCase(
            mViewBinding.layoutCpHouseMain,
            this,
            this,
            mViewBinding.layoutCpHouseSwitchEntry.cpHouseSwitchPreview,
        )

        mUseCases += CpHouseHeaderUseCase(
            mViewBinding.layoutCpHouseHeader,
            this,
            this
        )

        // The action bar use case also gets the love-heart binding, which CpHouseCpValueUseCase
        // below receives as well.
        mUseCases += CpHouseActionBarUseCase(
            mViewBinding.layoutCpHouseActionBar,
            mViewBinding.layoutCpHouseLoveHeart,
            this,
            this
        )

        mUseCases += CpHouseOrnamentUseCase(
            mViewBinding.layoutDressUpList,
            this,
            this
        )

        mUseCases += CpHouseCpValueUseCase(
            mViewBinding.layoutCpHouseLoveHeart,
            this,
            this
        )

        mUseCases += CpHouseUnlockUseCase(
            mViewBinding.layoutUnlockMaskLayer,
            this,
            this
        )

        mUseCases += CpHouseSpreadUseCase(
            mViewBinding.layoutCpHouseSpread,
            this,
            this,
        )

        mUseCases += CpHouseBarrageUseCase(mViewBinding.layoutBarrage, this, this)
    }

    /**
     * 设置CpHouse UI隐藏/显示
     *
     * @param hidden 是否隐藏
     */
    private fun setCpHouseUiHidden(hidden: Boolean) {
        // Eight section roots are hideable; tvRestoreCpHouseUi is left out so it stays reachable
        // while they are hidden.
        val uiElements = listOf(
            mViewBinding.layoutCpHouseHeader.root,
            mViewBinding.layoutBarrage.root,
            mViewBinding.layoutCpHouseActionBar.root,
            mViewBinding.layoutCpHouseLoveHeart.root,
            mViewBinding.layoutDressUpList.root,
            mViewBinding.layoutCpHouseSpread.root,
            mViewBinding.layoutUnlockMaskLayer.root,
            mViewBinding.layoutCpHouseSwitchEntry.root, // 添加CpHouse切换入口到隐藏列表中
        )

        if (hidden) {
            // 隐藏UI前，记录当前可见性状态
            mCpHouseUiVisibilityMap.clear()
            uiElements.forEach { view ->
                mCpHouseUiVisibilityMap[view] = view.visibility
                // isVisible = false sets GONE.
                view.isVisible = false
            }
            mViewBinding.tvRestoreCpHouseUi.isVisible = true
        } else {
            // 显示UI时，恢复之前保存的可见性状态
            uiElements.forEach { view ->
                view.visibility = mCpHouseUiVisibilityMap[view] ?: View.VISIBLE
            }
            mCpHouseUiVisibilityMap.clear()
            mViewBinding.tvRestoreCpHouseUi.isVisible = false
        }

        mIsCpHouseUiHidden = hidden
    }

    /**
     * Starts true and is cleared by the first non-closing coupleInfo emission, so the automatic
     * jump to the garden can happen at most once.
     */
    private var mHasAppliedInitialPriorityGarden = true

    private fun observeDataSources() {
        commonViewModel.coupleInfo.observe(this) {
            // When peerID is not positive but the activity is already finishing, control falls to
            // the else branch.
            if (it.peerID <= 0 && !isFinishing) {
                finish()
            } else {
                // Example: isPriorityGarden is true and the scene is HOUSE on the first emission,
                // so the scene becomes GARDEN and the flag drops; if the garden is already showing
                // or priority is off, the flag just drops.
                if (commonViewModel.isPriorityGarden && !commonViewModel.isGardenScene()) {
                    if (mHasAppliedInitialPriorityGarden) {
                        commonViewModel.setSceneType(LandZone.GARDEN)
                        mHasAppliedInitialPriorityGarden = false
                    }
                } else {
                    mHasAppliedInitialPriorityGarden = false
                }
                updateSceneSwitchEntryVisibility()
            }
        }
    }

    private fun queryData() {
        // Results come back through the observers registered in observeDataSources.
        commonViewModel.refreshCoupleInfo()
        commonViewModel.requestCoupleStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 is handled; its result data is what the projection is started with
        // below, and a missing data Intent does nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Logger2.log("CpHouseUI", "onActivityResult capture screen")
                    // Overlays and edit mode are turned off so they stay out of the bitmap;
                    // startCapture turns them back on.
                    setLayoutVisibleInCapture(false)
                    mCpHouseViewModel.postEditFlag(false)
                    // Waits until the activity is resumed again before capturing.
                    lifecycleScope.launchWhenResumed {
                        // From Android Q on, capture goes through CaptureScreenServiceCompat and
                        // waits 500 ms; earlier versions start projection directly and wait 200 ms
                        // before grabbing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            CaptureScreenServiceCompat.startCaptureService(context, requestCode, resultCode, data)
                            delay(500)
                            startCapture()
                        } else {
                            ScreenCapture.getInstance().startProjection(resultCode, data)
                            delay(200)
                            startCapture()
                        }
                    }
                }
            } else {
                Logger2.log("CpHouseUI", "onActivityResult capture screen cancel")
            }
        }
    }

    /**
     * Only five sections are toggled; the dress-up list, spread and unlock layers are left alone,
     * and the switch entry comes back only when isCollapseGarden is false.
     */
    private fun setLayoutVisibleInCapture(isVisible: Boolean) {
        if (isVisible) {
            mViewBinding.run {
                layoutCpHouseHeader.root.isVisible = true
                layoutBarrage.root.isVisible = true
                layoutCpHouseActionBar.root.isVisible = true
                layoutCpHouseSwitchEntry.root.isVisible = !commonViewModel.isCollapseGarden
                layoutCpHouseLoveHeart.root.isVisible = true
            }
        } else {
            mViewBinding.run {
                layoutCpHouseHeader.root.isVisible = false
                layoutBarrage.root.isVisible = false
                layoutCpHouseActionBar.root.isVisible = false
                layoutCpHouseSwitchEntry.root.isVisible = false
                layoutCpHouseLoveHeart.root.isVisible = false
            }
        }
    }

    private fun startCapture() {
        // The bitmap is taken before the UI is restored on the next line; in the other order the
        // overlays would appear in the image.
        val capture = ScreenCapture.getInstance().captureBitmap()
        setLayoutVisibleInCapture(true)
        mCpHouseViewModel.postEditFlag(true)
        // Called on every Android version, including those that took the startProjection path.
        CaptureScreenServiceCompat.stopCaptureService(context)

        val dir = CachePaths.cpHouseSnapshotDir()
        FileUtils.saveBitmap(capture, dir, "cp_house_capture_tmp", true)
        // The path is built by hand as dir/name.png, so it has to match the file saveBitmap
        // writes.
        val imgPath = "$dir/cp_house_capture_tmp.png"
        // 跳转到截屏预览界面
        val coupleInfo = commonViewModel.coupleInfo.value?:return
        // Small screens get CpHouseCaptureSmallUI; both previews receive the image path,
        // coupleInfo and whether the garden is showing.
        if (ScreenUtils.isSmallScreen(context)){
            CpHouseCaptureSmallUI.startActivity(context,  imgPath, coupleInfo,commonViewModel.isGardenScene())
        }else{
            CpHouseCaptureUI.startActivity(context,  imgPath, coupleInfo,commonViewModel.isGardenScene())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 隐藏模式下，拦截返回键，将UI切换回显示模式
        if (event != null && event.action == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_BACK && mIsCpHouseUiHidden
        ) {
            setCpHouseUiHidden(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PriorityGarden 优先进入 garden，并在初次拿到 coupleInfo 后自动切换一次
        initTransferViewModelByIntentData()
        // The starting scene is set before setContentView, so observers added later see it from
        // the start.
        commonViewModel.setSceneType(
            if (commonViewModel.isPriorityGarden) LandZone.GARDEN
            else LandZone.HOUSE
        )
        setContentView(R.layout.layout_cp_house)
    }

    override fun onInflateContentView(contentView: View) {
        mViewBinding = LayoutCpHouseBinding.bind(contentView)
    }

    override fun onInitView() {
        // These two codes are the ones handleMessage acts on.
        registerMessages(40710007, 40710014)
        initUseCases()
        initHideUiEvent()

        initSceneSwitchEntry()
        initSceneSwitchPreviewCorner()
        initSceneSwitchEntryVisibility()
    }

    override fun onInitData() {
        queryData()
        observeDataSources()
    }

    /**
     * Does the same as tapping the switch entry.
     */
    fun toggleSceneType() {
        commonViewModel.switchScene()
    }

    override fun handleMessage(msg: Message?): Boolean {
        val code = msg?.what
        // Any other message code is ignored and returns false.
        if (msg != null && code in arrayOf(40710007, 40710014)) {
            // With no coupleInfo loaded yet, the message is ignored.
            val coupleInfo = commonViewModel.coupleInfo.value ?: return false
            // The screen closes only when arg1 is 0 and arg2 matches the current peerID. Results for
            // another peer are ignored; a nonzero arg1 shows the failure toast. The method always returns false.
            if (msg.arg2 != coupleInfo.peerID) return false
            if (msg.arg1 != 0) {
                ToastUtils.showTextDefault("删除失败")
            } else {
                finish()
            }
        }
        return false
    }

    companion object {

        private const val EXTRA_KEY_USER_ID = "EXTRA_KEY_USER_ID"
        private const val EXTRA_KEY_OTHER_USER_ID = "EXTRA_KEY_OTHER_USER_ID"
        private const val EXTRA_KEY_JUMP_FROM = "EXTRA_KEY_JUMP_FROM"

        @JvmStatic
        fun start(context: Context?, peerId: Int, infoExist: Int) {
            // The source defaults to 0.
            start(context, peerId, infoExist, 0)
        }

        @JvmStatic
        fun start(context: Context?, peerId: Int, infoExist: Int, source: Int) {
            context?: return
            // If either ID equals the master ID, the screen opens straight away with no blacklist
            // check.
            val isMasterCouple = peerId == MasterManager.getMasterId() || infoExist == MasterManager.getMasterId()
            if (isMasterCouple) {
                val intent = Intent(context, CpHouseUI::class.java)
                // Both helpers write the same mapping: peerId goes to EXTRA_KEY_USER_ID and
                // infoExist to EXTRA_KEY_OTHER_USER_ID, which initTransferViewModelByIntentData
                // reads as the view model's peerId.
                toRecovery(peerId, infoExist, source, intent)
                context.startActivity(intent)
            } else {
                // 非本人的小屋需先检查是否进入黑名单页面
                CpHouseUtils.checkCoupleType(peerId, infoExist) {
                    if (it) {
                        val intent = Intent(context, CpHouseBlacklistUI::class.java)
                        start(intent, peerId, infoExist, source)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, CpHouseUI::class.java)
                        start(intent, peerId, infoExist, source)
                        context.startActivity(intent)
                    }
                }
            }
        }

        private fun toRecovery(coupleId: Int, peerId: Int, jumpFrom: Int, intent: Intent) {
            intent.putExtra(EXTRA_KEY_USER_ID, coupleId)
            intent.putExtra(EXTRA_KEY_OTHER_USER_ID, peerId)
            intent.putExtra(EXTRA_KEY_JUMP_FROM, jumpFrom)
        }

        private fun start(intent: Intent, peerId: Int, infoExist: Int, jumpFrom: Int) {
            intent.putExtra(EXTRA_KEY_USER_ID, peerId)
            intent.putExtra(EXTRA_KEY_OTHER_USER_ID, infoExist)
            intent.putExtra(EXTRA_KEY_JUMP_FROM, jumpFrom)
        }
    }
}
