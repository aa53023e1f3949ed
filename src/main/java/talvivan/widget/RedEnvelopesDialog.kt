/*
 * Shows a frameless, centered dialog over a half-dimmed, transparent background. The withdraw
 * button reports a statistics event, dismisses the dialog, then runs onConfirmListener; the close
 * button only dismisses. The binding exists only between onCreateView and onDestroyView, and
 * reading it outside that span throws.
 */
package talvivan.widget

import analytics2.StatisticsReporter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.RedEnvelopesDialogBinding
import common.widget.dialog.YWDialogFragment

/**
 * 新人专属红包
 */
class RedEnvelopesDialog : YWDialogFragment() {
    // region【控件】
    private var _binding: RedEnvelopesDialogBinding? = null
    private val binding: RedEnvelopesDialogBinding
        get() = _binding ?: throw IllegalArgumentException("Failed requirement.")
    // endregion

    // region【事件】
    var onConfirmListener: (() -> Unit)? = null
    // endregion

    // region【生命周期】
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(2, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // dialog is null when the fragment is not shown as a dialog, and the call is then skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        _binding = RedEnvelopesDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding view references after its view is
        // destroyed.
        _binding = null
    }
    // endregion

    // region【生命周期】
    override fun onStart() {
        super.onStart()
        // Window attributes are applied here, once the dialog window exists; a dimAmount of 0.5
        // darkens the content behind the dialog by half.
        val window = dialog?.window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.dimAmount = 0.5F
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }
    // endregion


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnWithdraw.let {
            it.setOnClickListener {
                // 打点
                StatisticsReporter.report(145)

                // Dismissing with state loss allowed lets the click work even after instance state
                // has been saved; the listener runs after the dismiss request.
                dismissAllowingStateLoss()
                // The listener is optional, so nothing else happens when none is set.
                onConfirmListener?.invoke()
            }
        }
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
