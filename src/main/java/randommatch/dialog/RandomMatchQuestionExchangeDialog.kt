/*
 * Shows a bottom-anchored dialog with three random-match questions that the user can refresh or
 * pick from. The companion's show removes any instance already under the same tag and passes the
 * isFromChat flag in the arguments. onViewCreated reads that flag, wires the clicks, observes the
 * view model's question list to fill the three text views, and asks for the first set. onStart
 * runs later and uses the flag for the dim level. Picking a question sends its text through
 * MessageProxy, with a code chosen by the flag, and closes the dialog.
 */
package randommatch.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRandomMatchQuestionExchangeBinding
import common.widget.YWAnimationDialogFragment
import couple.cphouse.SafeRunner
import randommatch.viewmodel.RandomMatchChatViewModel

/**
 * @Description 速配速配问题交换对话框
 *
 */
class RandomMatchQuestionExchangeDialog : YWAnimationDialogFragment() {

    companion object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity?, isFromChat: Boolean) {
            show(activity, isFromChat)
        }

        /**
         * With a null activity the old-instance lookup is skipped, but a new dialog is still built
         * and passed to the base show with that null.
         */
        fun show(activity: FragmentActivity?, isFromChat: Boolean = false) {
            activity?.let {
                // The tag must equal the one used when showing below, or an earlier instance would
                // not be found and two could stack.
                val dialog = it.supportFragmentManager.findFragmentByTag("RandomMatchQuestionExchangeDialog")
                if (dialog != null && dialog is RandomMatchQuestionExchangeDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            val matchQuestionExchangeDialog = RandomMatchQuestionExchangeDialog()
            val bundle = Bundle()
            bundle.putBoolean("isFromChat", isFromChat)
            matchQuestionExchangeDialog.arguments = bundle
            matchQuestionExchangeDialog.show(activity, "RandomMatchQuestionExchangeDialog")
        }
    }

    /**
     * Stays false until onViewCreated reads the argument. onStart depends on that read having
     * happened first.
     */
    private var isFromChat: Boolean = false
    /**
     * Owned by this fragment, so each dialog instance gets its own question list rather than one
     * shared with the activity.
     */
    private val mChatViewModel: RandomMatchChatViewModel by lazy {
        ViewModelProvider(this)[RandomMatchChatViewModel::class.java]
    }
    private var viewBinding: DialogRandomMatchQuestionExchangeBinding? = null

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRandomMatchQuestionExchangeBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            // Back and outside touches do nothing, so the dialog closes through the close icon,
            // shown only from chat, or through a question pick.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val windowParams = window.attributes
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                windowParams.gravity = Gravity.BOTTOM
                // From chat, the screen behind is dimmed by 40 percent; otherwise it is not
                // dimmed.
                windowParams.dimAmount = if (isFromChat) 0.4f else 0.0f
                window.attributes = windowParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both give false.
        isFromChat = arguments?.getBoolean("isFromChat") == true
        viewBinding?.let { viewBinding ->
            if (isFromChat) {
                viewBinding.ivDialogClose.visibility = View.VISIBLE
                viewBinding.ivDialogClose.setOnSingleClickListener({
                    dismissAllowingStateLoss()
                })
            }
            // A refresh result is not handled here; it arrives through the questionList observer
            // below.
            viewBinding.tvRandomMatchExchange.setOnSingleClickListener({ mChatViewModel.requestQuestions() }, 500)
            viewBinding.tvMatchQuestion1.setOnSingleClickListener({
                selectQuestion(viewBinding.tvMatchQuestion1.text.toString())
            })
            viewBinding.tvMatchQuestion2.setOnSingleClickListener({
                selectQuestion(viewBinding.tvMatchQuestion2.text.toString())
            })
            viewBinding.tvMatchQuestion3.setOnSingleClickListener({
                selectQuestion(viewBinding.tvMatchQuestion3.text.toString())
            })
        }

        // Each text view takes the entry at the same index, so entries past the third are never
        // shown.
        mChatViewModel.questionList.observe(this) { list ->
            if (!list.isNullOrEmpty() && viewBinding != null) {
                SafeRunner.runQuietly(this) {
                    viewBinding!!.apply {
                        tvMatchQuestion1.text = list[0].question
                        tvMatchQuestion2.text = list[1].question
                        tvMatchQuestion3.text = list[2].question
                    }
                }
            }
        }

        // Requested after the observer is attached, so the first result reaches the views.
        mChatViewModel.requestQuestions()
    }

    /**
     * Sends the tapped view's current text, so a tap before any result sends whatever text the
     * layout holds.
     */
    private fun selectQuestion(questionText: String) {
        if (isFromChat) {
            MessageProxy.sendMessage(40720010, questionText)
        } else {
            MessageProxy.sendMessage(40900013, questionText)
        }
        dismissAllowingStateLoss()
    }
}
