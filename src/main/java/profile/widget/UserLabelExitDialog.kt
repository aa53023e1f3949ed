/*
 * Confirmation dialog for leaving tag editing, offering a choice between saving and exiting. It
 * shows the given content with the title view hidden. Its buttons are labeled with save and
 * exit-edit strings. Either button runs its matching callback before the dialog dismisses itself.
 */
package profile.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftSecondDialogBinding
import common.widget.dialog.YWDialog

class UserLabelExitDialog(
    var title: String = "",
    var content: String = "",
    var onCancleClick: () -> Unit,
    var onOkClick: () -> Unit
) : YWDialog() {

    private var _binding: NftSecondDialogBinding? = null

    /**
     * Throws IllegalArgumentException if used before onCreateView has inflated the layout.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Failed requirement.")

    fun initViews() {
        binding.apply {
            buttonDialogTitle.isVisible = false
            tvContent.text = content
            dialogPositiveButton.text = AppContext.getString(R.string.vst_string_new_save)
            dialogNegativeButton.text = AppContext.getString(R.string.vst_string_exit_edit_label)
            // The negative button carries the exit-edit label and calls onCancleClick.
            dialogNegativeButton.setOnClickListener {
                onCancleClick.invoke()
                dismissAllowingStateLoss()
            }
            dialogPositiveButton.setOnClickListener {
                onOkClick.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NftSecondDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is sized to its content after the view exists, and initViews depends on the
        // binding created in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
    }

}
