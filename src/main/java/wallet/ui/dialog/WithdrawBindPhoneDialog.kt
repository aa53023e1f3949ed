/*
 * Shows a full-screen prompt asking the user to bind a phone before withdrawing. The user cannot
 * cancel it, so only its two buttons close it. The bind button opens the verify-code screen in its
 * bind-phone mode and then dismisses the dialog. The close button only dismisses it.
 */
package wallet.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.velmeria.pengpeng.databinding.LayoutWithdrawBindPhoneDialogBinding

import common.widget.dialog.YWDialogFragment

import login.RequestVerifyCodeUI

class WithdrawBindPhoneDialog : YWDialogFragment() {

    companion object {
        fun create(): WithdrawBindPhoneDialog {
            return WithdrawBindPhoneDialog()
        }
    }

    private var viewBinding: LayoutWithdrawBindPhoneDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = LayoutWithdrawBindPhoneDialogBinding.inflate(inflater, container, false)
        // The empty View is returned only if the binding is null.
        return viewBinding?.root ?: View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent background and a match-parent window let the inflated layout cover the
        // whole screen.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Back presses and outside touches are ignored, so the buttons are the only way out.
        isCancelable = false

        viewBinding?.btnBind?.setOnClickListener {
            // The screen is launched with the fragment's context before the dismiss is requested.
            RequestVerifyCodeUI.startActivityForBindPhone(context)
            dismissAllowingStateLoss()
        }

        viewBinding?.btnClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
