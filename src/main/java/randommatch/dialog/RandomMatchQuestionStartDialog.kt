/*
 * Bottom-sheet dialog for starting a random-match game: it shows three questions loaded through a
 * view model, joins the game from the submit button when the network is available, and switches
 * between the submit button and a duration label as a shared timer changes. onViewCreated attaches
 * the click listeners and both observers, then asks the view model for questions. The timer
 * observers tied to this fragment are removed in onDestroy. showDialog dismisses any reselect
 * dialog or earlier instance found by tag before it shows a new one.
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
import app.context.AppContext
import app.prefs.UserSettings
import app.randommatch.text.RandomMatchTasks
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRandomMatchQuestionStartBinding
import common.widget.YWAnimationDialogFragment
import couple.cphouse.SafeRunner
import randommatch.countdown.RandomMatchTimer
import randommatch.viewmodel.RandomMatchChatViewModel

/**
 * 随机匹配，开始回答dialog
 */
class RandomMatchQuestionStartDialog : YWAnimationDialogFragment() {
    /**
     * Set in onCreateView and read null-safely by the listeners and observers, which skip their UI
     * updates when it is null.
     */
    private var viewBinding: DialogRandomMatchQuestionStartBinding? = null

    /**
     * Scoped to this fragment by ViewModelProvider(this), so each dialog instance gets its own
     * question list.
     */
    private val mChatViewModel by lazy {
        ViewModelProvider(this)[RandomMatchChatViewModel::class.java]
    }

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRandomMatchQuestionStartBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroy() {
        RandomMatchTimer.timerLiveData.removeObservers(this)
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()
        // Repeated on every start: back and outside taps cannot close the dialog, so it closes
        // through the close icon or after a successful join.
        dialog?.also { dialog ->
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.also { dialogWindow ->
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = dialogWindow.attributes
                // Full width, wrapped height, anchored to the bottom edge, with the content behind
                // dimmed at 0.4.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                lp.dimAmount = 0.4f
                dialogWindow.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the flag each time the view is created, not just on the first showing.
        UserSettings.setRandomMatchFirstShowQuestionDialog(true)

        viewBinding?.also {
            it.ivDialogClose.setOnSingleClickListener({
                dismissAllowingStateLoss()
            })

            it.tvRandomMatchSubmit.setOnSingleClickListener({
                // A true result means the network helper reported no network, so the click stops
                // here without joining.
                if (NetworkHelper.showNetworkUnavailableIfNeed(it.context)) {
                    return@setOnSingleClickListener
                }
                RandomMatchTasks.joinGame {
                    // Only an explicit true closes the dialog; false or null keeps it open so the
                    // user can retry.
                    if (it == true) {
                        dismissAllowingStateLoss()
                    }
                }
            }, 500)
        }

        mChatViewModel.questionList.observe(this){
            it?.also{ list ->
                if(list.isNullOrEmpty()){
                    return@observe
                }

                if(viewBinding == null){
                    return@observe
                }

                // Reads indexes 0, 1 and 2, so these writes expect at least three questions and
                // run inside SafeRunner.runQuietly.
                SafeRunner.runQuietly(this) {
                    viewBinding!!.tvMatchQuestion1.text = list[0].question
                    viewBinding!!.tvMatchQuestion2.text = list[1].question
                    viewBinding!!.tvMatchQuestion3.text = list[2].question
                }
            }
        }

        // The emitted item wraps the timer data in its value field. For the user's own open game,
        // state 1 shows the submit button, state 2 shows the duration label with durationMsg, and
        // any other state leaves visibility unchanged. For any other game the submit button is
        // shown.
        RandomMatchTimer.timerLiveData.observe(this) {
            it.value?.also {
                if (it.isMyOpenGame) {
                    when (it.state) {
                        1 -> {
                            viewBinding?.tvRandomMatchSubmit?.visibility = View.VISIBLE
                            viewBinding?.tvRandomMatchDurationSubmit?.visibility = View.GONE
                        }
                        2 -> {
                            viewBinding?.tvRandomMatchSubmit?.visibility = View.GONE
                            viewBinding?.tvRandomMatchDurationSubmit?.visibility = View.VISIBLE
                            viewBinding?.tvRandomMatchDurationSubmit?.text =
                                AppContext.getFormattedString(R.string.vst_string_random_match_question_start2, it.durationMsg)
                        }
                        else -> {

                        }
                    }

                } else {
                    viewBinding?.tvRandomMatchSubmit?.visibility = View.VISIBLE
                    viewBinding?.tvRandomMatchDurationSubmit?.visibility = View.GONE
                }
            }
        }


        // Called after both observers are attached, so the question observer is already in place
        // when the list arrives.
        mChatViewModel.requestQuestions()

    }

    companion object {
        @JvmStatic
        fun showDialog(act: FragmentActivity?) {
            val reselectDialog = act?.supportFragmentManager?.findFragmentByTag("RandomMatchChatReselectDialog")
            if (reselectDialog is RandomMatchChatReselectDialog) {
                reselectDialog.dismissAllowingStateLoss()
            }
            // Dismissing by tag keeps a single copy of this dialog on screen at a time.
            val previousDialog = act?.supportFragmentManager?.findFragmentByTag("RandomMatchQuestionStartDialog")
            if (previousDialog is RandomMatchQuestionStartDialog) {
                previousDialog.dismissAllowingStateLoss()
            }
            val dialog = RandomMatchQuestionStartDialog()
            dialog.show(act, "RandomMatchQuestionStartDialog")
        }
    }
}
