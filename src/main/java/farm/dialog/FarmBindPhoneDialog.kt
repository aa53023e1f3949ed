/*
 * A dialog with a transparent background that offers to bind a phone number. Close only dismisses
 * it, while bind first opens AccountSafetyUI. The view binding lives from onCreateView to
 * onDestroyView.
 */
package farm.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.pengpeng.databinding.LayoutFarmBindPhoneDialogBinding
import setting.AccountSafetyUI

/**
 * Tells the user that a phone number must be bound before the reward can be taken; "bind" opens
 * the account safety page where the number is bound.
 */
class FarmBindPhoneDialog : FarmBaseDialog() {

    companion object {
        @JvmStatic
        fun create(): FarmBindPhoneDialog = FarmBindPhoneDialog()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared after that so the fragment
     * does not hold destroyed views.
     */
    private var binding: LayoutFarmBindPhoneDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutFarmBindPhoneDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnBind.setOnClickListener {
            // The page opens only while the fragment has a context. The dialog closes either way.
            context?.let { AccountSafetyUI.startActivity(it) }
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart, so the base class has already applied its cancel flag and
        // the window exists. The transparent background lets the layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
