/*
 * Contract for showing loading, progress, confirm and alert dialogs, dismissing them for an
 * activity, and reporting whether an activity is active or visible.
 */
package common.ui;

import android.app.Activity;
import android.content.Context;

import callback.DialogCallback;

public interface DialogHost {

    void showLoading(BaseActivity baseActivity);

    void showProgress(BaseActivity baseActivity, int value, int max);

    void showConfirm(Context context, String message, int buttonMode, boolean enableCancel, int reserved, DialogCallback callback);

    void showAlert(Context context, String message, int buttonMode, DialogCallback callback);

    void dismissDialogs(BaseActivity baseActivity);

    boolean isActive(Activity activity);

    boolean isVisible(Activity activity);

}
