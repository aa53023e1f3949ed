/*
 * Confirm-button listener for the game-limit kick dialog: when the dialog is confirmed, sends a
 * kick request for the member id it was built with.
 */
package app.chatroom.room;

import android.view.View;

import app.request.ChatRoomRequest;

import common.widget.dialog.YWAlertDialog;

class KickConfirmListener implements YWAlertDialog.OnDialogClickListener {
    final int memberId;

    KickConfirmListener(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public void onClick(View v, boolean isChecked) {
        ChatRoomRequest.kickOut(this.memberId);
    }
}
