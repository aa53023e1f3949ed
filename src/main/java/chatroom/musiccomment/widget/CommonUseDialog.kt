/*
 * Dialog fragment that shows a caller-supplied title and message with an open-room confirm button
 * and a cancel button. onCreateView inflates the view binding. onViewCreated then sizes the window
 * to wrap its content and calls initViews, which fills in the text and attaches the listeners, so
 * the binding must exist before initViews runs. Both buttons dismiss the dialog with state loss
 * allowed.
 */
package chatroom.musiccomment.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.context.AppContext

import callback.Function0

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftSecondDialogBinding

import common.widget.dialog.YWDialog

class CommonUseDialog(
    var title: String = "",
    var content: String = "",
    var onOkClick: Function0 = Function0 { }
) :
    YWDialog() {

    private var _binding: NftSecondDialogBinding? = null
    // Throws IllegalArgumentException if read before onCreateView has set the backing field.
    private val binding: NftSecondDialogBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }

    fun initViews() {

        binding.buttonDialogTitle.text = title
        binding.tvContent.text = content

        binding.dialogPositiveButton.text =
            AppContext.getString(R.string.vst_string_music_comment_open_room)
        binding.dialogNegativeButton.text =
            AppContext.getString(R.string.common_cancel)
        binding.dialogNegativeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.dialogPositiveButton.setOnClickListener {
            // The callback runs before dismissal, while the dialog is still showing.
            onOkClick.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = NftSecondDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
    }

}
