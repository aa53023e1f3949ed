/*
 * Base for couple dialogs. It places a content view supplied by a subclass inside a shared frame
 * that has a close button. It also sizes the window as a centred, 327dp-wide, half-dimmed panel
 * with a transparent background. Android calls onCreate, onCreateView, onViewCreated and onStart
 * in that order, so the frame binding exists before subclasses wire their views. Subclasses must
 * call super.onViewCreated to get the close button and the non-cancelable setting.
 */
package couple.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogCoupleBaseBinding

import common.widget.dialog.YWDialogFragment

abstract class CoupleBaseDialog : YWDialogFragment() {
    private lateinit var viewBinding: DialogCoupleBaseBinding
    /**
     * Called once from onCreateView; a subclass creates its own binding here and returns its root,
     * which is added to the frame's content area.
     */
    abstract fun inflateView(inflater: LayoutInflater): View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogCoupleBaseBinding.inflate(inflater, container, false)
        viewBinding.contentLayout.addView(inflateView(inflater))
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window

        if (window != null) {
            // The transparent background lets the layout's own shape show instead of the default
            // window frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            attributes.width = ViewHelper.dp2px(327F)
            attributes.dimAmount = 0.5F
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps no longer dismiss, so only the close button or a subclass
        // action closes the dialog.
        isCancelable = false
        viewBinding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
