/*
 * Shows a centered, wrap-content dialog that offers a route to the coin purchase screen and, in
 * one case, a start-without-joining action. newInstance stores two flags in the arguments, and
 * onResume reads them to decide whether the start-without-joining text is shown. The host assigns
 * notJoinStartClickAction. Every button dismisses the dialog. An observer registered in
 * onViewCreated also closes it whenever the RouletteViewModel status emits false.
 */
package chatroom.roulette.dialog.lackofcoin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import chatroom.roulette.RouletteViewModel
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogRouletteLackOfCoinBinding
import common.architecture.usecase.UseCase
import common.widget.dialog.YWDialogFragment
import shop.BuyCoinActUI

class RouletteLackOfCoinDialog : YWDialogFragment() {

    companion object {

        /**
         * Bundle keys for the two flags that newInstance writes and updateContents reads.
         */
        private const val EXTRA_IS_ROOM_OWNER = "EXTRA_IS_ROOM_OWNER"
        private const val EXTRA_IS_INVITE_ROULETTE = "EXTRA_IS_INVITE_ROULETTE"

        /**
         * The flags go into the arguments rather than fields, so they are still there when the
         * fragment is recreated from saved state.
         */
        fun newInstance(
            isRoomOwner: Boolean,
            isInviteRoulette: Boolean
        ): RouletteLackOfCoinDialog {
            return RouletteLackOfCoinDialog().apply {
                arguments = bundleOf(
                    EXTRA_IS_ROOM_OWNER to isRoomOwner,
                    EXTRA_IS_INVITE_ROULETTE to isInviteRoulette
                )
            }
        }
    }

    private var _binding: DialogRouletteLackOfCoinBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: DialogRouletteLackOfCoinBinding
        get() = requireNotNull(_binding)

    /**
     * ViewModelProvider(this) scopes the model to this dialog fragment. It is first created when
     * onViewCreated registers the observer.
     */
    private val rouletteViewModel by lazy { ViewModelProvider(this)[RouletteViewModel::class.java] }
    private val useCases = mutableListOf<UseCase<out ViewBinding>>()

    /**
     * Runs before dismissal when the start-without-joining text is tapped. It is a plain field,
     * not an argument, so a recreated dialog has it null until the host sets it again.
     */
    var notJoinStartClickAction: (() -> Unit)? = null

    private fun initDialog() {
        // Touches outside the dialog no longer dismiss it, so only the buttons or the status
        // observer close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initWindow() {
        dialog?.window?.apply {
            // A transparent window background leaves only the inflated layout visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(this)
        }
    }

    private fun initWindowLayoutParam(window: Window) {
        // The attributes are assigned back to the window because changing the returned object
        // alone does not apply the new size and gravity.
        window.attributes = window.attributes.also { attributes ->
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
        }
    }

    private fun setupClickActions() {
        binding.goToBuyCoinText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Without a view context, nothing happens and the dialog stays open.
                view?.context?.let {
                    BuyCoinActUI.startActivity(it)
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.notJoinStartGameText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                notJoinStartClickAction?.invoke()
                dismissAllowingStateLoss()
            }
        })
        // Exit only dismisses. It runs no host callback.
        binding.btnExit.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun updateContents() {
        // A missing key or null arguments both resolve to false.
        val isRoomOwner = arguments?.getBoolean(EXTRA_IS_ROOM_OWNER) ?: false
        val isInviteRoulette = arguments?.getBoolean(EXTRA_IS_INVITE_ROULETTE) ?: false
        // The text is visible only when both flags are true. For example, owner true and invite
        // false gives GONE.
        binding.notJoinStartGameText.visibility = if (isRoomOwner && isInviteRoulette)
            View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Title removal must be requested before the dialog gets its content, so it happens here,
        // ahead of inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogRouletteLackOfCoinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is released here so that no view references outlive the view.
        _binding = null
        useCases.clear()
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after the view exists, so binding is usable. Repeating this on every
        // resume replaces the listeners rather than adding more.
        initWindow()
        updateContents()
        setupClickActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDialog()

        // Tying the observer to viewLifecycleOwner stops it at onDestroyView. A value of false
        // that is already held dismisses the dialog as soon as observation starts.
        rouletteViewModel.statusLiveData.observe(viewLifecycleOwner) { canRouletteGame ->
            if (!canRouletteGame) dismissAllowingStateLoss()
        }
    }
}
