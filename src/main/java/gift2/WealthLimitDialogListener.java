/*
 * Handles the wealth-limit dialog's buttons: confirm dismisses it and opens the coin purchase
 * screen from the top activity, or from the application when there is none; cancel does nothing.
 */
package gift2;

import app.context.AppContext;

import dialog.ConfirmDialog;

import shop.BuyCoinActUI;

class WealthLimitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    private final ConfirmDialog dialog;

    WealthLimitDialogListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        BuyCoinActUI.startActivity(AppContext.getTopActivity() == null ?
                AppContext.getApplication() : AppContext.getTopActivity());
    }

    @Override
    public void onCancel() {

    }
}
