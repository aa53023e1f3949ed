/*
 * Shows one of two full-screen result dialogs, a big win or a free-game summary, chosen by the
 * kind stored in its arguments. newInstance packs the amount, round counts and a start timestamp.
 * onCreateView inflates the matching layout and collects its views, and onStart runs a count-up
 * animation plus particles. Both resume from the time elapsed since that timestamp, so a dialog
 * that is recreated or returns to the foreground continues instead of restarting. A tap on the
 * root or a cancel closes it through one guarded path, which posts the kind and round as a
 * fragment result.
 */
package chatroom.reel.widget

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SlotBigWinDialogBinding
import cn.velmeria.pengpeng.databinding.SlotFreeSummaryDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.widget.dialog.YWDialogFragment
import logging.Logger2

class SlotSettlementDialog : YWDialogFragment() {
    private var presentationViews: PresentationViews? = null
    private var numberAnimator: ValueAnimator? = null
    /**
     * Guards closeFromUser so the result is posted at most once when a tap and a cancel both
     * arrive.
     */
    private var closed = false

    /**
     * Read from arguments on each access; a missing or unknown name throws, so instances must come
     * from newInstance.
     */
    private val kind: Kind
        get() = Kind.valueOf(requireArguments().getString(ARG_KIND)!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return when (kind) {
            Kind.BIG_WIN -> SlotBigWinDialogBinding.inflate(inflater, container, false).also {
                presentationViews = PresentationViews(
                    amountView = it.slotBigWinAmount,
                    backgroundView = it.slotBigWinBackground,
                    particlesView = it.slotBigWinParticles,
                )
            }.root
            Kind.FREE_SUMMARY -> SlotFreeSummaryDialogBinding.inflate(inflater, container, false).also {
                presentationViews = PresentationViews(
                    amountView = it.slotPreviewFreeSummaryAmount,
                    backgroundView = it.slotFreeSummaryBackground,
                    particlesView = it.slotFreeSummaryParticles,
                    roundsView = it.slotPreviewFreeSummaryRounds,
                )
            }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentationViews?.apply {
            amountView.setDigitSize(dimen.dimenResLowerU, dimen.dimenResUpperE)
            // Only the free-summary layout has a rounds view.
            roundsView?.setDigitSize(dimen.dimenResLowerB, dimen.dimenResLowerM)
        }
        view.setOnClickListener { closeFromUser() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = 0.65f }
        }
        // Started from onStart so it runs again on each return to the foreground, positioned by
        // elapsed time.
        startPresentation()
    }

    override fun onStop() {
        stopAnimations()
        super.onStop()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back presses and outside touches take the same path as a tap, so they also post the
        // result.
        closeFromUser()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        stopAnimations()
        presentationViews = null
        super.onDestroyView()
    }

    private fun startPresentation() {
        val views = presentationViews ?: return
        // Clears any previous animator so repeated onStart calls never run two at once.
        stopAnimations()
        val isBigWin = kind == Kind.BIG_WIN
        // The timestamp must use the SystemClock.elapsedRealtime clock; a future timestamp is
        // clamped to 0.
        val currentTimeMillis = (SystemClock.elapsedRealtime() - requireArguments().getLong(ARG_STARTED_AT))
            .coerceAtLeast(0L)
        val amount = requireArguments().getLong(ARG_AMOUNT)
        val rounds = requireArguments().getInt(ARG_ROUNDS)
        numberAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // At the end the exact amount is shown instead of a rounded product. For example,
                // amount 1000 at value 0.5 shows 500, and rounds 10 at 0.33 shows 3 because toInt
                // truncates.
                views.amountView.setNumber(if (value >= 1f) amount else (amount.toDouble() * value).toLong())
                views.roundsView?.setNumber(if (value >= 1f) rounds else (rounds * value).toInt())
            }
            // Seeking after start means 600 ms elapsed resumes at 600 of 1500 ms, and 2000 ms
            // clamps to the end, showing the final numbers at once.
            start()
            // 按弹框创建后已经过的时间续播数字动画
            setCurrentPlayTime(currentTimeMillis.coerceIn(0L, duration))
        }
        // The particles get the same elapsed time, so they stay in step with the numbers.
        views.particlesView.startCelebration(views.backgroundView, views.amountView, currentTimeMillis, isBigWin)
    }

    private fun stopAnimations() {
        numberAnimator?.removeAllUpdateListeners()
        numberAnimator?.cancel()
        numberAnimator = null
        // A safe call, because this also runs from onStop and onDestroyView, when the views may
        // already be cleared.
        presentationViews?.particlesView?.reset()
    }

    private fun closeFromUser() {
        if (closed) return
        closed = true
        Logger2.log("TIGER_SLOT_TAG", "${kind.label}弹框关闭")
        // Captured before dismissing so the result still goes to this manager after the dialog
        // removes itself.
        val fragmentManager = parentFragmentManager
        stopAnimations()
        dismissAllowingStateLoss()
        fragmentManager.setFragmentResult(
            REQUEST_KEY,
            Bundle().apply {
                putString(RESULT_KIND, kind.name)
                // Returns the round passed to newInstance, not the animated rounds count.
                putInt(RESULT_ROUND, requireArguments().getInt(ARG_ROUND))
            },
        )
    }

    /**
     * Holds the views of whichever layout was inflated; roundsView stays null for BIG_WIN.
     */
    private class PresentationViews(
        val amountView: SlotNumberArtView,
        val backgroundView: SlotWinBackgroundView,
        val particlesView: SlotCelebrationView,
        val roundsView: SlotNumberArtView? = null,
    )

    /**
     * The label names the dialog in the close log.
     */
    enum class Kind(val tag: String, val label: String) {
        FREE_SUMMARY("SlotFreeSummaryDialog", "free game结算"),
        BIG_WIN("SlotBigWinDialog", "bigWin"),
    }

    companion object {
        const val REQUEST_KEY = "slot_settlement_closed"
        const val RESULT_KIND = "kind"
        const val RESULT_ROUND = "round"

        private const val ARG_KIND = "kind"
        private const val ARG_AMOUNT = "amount"
        private const val ARG_ROUNDS = "rounds"
        private const val ARG_ROUND = "round"
        private const val ARG_STARTED_AT = "started_at"

        /**
         * Here rounds is the count animated on screen, round is echoed back in the close result,
         * and startedAt must be an elapsedRealtime value.
         */
        fun newInstance(kind: Kind, amount: Long, rounds: Int, round: Int, startedAt: Long): SlotSettlementDialog {
            return SlotSettlementDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_KIND, kind.name)
                    putLong(ARG_AMOUNT, amount)
                    putInt(ARG_ROUNDS, rounds)
                    putInt(ARG_ROUND, round)
                    putLong(ARG_STARTED_AT, startedAt)
                }
            }
        }
    }
}
