/*
 * Displays a final score passed in through fragment arguments and waits for the user to
 * acknowledge it. newInstance stores the score under a bundle key, onCreate reads it back clamped
 * to zero or above, and onViewCreated writes it into the score text once the binding exists.
 * onStart makes the dialog non-cancelable and styles its window. The OK button only notifies the
 * confirm callback and does not dismiss the dialog itself.
 */
package solnero.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogSolneRoGameScoreBinding
import common.widget.dialog.YWDialogFragment
import kotlin.math.max

/**
 * 打地鼠得分对话框
 */
class SolneRoGameScoreDialog : YWDialogFragment() {

    companion object {

        fun newInstance(gameScore: Int): SolneRoGameScoreDialog {
            return SolneRoGameScoreDialog().apply {
                arguments = Bundle().apply {
                    // Fragment arguments are kept when the fragment is recreated, so onCreate can
                    // read the score back each time.
                    putInt("key_data", gameScore)
                }
            }
        }

    }

    private lateinit var binding: DialogSolneRoGameScoreBinding

    private var gameScore: Int = 0

    private fun setGameScore(value: Int) {
        // For example, -5 becomes 0 and 12 stays 12.
        gameScore = max(value, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            setGameScore(getInt("key_data", 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSolneRoGameScoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setViewsInfo() {
        binding.scoreTv.text = gameScore.toString()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            // Gives half-strength dimming behind a centered window with a transparent background.
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewsInfo()
        binding.btnOk.setOnSingleClickListener({
            onDialogConfirmCallback?.onConfirm()
        })
    }

}
