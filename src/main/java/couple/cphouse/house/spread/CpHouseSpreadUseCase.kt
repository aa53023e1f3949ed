/*
 * Binds the couple house spread layout to two view models. The spreadState of
 * CpHouseSpreadViewModel drives show and hide animations on the root view. A click on the root
 * hides it and, 100 ms later, posts an attend notice through CpHouseCommonViewModel. Both view
 * models are fetched lazily from viewModelProvider, so the spread one is created during init when
 * observation begins.
 */
package couple.cphouse.house.spread

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import anim.SpreadAnimator
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.LayoutCpHouseSpreadBinding
import common.architecture.usecase.BaseUseCase
import couple.cphouse.CpHouseCommonViewModel
import app.events2.OnceHolder

class CpHouseSpreadUseCase(
    binding: LayoutCpHouseSpreadBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : BaseUseCase<LayoutCpHouseSpreadBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val spreadViewModel by lazy {
        loadSpreadViewModel()
    }

    private val commonViewModel by lazy {
        loadCommonViewModel()
    }

    /**
     * One animator instance handles both showing and hiding binding.root.
     */
    private val spreadAnimator = SpreadAnimator()

    init {
        setupClickListener()
        observeSpreadState()
    }

    private fun hideSpread() {
        spreadAnimator.hide(binding.root)
    }

    private fun setupClickListener() {
        binding.root.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                hideSpread()
                scheduleSpreadUpdate()
            }
        })
    }

    private fun loadCommonViewModel(): CpHouseCommonViewModel {
        return viewModelProvider[CpHouseCommonViewModel::class.java]
    }

    private fun loadSpreadViewModel(): CpHouseSpreadViewModel {
        return viewModelProvider[CpHouseSpreadViewModel::class.java]
    }

    private fun observeSpreadState() {
        spreadViewModel.spreadState.observe(viewLifecycleOwner) { onSpreadStateChanged(it) }
    }

    /**
     * A null holder, or one whose take() returns null, changes nothing; true shows the spread and
     * false hides it.
     */
    private fun onSpreadStateChanged(spreadState: OnceHolder<Boolean>?) {
        spreadState?.take()?.let { show: Boolean ->
            if (show) {
                showSpread()
            } else {
                hideSpread()
            }
        }
    }

    private fun showSpread() {
        spreadAnimator.show(binding.root)
    }

    /**
     * Posts applyCommonSpread on the root view 100 ms after the click, so the hide animation
     * starts first.
     */
    private fun scheduleSpreadUpdate() {
        binding.root.postDelayed(::applyCommonSpread, 100)
    }

    /**
     * Passes true to postAttendNotice on the shared common view model.
     */
    private fun applyCommonSpread() {
        commonViewModel.postAttendNotice(true)
    }
}
