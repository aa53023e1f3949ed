/*
 * DialogFragment subclass that guards showing and dismissing against a host activity that is
 * finishing, destroyed or past saving its state. Showing goes through transactions committed with
 * state loss allowed, with errors swallowed. onStart removes the fragment again if the window
 * token is rejected or the activity is no longer usable. Once the dialog exists, its cancel and
 * dismiss events reach this fragment through weakly held wrappers, and onDismiss then calls an
 * optional external listener.
 */
package common.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

import logging.Logger2;

public class YWDialogFragment extends DialogFragment {

    private static String TAG = "YWDialogFragment";

    /**
     * Stored by the chainable setters below; nothing in this class invokes them, so subclasses or
     * other holders must call them.
     */
    protected DialogCancelCallback onDialogCancelCallback;
    public DialogConfirmCallback onDialogConfirmCallback;
    /**
     * Optional extra hook that onDismiss runs after the base dismissal handling; null means none.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Forwards cancel events to a weakly referenced listener, so the dialog does not keep the
     * fragment reachable; once the listener is collected, events are silently dropped.
     */
    private static class WeakCancelListener implements DialogInterface.OnCancelListener {

        private final WeakReference<DialogInterface.OnCancelListener> listenerRef;

        @Override
        public void onCancel(DialogInterface dialog) {
            DialogInterface.OnCancelListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }

        private WeakCancelListener(DialogInterface.OnCancelListener listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Dismiss counterpart of WeakCancelListener, with the same forward-or-drop rule.
     */
    private static class WeakDismissListener implements DialogInterface.OnDismissListener {

        private final WeakReference<DialogInterface.OnDismissListener> listenerRef;

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogInterface.OnDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }

        private WeakDismissListener(DialogInterface.OnDismissListener listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated so the dialog exists. Stored cancel and dismiss
        // Messages are cleared, and the fragment, which implements both listener interfaces, is
        // wired in through the weak wrappers.
        getDialog().setCancelMessage(null);
        getDialog().setDismissMessage(null);
        getDialog().setOnCancelListener(new WeakCancelListener(this));
        getDialog().setOnDismissListener(new WeakDismissListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(TAG, getClass().getName() + ".onDestroy()");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, getClass().getName() + ".onResume()");
    }

    @Override
    public void onStart() {

        // super.onStart shows the dialog window; a rejected window token removes the fragment
        // without a state check and skips the activity test below.
        try {

            super.onStart();

        } catch (WindowManager.BadTokenException e) {

            this.dismissAllowingStateLoss();

            return;
        }

        // A missing, finishing or destroyed host also removes the fragment; only the else branch
        // acts.
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

        } else {
            this.dismissAllowingStateLoss();
        }
    }

    @NonNull
    public YWDialogFragment setOnDialogCancelCallback(DialogCancelCallback onDialogCancelCallback) {
        this.onDialogCancelCallback = onDialogCancelCallback;
        return this;
    }

    @NonNull
    public YWDialogFragment setOnDialogConfirmCallback(DialogConfirmCallback onDialogConfirmCallback) {
        this.onDialogConfirmCallback = onDialogConfirmCallback;
        return this;
    }

    public YWDialogFragment setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Returns silently for a null, finishing or destroyed activity; otherwise adds this fragment
     * through the activity's support FragmentManager.
     */
    public void show(@Nullable FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        showAllowingStateLoss(activity,tag);
    }

    /**
     * Can not perform this action after onSaveInstanceState
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Commits without the saved-state check; any exception is swallowed, leaving the dialog
        // unshown with nothing reported.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager is ignored; otherwise the stock DialogFragment show runs, which keeps the
        // saved-state check.
        if (manager == null) return;
        super.show(manager, tag);
    }

    private void showAllowingStateLoss(FragmentActivity activity, String tag) {
        try {

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();

        } catch (Exception e) {
        }
    }

    public interface DialogCancelCallback {
        void onCancel2();
    }

    public interface DialogConfirmCallback {
        void onConfirm();
    }
}
