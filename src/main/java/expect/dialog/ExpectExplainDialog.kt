/*
 * Shows an explanation with a title, a text and a button that closes the dialog; when AbTestConfig
 * reports isRegion4 or isRegion1, the bottle notice title and text replace the layout's own. The
 * view binding exists only from onCreateView until onDestroyView. onStart makes the window full
 * width with wrapped height and puts equal padding on its left and right.
 */
package expect.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogExpectExplainBinding
import com.torvedor.smallest_width.R.dimen
import common.widget.dialog.YWDialog
import home.manager.AbTestConfig

class ExpectExplainDialog : YWDialog() {
    private var _binding: DialogExpectExplainBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView.
     */
    private val binding: DialogExpectExplainBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogExpectExplainBinding.inflate(inflater, container, false)
        if (AbTestConfig.helper.isRegion4() || AbTestConfig.helper.isRegion1()) {
            _binding?.tvTitle?.setText(R.string.vst_string_bottle_notice_title)
            _binding?.tvExplainShow?.setText(R.string.vst_string_bottle_notice)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be freed while the dialog object lives on.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = dimensPs(dimen.f)
        // Padding is horizontal only, so the full-width window keeps the same margin on both
        // sides.
        dialog?.window?.decorView?.setPadding(padding, 0, padding, 0)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.iKnowText.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
