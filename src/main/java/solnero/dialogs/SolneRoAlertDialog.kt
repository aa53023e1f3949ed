/*
 * Shows a two-button confirmation dialog whose layout comes from a view binding created in
 * onCreateView, so the binding field can only be used from onViewCreated onward. Each button first
 * dismisses the dialog and then notifies the matching cancel or confirm callback, if one is set.
 */
package solnero.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogSolneRoAlertBinding
import common.widget.dialog.YWDialogFragment

/**
 * 打地鼠提示对话框
 */
class SolneRoAlertDialog : YWDialogFragment() {

    private lateinit var binding: DialogSolneRoAlertBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSolneRoAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnSingleClickListener({
            // Allowing state loss lets the dismissal go through even after the host activity has
            // saved its state.
            dismissAllowingStateLoss()
            onDialogCancelCallback?.onCancel2()
        })
        binding.btnOk.setOnSingleClickListener({
            dismissAllowingStateLoss()
            onDialogConfirmCallback?.onConfirm()
        })
    }

}
