/*
 * Shows a family notice in a centered, full-width dialog that the user can close with back, an
 * outside tap or the close icon. The text is read from the fragment arguments in onCreate and
 * written once in onViewCreated. A null or empty text shows a fixed placeholder string, and any
 * other text is run through the emoji parser first.
 */
package family.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogFamilyNoticeBinding
import common.ui.AbsMessageDialog

class FamilyNoticeDialog : AbsMessageDialog() {


    override val TAG: String = "FamilyNoticeDialog"

    private var content: String? = null

    companion object {

        private const val EXTRA_CONTENT = "extra_content"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding may only be read between the two.
     */
    private var _binding: DialogFamilyNoticeBinding? = null
    private val binding: DialogFamilyNoticeBinding get() = _binding!!


    private fun setDialogStyle() {
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        if (window != null) {
            // Full width but only as tall as its content, and centered in the window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If there are no arguments, or no value under this key, content stays null and the
            // placeholder is shown.
            content = getString(EXTRA_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFamilyNoticeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            closeIv.setOnSingleClickListener({
                dismissAllowingStateLoss()
            })

            // Both null and "" count as empty here, so the parser only ever receives text that has
            // at least one character.
            contentTv.text = if (content.isNullOrEmpty()) string(R.string.vst_string_family_notice_empty) else ParseIOSEmoji.getSmallFaceString(content)
        }

    }

}
