/*
 * Shows a bottom-anchored dialog that cannot be cancelled, where the user can leave random
 * matching, start another match, or pick the target gender. The companion entry point passes the
 * showExit flag through the arguments. onViewCreated reads that flag to choose the title and
 * decide whether the close icon is visible, then wires the buttons. It also subscribes to
 * RandomMatchTextManager.infoLD so that updateCntView redraws the match-count label on every
 * change. When the state reports an active channel, both action buttons wait for
 * RandomMatchTextManager.refreshStatus before acting.
 */
package randommatch.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRandomMatchChatReselectBinding
import common.ui.BaseActivity
import common.widget.YWAnimationDialogFragment
import app.randommatch.text.RandomMatchTextManager
import app.randommatch.text.RandomMatchTextState
import randommatch.RandomMatchTextUI
import app.prefs.UserSettings
import app.analytics.UserCardManager

@SuppressLint("SetTextI18n")
class RandomMatchChatReselectDialog : YWAnimationDialogFragment() {

    companion object {
        @JvmStatic
        fun showDialog(ac: FragmentActivity?, showExit: Boolean) {
            val tag = "RandomMatchChatReselectDialog"
            // Any instance already attached under the same tag is dismissed first, so repeated
            // calls leave one dialog on screen; a null activity makes the lookup null and skips
            // this step.
            val fragment = ac?.supportFragmentManager?.findFragmentByTag(tag)
            fragment?.let {
                if (it is RandomMatchChatReselectDialog) {
                    it.dismissAllowingStateLoss()
                }
            }
            val dialog = RandomMatchChatReselectDialog()
            val bundle = Bundle()
            // The flag travels in the arguments bundle so onViewCreated can read it back,
            // including after the fragment is recreated.
            bundle.putBoolean("showExit", showExit)
            dialog.arguments = bundle
            dialog.show(ac, tag)
        }
    }

    /**
     * Set in onCreateView; every later access uses safe calls, so updates made while no view
     * exists are skipped.
     */
    private var viewBinding: DialogRandomMatchChatReselectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding =
            DialogRandomMatchChatReselectBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        // The observer added in onViewCreated uses the fragment as its lifecycle owner, and the
        // fragment outlives its view; removing it here stops updates after the view is gone and
        // keeps a recreated view from stacking a second observer.
        RandomMatchTextManager.infoLD.removeObservers(this)
        super.onDestroyView()
    }

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimation

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            val width: Int = WindowManager.LayoutParams.MATCH_PARENT
            // Back press and outside taps cannot close the dialog; it leaves only through its
            // buttons or the close icon.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            window?.apply {
                // 背景透明
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = this.attributes
                params.width = width
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                params.dimAmount = 0.4f
                this.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var showExit = true
        val bundle = arguments
        if (bundle != null) {
            // A missing bundle and a missing key both fall back to true, the same default as
            // above.
            showExit = bundle.getBoolean("showExit", true)
        }
        viewBinding?.apply {
            ivDialogClose.isVisible = showExit
            // Example: with showExit true and timeoutCount 1, title3 is picked when the master
            // card's genderType is 1 and title4 otherwise; any other timeoutCount picks the plain
            // title; showExit false always picks title2.
            val title = if (showExit) {
                if (RandomMatchTextState.instance.timeoutCount == 1) {
                    if (UserCardManager.getMasterCard().genderType == 1) {
                        R.string.vst_string_random_match_chat_reselect_title3
                    } else {
                        R.string.vst_string_random_match_chat_reselect_title4
                    }
                } else {
                    R.string.vst_string_random_match_chat_reselect_title
                }
            } else {
                R.string.vst_string_random_match_chat_reselect_title2
            }
            tvTitle.setText(title)

            ivDialogClose.setOnSingleClickListener({
                dismissAllowingStateLoss()
            })

            tvRandomMatchExit.setOnSingleClickListener({
                // Outside a channel the dialog closes and leaves at once; inside one, the status
                // is refreshed first and leaving happens only if the refresh succeeds.
                if (RandomMatchTextState.instance.isInChannel()) {
                    // With no network the helper shows its notice and the tap is ignored, so the
                    // dialog stays open.
                    if (NetworkHelper.showNetworkUnavailableIfNeed(it.context)) {
                        return@setOnSingleClickListener
                    }
                    // The waiting dialog goes on whichever activity is on top, and the callback
                    // hides it through the same reference.
                    val ac = AppContext.getTopActivity()
                    if (ac is BaseActivity) {
                        ac.showWaitingDialog(R.string.loading)
                    }
                    RandomMatchTextManager.refreshStatus { result ->
                        if (ac is BaseActivity) {
                            ac.dismissWaitingDialog()
                        }
                        // The dialog closes whether or not the refresh succeeded, so a failed
                        // refresh closes it with nothing launched.
                        dismissAllowingStateLoss()
                        if (result.success) {
                            MessageProxy.sendEmptyMessage(40900014)
                            RandomMatchTextUI.launchWithExit(it.context, 1)
                        }
                    }
                } else {
                    dismissAllowingStateLoss()
                    MessageProxy.sendEmptyMessage(40900014)
                    RandomMatchTextUI.launchWithExit(it.context, 1)
                }
            })

            // Same flow as the exit button, except that success launches auto matching, and in the
            // channel case the dialog is dismissed after the launch rather than before.
            tvRandomMatchRematchParent.setOnSingleClickListener({
                if (RandomMatchTextState.instance.isInChannel()) {
                    if (NetworkHelper.showNetworkUnavailableIfNeed(it.context)) {
                        return@setOnSingleClickListener
                    }
                    val ac = AppContext.getTopActivity()
                    if (ac is BaseActivity) {
                        ac.showWaitingDialog(R.string.loading)
                    }
                    RandomMatchTextManager.refreshStatus { result ->
                        if (ac is BaseActivity) {
                            ac.dismissWaitingDialog()
                        }
                        if (result.success) {
                            MessageProxy.sendEmptyMessage(40900014)
                            RandomMatchTextUI.launchAutoMatch(it.context, true)
                        }
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                    RandomMatchTextUI.launchAutoMatch(it.context, true)
                    MessageProxy.sendEmptyMessage(40900014)
                }
            })

            tvSelectMan.setOnClickListener {
                // The choice is written both to the manager and to the saved settings, then the
                // buttons are refreshed so the chosen one becomes disabled.
                RandomMatchTextManager.targetGender = 1
                UserSettings.setRandomMatchSelectSex(1)
                updateSelectView()
            }

            tvSelectWoman.setOnClickListener {
                RandomMatchTextManager.targetGender = 2
                UserSettings.setRandomMatchSelectSex(2)
                updateSelectView()
            }
            // Both views are drawn once from current values before the observer below starts
            // delivering changes.
            updateCntView()
            updateSelectView()
        }

        RandomMatchTextManager.apply {
            infoLD.observe(this@RandomMatchChatReselectDialog) {
                updateCntView()
            }
            requestMatchByGender()
        }
    }

    /**
     * Visibility follows RandomMatchTextManager.gender, not targetGender, and is set before the
     * null check, so it updates even before any info arrives; with null info the text is left
     * unchanged.
     */
    private fun updateCntView() {
        viewBinding?.run {
            tvRandomMatchReMatchCnt.isVisible =
                RandomMatchTextManager.gender == 1
        }
        val info = RandomMatchTextManager.infoLD.value ?: return
        // Example: timeoutCount 1 with freeMatchCount 0 shows a free count of 1; with any other
        // timeoutCount the same info shows the coin price and icon, while freeMatchCount 3 would
        // show 3 with no icon.
        if (RandomMatchTextState.instance.timeoutCount == 1) {
            viewBinding?.tvRandomMatchReMatchCnt?.text =
                AppContext.getFormattedString(
                    R.string.vst_string_random_match_chat_today_free_cnt,
                    info.freeMatchCount + 1
                )
            // Zeros clear any coin icon left by an earlier pass through the coin branch, since the
            // label is redrawn on every info change.
            viewBinding?.tvRandomMatchReMatchCnt?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        } else {
            if (info.freeMatchCount > 0) {
                viewBinding?.tvRandomMatchReMatchCnt?.text =
                    AppContext.getFormattedString(
                        R.string.vst_string_random_match_chat_today_free_cnt,
                        info.freeMatchCount
                    )
                viewBinding?.tvRandomMatchReMatchCnt?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                viewBinding?.tvRandomMatchReMatchCnt?.text = info.matchCoin.toString() + "/次"
                viewBinding?.tvRandomMatchReMatchCnt?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_coin_36,
                    0,
                    0,
                    0
                )
            }
        }

    }

    private fun updateSelectView() {
        val gender = RandomMatchTextManager.targetGender
        // Only 1 disables the man button; any other value, including 2 or an unset default,
        // disables the woman button instead, so exactly one of the two is always enabled.
        if (gender == 1) {
            viewBinding?.tvSelectMan?.isEnabled = false
            viewBinding?.tvSelectWoman?.isEnabled = true
        } else {
            viewBinding?.tvSelectMan?.isEnabled = true
            viewBinding?.tvSelectWoman?.isEnabled = false
        }
    }
}
