/*
 * Full-screen, centered dialog that shows the random-match rules and closes through its close
 * icon. Its window settings are applied in onStart, and showDialog adds it to the activity under
 * the tag "RandomMatchGuideDialog".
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
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRandomMatchRuleBinding
import common.widget.YWAnimationDialogFragment

/**
 * 随机匹配规则
 */
class RandomMatchRuleDialog : YWAnimationDialogFragment() {
    private var viewBinding: DialogRandomMatchRuleBinding? = null

    override val windowAnimationStyle: Int = R.style.DimDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRandomMatchRuleBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }


    override fun onStart() {
        super.onStart()
        // Back and outside taps cannot close the dialog, and the transparent window background
        // lets the layout draw its own backdrop across the whole screen.
        dialog?.also { dialog ->
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.also { dialogWindow ->
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = dialogWindow.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.CENTER

                dialogWindow.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.also {
            it.ivClose.setOnClickListener {
                // Uses plain dismiss, unlike the question dialog, which uses
                // dismissAllowingStateLoss.
                dismiss()
            }
        }

    }


    companion object {
        @JvmStatic
        fun showDialog(act: FragmentActivity) {
            val dialog = RandomMatchRuleDialog()
            // The tag differs from the class name, so any lookup with findFragmentByTag has to use
            // "RandomMatchGuideDialog".
            dialog.show(act, "RandomMatchGuideDialog")
        }
    }
}
