/*
 * Shows a full-screen notice that the user cannot cancel, with no input data. Its single button
 * only dismisses it. The window is made transparent and match-parent so the layout covers the
 * screen, and back or outside touches are ignored.
 */
package wallet.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.velmeria.pengpeng.databinding.LayoutWithdrawPhoneDiffDialogBinding

import common.widget.dialog.YWDialogFragment

class WithdrawPhoneDiffDialog : YWDialogFragment() {

    companion object {
        private const val KEY_AMOUNT = "key_data"

        fun create(): WithdrawPhoneDiffDialog {
            return WithdrawPhoneDiffDialog()
        }
    }

    private var viewBinding: LayoutWithdrawPhoneDiffDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = LayoutWithdrawPhoneDiffDialogBinding.inflate(inflater, container, false)
        return viewBinding?.root ?: View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        isCancelable = false

        // This button is the only way to close the dialog, because isCancelable is false.
        viewBinding?.btnBind?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
