/*
 * A two-button confirmation dialog. onViewCreated sizes the window to its content and then fills
 * the views from the constructor properties title, content and onOkClick. Cancel only dismisses
 * the dialog. OK runs onOkClick first and then dismisses. The properties are read once when the
 * views are set up, so changing them after that has no effect on the shown dialog.
 */
package nft.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftSecondDialogBinding
import common.widget.dialog.YWDialog

/**
 * 功能描述: nft，二次确认弹框<br/>
 */
class NftSecondDialog(
    var title: String = "",
    var content: String = "",
    var onOkClick: () -> Unit = {}
) : YWDialog() {

    private var _binding: NftSecondDialogBinding? = null
    private val binding: NftSecondDialogBinding
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NftSecondDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window wraps its content instead of using the width and height from the style.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
    }

    fun initViews() {
        binding.run {
            buttonDialogTitle.text = title
            tvContent.text = content
            // The button labels come from string resources each time the views are set up.
            dialogPositiveButton.text = AppContext.getString(R.string.vst_string_common_ok)
            dialogNegativeButton.text = AppContext.getString(R.string.common_cancel)
            dialogNegativeButton.setOnClickListener { dismissAllowingStateLoss() }
            dialogPositiveButton.setOnClickListener {
                // The callback runs before the dismiss, while the dialog is still attached.
                onOkClick()
                dismissAllowingStateLoss()
            }
        }
    }
}
