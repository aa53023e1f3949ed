/*
 * Shows an unlock banner for the couple house and opens the house-cleaning dialog priced at the
 * couple's unlockGold. The banner is driven by the shared CpHouseCommonViewModel: each coupleInfo
 * emission hides it when the house config userId is 0. Otherwise it is shown only when unlockState
 * is 1, and each such emission also opens the dialog right away. Both the click listener and the
 * observer are attached from init, so they are active as soon as the object is constructed.
 */
package couple.cphouse.unlock

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.LayoutCpHouseUnlockBinding
import common.architecture.usecase.BaseUseCase
import common.ui.BaseActivity
import couple.cphouse.CpHouseCommonViewModel
import couple.widget.CleanCpHouseDialog

class CpHouseUnlockUseCase(
    binding: LayoutCpHouseUnlockBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : BaseUseCase<LayoutCpHouseUnlockBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * The owner must actually be a BaseActivity, or this cast throws while the use case is being
     * constructed.
     */
    private val activity = viewLifecycleOwner as BaseActivity
    private val commonViewModel: CpHouseCommonViewModel by lazy {
        viewModelProvider[CpHouseCommonViewModel::class.java]
    }

    init {
        setupClickListener()
        observeUnlockState()
    }

    private fun setupClickListener() {
        binding.root.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // A click before any couple info has arrived does nothing.
                commonViewModel.coupleInfo.value?.let { coupleInfo ->
                    showCleanCpRoomDialog(activity, coupleInfo.unlockGold)
                }
            }
        })
    }

    private fun observeUnlockState() {
        commonViewModel.coupleInfo.observe(viewLifecycleOwner) { bean ->
            if (commonViewModel.houseConfig.userId == 0) {
                binding.root.visibility = View.GONE
                return@observe
            }
            // Any other unlockState value hides the banner, and no dialog is opened.
            if (bean.unlockState == 1) {
                binding.root.visibility = View.VISIBLE

                commonViewModel.coupleInfo.value?.let { coupleInfo ->
                    showCleanCpRoomDialog(activity, coupleInfo.unlockGold)
                }
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * The cost is set on the dialog before show, so the dialog has it when it is displayed.
     */
    private fun showCleanCpRoomDialog(context: BaseActivity, costCoins: Int) {
        CleanCpHouseDialog().apply {
            this.costCoins = costCoins
        }.show(context, "CleanCpRoomDialog")
    }
}
