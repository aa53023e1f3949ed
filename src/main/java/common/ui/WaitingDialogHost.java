package common.ui;

import callback.DialogCallback;

/**
 * A screen that can show and dismiss the shared waiting dialog and the short prompts that go with
 * it. BaseActionBarActivity implements it; managers that only hold an Activity check for it.
 */
public interface WaitingDialogHost {

    void dismissWaitingDialog();

    /**
     * Shows the network-unavailable toast when there is no connection and the screen is visible.
     *
     * @return true when the toast was shown
     */
    boolean showNetworkUnavailableIfNeed();

    void showToast(int resId);

    void showWaitingDialog(int resId);

    void showWaitingDialog(String text);

    void showFlyWaitingDialog(int resId, int timeout);

    void showWaitingDialog(int resId, int duration);

    void showWaitingDialog(String text, int duration);

    void showWaitingDialog(int resId, int duration, DialogCallback callback);

    void showWaitingDialog(String text, int duration, DialogCallback callback);

    void showWaitingDialog(int resId, int duration, boolean transparentBackground, int progressDrawableId, DialogCallback callback);

    void showWaitingDialog(String text, int duration, boolean transparentBackground, int progressDrawableId, DialogCallback callback);
}
