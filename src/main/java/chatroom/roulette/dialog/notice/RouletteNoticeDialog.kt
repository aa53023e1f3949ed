/*
 * Displays a centered two-button notice dialog whose message and button labels are passed through
 * arguments by newInstance and applied in onResume. The host assigns positiveClickAction and
 * negativeClickAction. Each button runs its action, if one is set, and then dismisses the dialog.
 * An observer tied to the view lifecycle also closes the dialog whenever the RouletteViewModel
 * status emits false.
 */
package chatroom.roulette.dialog.notice

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import chatroom.roulette.RouletteViewModel
import cn.velmeria.pengpeng.databinding.DialogRouletteNoticeBinding
import common.architecture.usecase.UseCase
import common.widget.dialog.YWDialogFragment

class RouletteNoticeDialog : YWDialogFragment() {

    companion object {

        private const val EXTRA_CONTENT_TEXT = "EXTRA_CONTENT_TEXT"
        private const val EXTRA_NEGATIVE_BTN_TEXT = "EXTRA_NEGATIVE_BTN_TEXT"
        private const val EXTRA_POSITIVE_BTN_TEXT = "EXTRA_POSITIVE_BTN_TEXT"

        /**
         * The three texts are stored as CharSequence arguments, so they survive fragment
         * recreation, and updateContents reads them back with getCharSequence.
         */
        fun newInstance(
            content: CharSequence,
            negativeBenText: CharSequence,
            positiveBtnText: CharSequence
        ): RouletteNoticeDialog {
            return RouletteNoticeDialog().apply {
                arguments = bundleOf(
                    EXTRA_CONTENT_TEXT to content,
                    EXTRA_NEGATIVE_BTN_TEXT to negativeBenText,
                    EXTRA_POSITIVE_BTN_TEXT to positiveBtnText
                )
            }
        }
    }

    private var _binding: DialogRouletteNoticeBinding? = null
    private val binding: DialogRouletteNoticeBinding
        get() = requireNotNull(_binding)

    /**
     * Scoped to this dialog fragment through ViewModelProvider(this). It is created lazily when
     * onViewCreated starts observing.
     */
    private val rouletteViewModel by lazy { ViewModelProvider(this)[RouletteViewModel::class.java] }
    private val useCases = mutableListOf<UseCase<out ViewBinding>>()

    /**
     * Both callbacks are plain fields, so they are null after recreation until the host assigns
     * them again. A null action means the tap only dismisses.
     */
    var positiveClickAction: (() -> Unit)? = null
    var negativeClickAction: (() -> Unit)? = null

    private fun initDialog() {
        // Outside touches do not close the dialog, so it ends through a button or the status
        // observer.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initWindow() {
        dialog?.window?.apply {
            // A transparent background means only the inflated layout is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(this)
        }
    }

    private fun initWindowLayoutParam(window: Window) {
        // Reassigning the attributes pushes the wrap-content size and centered gravity to the
        // window.
        window.attributes = window.attributes.also { attributes ->
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
        }
    }

    private fun setupClickActions() {
        binding.nagativeBtnText.setOnClickListener {
            // The action runs before dismissal, while the dialog is still attached.
            negativeClickAction?.invoke()
            dismissAllowingStateLoss()
        }
        binding.positiveBtnText.setOnClickListener {
            positiveClickAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun updateContents() {
        // Null arguments or a missing key fall back to empty text, so the views are always given a
        // value.
        val contentText = arguments?.getCharSequence(EXTRA_CONTENT_TEXT) ?: ""
        val negativeBtnText = arguments?.getCharSequence(EXTRA_NEGATIVE_BTN_TEXT) ?: ""
        val positiveBtnText = arguments?.getCharSequence(EXTRA_POSITIVE_BTN_TEXT) ?: ""

        binding.noticeContent.text = contentText
        binding.nagativeBtnText.text = negativeBtnText
        binding.positiveBtnText.text = positiveBtnText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Title removal has to be requested before the dialog's content is set, so it is done
        // ahead of inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogRouletteNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here makes the binding getter throw if it is used after the view is
        // gone.
        _binding = null
        useCases.clear()
    }

    override fun onResume() {
        super.onResume()

        // Everything here needs the binding, which exists by onResume. Calling it again on later
        // resumes rewrites the texts and replaces the listeners without stacking them.
        initWindow()
        updateContents()
        setupClickActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDialog()

        // The observer stops at onDestroyView because it uses viewLifecycleOwner. A false value
        // that is already present closes the dialog immediately.
        rouletteViewModel.statusLiveData.observe(viewLifecycleOwner) { canRouletteGame ->
            if (!canRouletteGame) dismissAllowingStateLoss()
        }
    }
}
