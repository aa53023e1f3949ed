/*
 * Shows a full-screen, transparent guide dialog that closes on any tap that reaches its root, as
 * well as on the close icon. showDialog creates a new instance and shows it under a fixed tag. The
 * layout is inflated in onCreateView and the click handlers are set in onViewCreated. The window
 * is made transparent and full-screen in onStart, when the dialog window exists.
 */
package couple.cphouse.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogCpHouseDynamicFirstTipsBinding
import common.widget.dialog.YWDialogFragment

/**
 * CP花园-动态-使用指引弹框
 */
class CpHouseDynamicFirstTipsDialog : YWDialogFragment() {

    companion object {
        fun showDialog(activity: FragmentActivity) {
            CpHouseDynamicFirstTipsDialog().show(activity, "CpHouseDynamicFirstTipsDialog")
        }
    }

    /**
     * Assigned in onCreateView and never cleared here.
     */
    private var binding: DialogCpHouseDynamicFirstTipsBinding? = null

    private fun setDialogStyle() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // A full-screen layout lets the root receive taps across the whole screen, and those
            // taps dismiss the dialog.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCpHouseDynamicFirstTipsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // No handler is installed on the content area here, so a tap inside it also dismisses
            // the dialog unless the layout makes an inner view clickable.
            root.setOnSingleClickListener({ dismissAllowingStateLoss() })
            ivDialogClose.setOnSingleClickListener({ dismissAllowingStateLoss() })
        }
    }
}
