package msgui.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogMessageNormalBottomBaseBinding
import common.widget.dialog.YWDialogFragment

/**
 * 消息底部弹窗：复制 / 取消
 *
 * Shown when a link inside a chat message is long-pressed. Copy dismisses the dialog and then
 * hands over to the listener; cancel only dismisses it.
 */
class MessageBottomNormalDialog : YWDialogFragment() {

    fun interface CopyListener {
        fun onCopy()
    }

    private var listener: CopyListener? = null

    fun setListener(listener: CopyListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestWindowFeature must run before any content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogMessageNormalBottomBaseBinding.inflate(inflater, container, false)
        binding.tvCopy.setText(R.string.vst_string_common_copy)
        binding.tvCancel.setText(R.string.vst_string_dialog_cancel)
        binding.tvCopy.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onCopy()
        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // Full width at the bottom of the screen, over a half-dimmed background.
        window.setBackgroundDrawable(ColorDrawable(0))
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.dimAmount = 0.5f
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }
}
