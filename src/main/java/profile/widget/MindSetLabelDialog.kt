/*
 * One-time prompt that invites the user to edit their tags. show25 opens it only while
 * UserSettings says it was never shown, and marks it shown right after the show call, before the
 * user responds. The positive button runs the caller's callback and then closes the dialog. The
 * close icon reports a statistics event and closes it.
 */
package profile.widget

import analytics2.StatisticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MindSetLabelDialogBinding
import common.widget.dialog.YWDialog
import app.prefs.UserSettings

class MindSetLabelDialog(var onOkClick: () -> Unit) : YWDialog() {

    private var _binding: MindSetLabelDialogBinding? = null

    /**
     * Valid only after onCreateView has set the binding; reading it earlier throws
     * IllegalArgumentException.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Failed requirement.")

    companion object {

        fun show25(activity: FragmentActivity, onOkClick: () -> Unit) {
            // Once the flag is set, later calls do nothing, even if the first dialog was closed
            // without choosing to edit.
            if (!UserSettings.isLabelPerfectShowed()) {
                MindSetLabelDialog(onOkClick).show(activity, "MindSetLabelDialog")
                //显示完成后设置已经显示标签提示
                UserSettings.setLabelPerfectShowed()
            }
        }
    }

    fun initViews() {
        binding.apply {
            dialogPositiveButton.text = AppContext.getString(R.string.vst_string_edit_user_tags_go)
            dialogPositiveButton.setOnClickListener {
                onOkClick.invoke()
                dismissAllowingStateLoss()
            }
            ivClose.setOnClickListener {
                StatisticsReporter.report(207)
                dismissAllowingStateLoss()
            }
        }
        // The dialog itself is made non-cancelable, so back presses and outside taps don't close
        // it; the two buttons do.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MindSetLabelDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is sized to its content only once the view exists, and initViews relies on
        // the binding set in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
    }

}
