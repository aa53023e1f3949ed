/*
 * A non-cancelable coin-shortage dialog with a transparent background that offers either closing
 * or a jump to the coin purchase screen. The companion show is the entry point. onCreate applies
 * the style, onCreateView keeps the binding, and onViewCreated clears the window background and
 * wires the buttons. Because it cannot be cancelled, the exit and buy buttons are the only ways to
 * close it.
 */
package nft.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRouletteLackOfCoinBinding
import common.widget.dialog.YWDialogFragment
import shop.BuyCoinActUI

class NftGoInvestDialog : YWDialogFragment() {

    companion object {
        fun show(context: FragmentActivity) {
            // The tag is the class's canonical name, so the same name can be used to find the
            // dialog in the activity's fragment manager.
            NftGoInvestDialog().show(context, NftGoInvestDialog::class.java.canonicalName)
        }
    }

    private var _binding: DialogRouletteLackOfCoinBinding? = null
    /**
     * Throws while _binding is null, so it can only be used after onCreateView has assigned it.
     */
    private val binding: DialogRouletteLackOfCoinBinding
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogRouletteLackOfCoinBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onStart() {
        // The animation style is applied after super.onStart, once the dialog window exists. Any
        // exception from either call is caught and dropped, and the dialog still shows.
        try {
            super.onStart()
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    private fun initViews() {
        binding.run {
            btnExit.setOnSingleClickListener { dismissAllowingStateLoss() }

            // The purchase screen is started from the root view's context, and then the dialog is
            // dismissed while allowing state loss.
            goToBuyCoinText.setOnSingleClickListener {
                BuyCoinActUI.startActivity(root.context)
                dismissAllowingStateLoss()
            }
        }
        // INVISIBLE hides this text but keeps the space it takes in the layout.
        binding.notJoinStartGameText.visibility = View.INVISIBLE

        // Back presses and outside touches are ignored.
        isCancelable = false
    }
}
