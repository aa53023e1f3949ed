/*
 * Sets up the permission prompt in three steps: the view binding is inflated when the view is
 * made, texts and tap handlers are filled in once the view exists, and the binding is dropped when
 * the view is destroyed. Both buttons close the dialog; the settings button opens the permission
 * settings first.
 */
package call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.permission.PermissionSettingsHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogCallPermissionPromptBinding
import common.widget.dialog.YWDialogFragment

/**
 * Shown by CallPermissionHelper when a video call lacks both the microphone and the camera
 * permission: it names the two and offers to open the app's permission settings.
 */
class VideoCallPermissionPromptDialog : YWDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogCallPermissionPromptBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DialogCallPermissionPromptBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.audioPermissionTv.setText(R.string.vst_string_permission_denied_dialog_record)
        b.cameraPermissionTv.setText(R.string.permission_denied_dialog_camera)
        b.cancelTv.setText(R.string.common_cancel)
        b.goToSettingTv.setText(R.string.vst_string_common_go_setting)
        // Dismissing with state loss allowed lets a tap close the dialog even after the host's
        // state was saved, where a plain dismiss would throw.
        b.cancelTv.setOnClickListener { dismissAllowingStateLoss() }
        b.goToSettingTv.setOnClickListener {
            PermissionSettingsHelper.getInstance().openPermissionSettings(activity)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view is destroyed.
        binding = null
    }
}
