/*
 * A centered confirmation dialog for paying coins to restore a swiped card. The cost comes from
 * ConfigManager2 and appears in the title and on the confirm button. A confirm tap calls
 * confirmListener before dismissing, and the close image just dismisses. The binding exists only
 * between onCreateView and onDestroyView, and onStart restyles the window each time the dialog
 * starts.
 */
package home.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.context.AppContext
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SwipedCardAlertDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.widget.dialog.YWDialogFragment
import config.ConfigManager2
import java.util.Locale

class SwipedCardAlertDialog : YWDialogFragment() {
    private var _binding: SwipedCardAlertDialogBinding? = null
    /**
     * Non-null view of _binding. require throws IllegalArgumentException if it is read before
     * onCreateView or after onDestroyView.
     */
    private val binding: SwipedCardAlertDialogBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }

    var confirmListener: ConfirmListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SwipedCardAlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding on to destroyed views.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // dialog!! assumes the fragment is shown as a dialog and throws otherwise.
        val dialog: Dialog = dialog!!
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val params: WindowManager.LayoutParams = it.attributes
            // Half-strength dim behind the centered window.
            params.dimAmount = 0.5f
            params.gravity = Gravity.CENTER
            it.attributes = params

            // The decor view gets dimenResLowerF padding on the left and right, none on top, and
            // dimenResLowerC at the bottom.
            val dp = dimensPs(dimen.dimenResLowerF)

            it
                .decorView
                .setPadding(dp, 0, dp, dimensPs(dimen.dimenResLowerC))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 5 coins when the config has no value for this key.
        val meetRestoreSwipedCardCost = ConfigManager2.getInt(ConfigManager2.MEET_RESTORE_SWIPED_CARD_COST_COINS, 5)

        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale.
        binding.tvTitle1.text = String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_meet_cost_tip),meetRestoreSwipedCardCost)
        binding.btnConfirm.setOnClickListener {
            // The listener runs before the dismiss. With no listener set, confirm just closes the
            // dialog.
            confirmListener?.onConfirm()
            dismissAllowingStateLoss()
        }
        binding.btnConfirmText.setText(meetRestoreSwipedCardCost.toString())
        binding.closeImg.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
