/*
 * Shows a delete confirmation alert with cancel and delete buttons, and runs onConfirm only when
 * the delete button is pressed. A null activity shows nothing. The dialog is shown under the tag
 * "soul_test_delete_confirm".
 */
package profile.label

import app.context.AppContext
import androidx.fragment.app.FragmentActivity
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWAlertDialog

/**
 * 删除确认弹窗。
 */
object DeleteConfirmDialog {
    fun showDeleteConfirm(
        activity: FragmentActivity?,
        onConfirm: () -> Unit,
    ) {
        if (activity == null) return
        YWAlertDialog.Builder()
            .setTitleRes(R.string.common_prompt)
            .setMessageText(AppContext.getString2(R.string.vst_string_profile_mbti_delete_confirm))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_default_delete) { _, _ -> onConfirm.invoke() }
            .create(false)
            .show(activity, "soul_test_delete_confirm")
    }
}
