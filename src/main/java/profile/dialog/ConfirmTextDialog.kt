/*
 * A one-button dialog that shows text passed in its arguments and closes when confirm is tapped.
 * newInstance stores the text, onCreate reads it back, onCreateView inflates the binding and
 * onViewCreated fills it and wires the button. Sizing and centring happen in onStart, when the
 * dialog window exists.
 */
package profile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogConfirmTextBinding
import common.ui.AbsMessageDialog

class ConfirmTextDialog : AbsMessageDialog() {

    private var content: String? = null

    private var _binding: DialogConfirmTextBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private fun setDialogStyle() {
        isCancelable = true

        dialog?.let {
            it.setCanceledOnTouchOutside(true)

            // 设置dialog宽度占满屏幕并居中
            val window = it.window
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
        }
    }

    override val TAG: String = "ConfirmTextDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from arguments rather than a field set by the caller keeps the text when the
        // fragment is re-created.
        content = arguments?.getString(EXTRA_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogConfirmTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmTv.setOnSingleClickListener({
            // Allowing state loss avoids an exception if the tap arrives after state was saved.
            dismissAllowingStateLoss()
        })

        // A missing argument shows empty text.
        binding.contentTv.text = content ?: ""
    }

    companion object {
        private const val EXTRA_CONTENT = "extra_content"

        fun newInstance(content: String): ConfirmTextDialog {
            val dialog = ConfirmTextDialog()
            dialog.arguments = Bundle().apply {
                putString(EXTRA_CONTENT, content)
            }
            return dialog
        }
    }
}
