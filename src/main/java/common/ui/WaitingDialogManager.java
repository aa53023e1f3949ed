package common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import callback.DialogCallback;

import cn.velmeria.lmkit.ui.ActivityHelper;

import common.widget.WaitingDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's one DialogHost: shows the waiting dialog for activities and fragments (App registers
 * it with BaseActivity, BaseActionBarActivity and BaseFragment) and keeps at most one per
 * activity.
 */
public final class WaitingDialogManager implements DialogHost {

    private static final WaitingDialogManager INSTANCE = new WaitingDialogManager();

    private final Map<Activity, Dialog> mDialogs = new WeakHashMap<>();

    private WaitingDialogManager() {
    }

    public static WaitingDialogManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void showLoading(BaseActivity baseActivity) {
        show(baseActivity, new WaitingDialog.Builder(baseActivity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create());
    }

    @Override
    public void showProgress(BaseActivity baseActivity, int value, int max) {
        int percent = max > 0 ? (int) (value * 100L / max) : 0;
        show(baseActivity, new WaitingDialog.Builder(baseActivity)
                .setMessage(percent + "%")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create());
    }

    /**
     * @param duration             ms until the dialog times out and calls back; 0 or less never
     * @param transparentBackground show the spinner without the dialog's own background
     * @param progressDrawableId   drawable for the spinner, 0 for the default one
     */
    @Override
    public void showConfirm(Context context, String message, int duration, boolean transparentBackground, int progressDrawableId, DialogCallback callback) {
        show(context, new WaitingDialog.Builder(context)
                .setMessage(message)
                .setDelay(duration)
                .setListener(callback)
                .setTransparentBg(transparentBackground)
                .setIndeterminateDrawableId(progressDrawableId)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create());
    }

    /**
     * @param duration ms until the dialog times out and calls back; 0 or less never
     */
    @Override
    public void showAlert(Context context, String message, int duration, DialogCallback callback) {
        show(context, new WaitingDialog.Builder(context)
                .setMessage(message)
                .setDelay(duration)
                .setListener(callback)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create());
    }

    @Override
    public void dismissDialogs(BaseActivity baseActivity) {
        Dialog dialog = mDialogs.remove(baseActivity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isActive(Activity activity) {
        return ActivityHelper.isActivityRunning(activity);
    }

    @Override
    public boolean isVisible(Activity activity) {
        if (activity instanceof BaseActionBarActivity) {
            return ((BaseActionBarActivity) activity).isVisible();
        }
        return isActive(activity);
    }

    private void show(Context context, Dialog dialog) {
        if (!(context instanceof Activity)) {
            dialog.show();
            return;
        }
        Activity activity = (Activity) context;
        if (!isActive(activity)) {
            return;
        }
        // One waiting dialog per screen: a new one replaces the one still showing.
        Dialog previous = mDialogs.put(activity, dialog);
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        if (activity instanceof BaseActionBarActivity) {
            // Shown through the screen's handler, which keeps it as the dialog that
            // dismissWaitingDialog closes.
            ((BaseActionBarActivity) activity).getHandler()
                    .obtainMessage(BaseActionBarActivity.MSG_SHOW_DIALOG, dialog).sendToTarget();
        } else {
            dialog.show();
        }
    }
}
