/*
 * Drives the CP house page header: it pads for the status bar, shows or hides the help and more
 * buttons based on houseConfig.jumpType, keeps the name text in sync with the view model, and
 * handles the three header buttons. init runs setupViews and then observeData. The view model is
 * created lazily from viewModelStoreOwner, which must also be a CpHouseUI. viewLifecycleOwner must
 * be a BaseActivity, or construction throws a ClassCastException. The more button opens an action
 * dialog that leads to the delete, settings or edit-name dialogs, each using the couple info read
 * when more was tapped.
 */
package couple.cphouse.header

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.LayoutCpHouseHeaderBinding
import com.torvedor.smallest_width.R
import common.architecture.usecase.BaseUseCase
import common.ui.BaseActivity
import couple.cphouse.CpHouseCommonViewModel
import couple.cphouse.CpHouseDefaults
import couple.cphouse.CpHouseUI
import couple.cphouse.base.CpHouseViewModelFactory
import couple.widget.CpDeleteDialog
import couple.widget.CpGardenSettingDialog
import couple.widget.CpMoreActionDialog
import couple.widget.EditCpHouseNameDialog
import help.HelpPageLauncher

/**
 * CP花园页面顶部区域 UseCase
 *
 * 封装顶部操作区域的多个子能力：
 * 1. 适配状态栏高度，根据阶段显示或隐藏帮助、更多按钮
 * 2. 场景切换刷新空间名称信息
 * 3. 点击返回结束当前Activity
 * 4. 点击帮助按钮打开帮助
 * 5. 点击更多按钮显示更多功能弹出窗
 * 6. 删除CP弹出窗
 * 7. 编辑空间名称弹出窗
 */
class CpHouseHeaderUseCase(
    binding: LayoutCpHouseHeaderBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : BaseUseCase<LayoutCpHouseHeaderBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * The cast throws at construction for any other lifecycle owner. The activity is used for
     * finish() and as the host of every dialog shown here.
     */
    private val activity = viewLifecycleOwner as BaseActivity

    /**
     * First created by the jumpType check in setupViews, because init runs setupViews before
     * observeData.
     */
    private val viewModel: CpHouseCommonViewModel by lazy { createViewModel(viewModelStoreOwner) }

    init {
        setupViews()
        observeData()
    }

    private fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): CpHouseCommonViewModel {
        // ViewModelProvider returns the same CpHouseCommonViewModel to every caller that uses this
        // store, so the header shares state with the rest of the page.
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner, CpHouseViewModelFactory(viewModelStoreOwner as CpHouseUI))
        return viewModelProvider[CpHouseCommonViewModel::class.java]
    }

    private fun setupViews() {
        applyStatusBarPadding()
        setupClickListeners()
        // jumpType is read only once, at init: 0 hides help and more, and any other value shows
        // them.
        if (viewModel.houseConfig.jumpType == 0) {
            binding.ivHelp.isGone = true
            binding.ivMore.isGone = true
        } else {
            binding.ivHelp.isVisible = true
            binding.ivMore.isVisible = true
        }
    }

    private fun observeData() {
        // LiveData delivers its current value when observed, so the name is filled in at start.
        // Each later scene or couple change refreshes it again.
        viewModel.sceneType.observe(viewLifecycleOwner) { refreshHouseName() }
        viewModel.coupleInfo.observe(viewLifecycleOwner) { refreshHouseName() }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                activity.finish()
            }
        })

        binding.ivHelp.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                HelpPageLauncher.openCpRoom(binding.root.context)
            }
        })

        binding.ivMore.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                showMoreDialog()
            }
        })
    }

    private fun applyStatusBarPadding() {
        // Replaces only the top padding with the status bar height rather than adding to it, so
        // repeated calls do not stack.
        binding.root.setPadding(
            binding.root.paddingStart,
            ViewHelper.getStatusBarHeight(binding.root.context),
            binding.root.paddingEnd,
            binding.root.paddingBottom
        )
    }

    private fun showMoreDialog() {
        // When there is no couple info yet, the tap is ignored.
        val bean = viewModel.coupleInfo.value ?: return
        val dialog = CpMoreActionDialog().apply {
            isGardenName = viewModel.isGardenScene()
            actionListener = object : CpMoreActionDialog.ActionListener {
                override fun onDeleteCp() {
                    CpDeleteDialog().apply {
                        // peerId comes from the couple info read when the more button was tapped,
                        // not from a later value.
                        peerId = bean.peerID
                    }.show(activity, "CpDeleteDialog")
                }

                override fun onSettingClick() {
                    CpGardenSettingDialog().apply {
                        // The settings dialog opens with the view model's current flags, and any
                        // change is sent back through saveGardenSettings.
                        setInitialState(viewModel.isPriorityGarden, viewModel.isCollapseGarden)
                        settingListener = object : CpGardenSettingDialog.SettingListener {
                            override fun onSettingChanged(isPriority: Boolean, isCollapse: Boolean) {
                                viewModel.saveGardenSettings(isPriority, isCollapse)
                            }
                        }
                    }.show(activity, "CpGardenSettingDialog")
                }

                override fun onEditName() {
                    val isGardenScene = viewModel.isGardenScene()
                    // The garden scene edits the garden name. Otherwise the couple name is used,
                    // with coupleNameOrDefault supplying a fallback.
                    val initialName = if (isGardenScene) {
                        viewModel.getGardenName()
                    } else {
                        CpHouseDefaults.coupleNameOrDefault(bean.coupleName)
                    }
                    // Only the garden scene gets a save listener; it ignores the entered text and
                    // calls startGardenNameEdit. The couple scene passes null.
                    val nameSaveListener = if (isGardenScene) {
                        { _: String ->
                            viewModel.startGardenNameEdit()
                        }
                    } else {
                        null
                    }
                    EditCpHouseNameDialog().apply {
                        isGardenName = isGardenScene
                        this.initialName = initialName
                        coupleId = bean.coupleID
                        this.nameSaveListener = nameSaveListener
                    }.show(activity, "EditCpHouseNameDialog")
                }
            }
        }
        dialog.show(activity, "CpMoreActionDialog")
    }

    private fun refreshHouseName() {
        val couple = viewModel.coupleInfo.value ?: return
        if (viewModel.houseConfig.jumpType == 0) {
            // maxWidth is narrowed only under the same jumpType 0 condition that hides help and
            // more, and it is never restored here.
            binding.tvCpHouseName.maxWidth = context.dimensPo(R.dimen.dimenResUpperC)
        }
        viewModel.run {
            // Uses the same rule as onEditName: the garden name in the garden scene, otherwise the
            // couple name with its default.
            binding.tvCpHouseName.text = if (isGardenScene()) getGardenName() else CpHouseDefaults.coupleNameOrDefault(couple.coupleName)
        }
    }
}
