/*
 * Shows a full-screen, centered guide dialog that neither back press nor outside taps can close.
 * The only way out is the done button, which starts a random match when the manager reports an
 * idle status and then dismisses the dialog.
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
import androidx.fragment.app.FragmentActivity
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRandomMatchGuideBinding
import common.widget.YWAnimationDialogFragment
import app.randommatch.text.RandomMatchTextManager

@SuppressLint("SetTextI18n")
class RandomMatchGuideDialog : YWAnimationDialogFragment() {

    companion object {
        @JvmStatic
        fun showDialog(ac: FragmentActivity?) {
            // Each call creates and shows a new instance without looking for one already attached
            // under the tag.
            val dialog = RandomMatchGuideDialog()
            dialog.show(ac, "RandomMatchGuideDialog")
        }
    }

    private var viewBinding: DialogRandomMatchGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding =
            DialogRandomMatchGuideBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override val windowAnimationStyle: Int = R.style.DimDialogStyle

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            window?.apply {
                // 背景透明
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = this.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.CENTER
                this.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            flDone.setOnClickListener {
                val manager = RandomMatchTextManager
                // A match is started only from IDLE, so a tap while the status is anything else
                // just closes the guide; the dialog is dismissed in every case.
                if (manager.statusLiveData.value == RandomMatchTextManager.MatchStatus.IDLE) {
                    manager.startMatch()
                }
                dismissAllowingStateLoss()
            }
            // The empty listener makes the full-screen root clickable, so taps outside the done
            // button are consumed by the root and do nothing.
            root.setOnClickListener {}
        }
    }

}
