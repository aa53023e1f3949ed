/*
 * Shows a full-screen, transparent tips dialog that closes when the close icon or the area around
 * the content panel is tapped, while taps on the panel itself are swallowed. showDialog creates a
 * new instance and shows it under a fixed tag. onCreateView inflates the binding and onViewCreated
 * attaches the click handlers. Window styling waits for onStart, when the dialog window exists.
 */
package couple.cphouse.dynamic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogCpDynamicFirstTipsBinding
import common.widget.dialog.YWDialogFragment

class CpDynamicFirstTipsDialog : YWDialogFragment() {
    companion object {
        fun showDialog(activity: FragmentActivity) {
            CpDynamicFirstTipsDialog().show(activity, "CpDynamicTipsDialog")
        }
    }

    /**
     * Assigned in onCreateView and never cleared here, so onViewCreated always sees the inflated
     * layout.
     */
    private var binding: DialogCpDynamicFirstTipsBinding? = null

    /**
     * Makes the window background transparent and the window full-screen with no dim, so the
     * layout's root fills the screen and acts as the tap-outside area.
     */
    private fun setDialogStyle() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val params = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
                // A dim of 0 leaves the screen behind undarkened, so only the layout itself draws
                // any backdrop.
                dimAmount = 0.0f
            }
            window.attributes = params
            // Reapplies MATCH_PARENT through setLayout after the attributes are assigned, so the
            // window is sized to the full screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCpDynamicFirstTipsBinding.inflate(inflater)
        // The non-null assertion cannot fail, because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivDialogClose.setOnSingleClickListener({ dismissAllowingStateLoss() })
            // The root spans the whole window, so a tap anywhere outside the content panel reaches
            // this handler and dismisses the dialog.
            root.setOnSingleClickListener({ dismissAllowingStateLoss() })
            // 拦截内容区域的点击，避免点击内容时关闭弹框
            rlCPFirstTipsDialog.setOnSingleClickListener({ })
        }
    }
}
