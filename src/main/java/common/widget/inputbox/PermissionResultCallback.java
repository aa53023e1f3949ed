/*
 * Receives the result of the microphone permission request made when the record button is pressed.
 * A rejection shows a rationale dialog on the top activity, and the dialog's button callback does
 * nothing.
 */
package common.widget.inputbox;

import app.context.AppContext;
import app.permission.PermissionCallback;
import app.permission.PermissionSettingsHelper;

import cn.velmeria.pengpeng.R;

class PermissionResultCallback implements PermissionCallback {
    final ChatInputNewBox owner;

    PermissionResultCallback(ChatInputNewBox box) {
        owner = box;
    }

    /**
     * Acceptance starts no recording; the user has to press the button again.
     */
    @Override
    public void onAccept(String permission) {
    }

    @Override
    public void onReject(String permission) {
        PermissionSettingsHelper.getInstance().showPermissionRationale(AppContext.getTopActivity(),
                R.string.vst_string_permission_denied_dialog_record,
                (view, isConfirmed) -> {
                });
    }

    @Override
    public void onNeutral(String permission) {
    }
}
