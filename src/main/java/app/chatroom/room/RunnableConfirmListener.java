/*
 * Confirm-button listener that runs the Runnable it was given when the dialog is confirmed.
 */
package app.chatroom.room;

import android.view.View;

import common.widget.dialog.YWAlertDialog;

class RunnableConfirmListener implements YWAlertDialog.OnDialogClickListener {
    final Runnable act;

    RunnableConfirmListener(Runnable runnable) {
        this.act = runnable;
    }

    @Override
    public void onClick(View v, boolean isChecked) {
        this.act.run();
    }
}
