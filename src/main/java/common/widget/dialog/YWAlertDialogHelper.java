/*
 * Wraps an alert dialog whose positive button stays disabled and shows a seconds countdown before
 * it can be pressed. The helper watches the dialog's view lifecycle: when a view exists, it starts
 * a main-thread message loop that updates the button once per second, and when the view goes away,
 * it removes pending messages. show resets the countdown only when no fragment with the same tag
 * exists, and the owner's ON_DESTROY releases the dialog and the handler.
 */
package common.widget.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.velmeria.pengpeng.R;

public class YWAlertDialogHelper implements LifecycleObserver {

    @Nullable
    private YWAlertDialog dialog;

    private final int buttonTextRes;
    private final int countdownSeconds;

    /**
     * Counts down across view recreation, because only show resets it.
     */
    private int remainingSeconds;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Stops the loop once the dialog is released, being removed or detached.
            if (dialog == null || dialog.isRemoving() || dialog.isDetached()) {
                removeMessages(1);
                return;
            }
            switch (msg.what) {
                case 1:
                    TextView button = (TextView) dialog.findViewById(R.id.dialog_positive_button);
                    if (button == null) {
                        break;
                    }
                    // the shown value is the one before decrementing
                    int seconds = Math.max(remainingSeconds, 0);
                    remainingSeconds--;
                    // With countdownSeconds 3, the button shows 3, 2 and 1 one second apart, and
                    // the fourth message enables it and restores its label.
                    if (seconds == 0) {
                        button.setEnabled(true);
                        button.setText(buttonTextRes);
                        break;
                    }
                    button.setEnabled(false);
                    button.setText(String.valueOf(seconds));
                    sendEmptyMessageDelayed(1, 1000);

                    break;
            }
        }
    };

    public YWAlertDialogHelper(LifecycleOwner ownerLifecycle, @NonNull YWAlertDialog.Builder builder, int countdownSeconds) {
        this(ownerLifecycle, builder, true, countdownSeconds);
    }

    public YWAlertDialogHelper(LifecycleOwner ownerLifecycle, @NonNull YWAlertDialog.Builder builder, boolean cancelable, int countdownSeconds) {
        dialog = builder.create(cancelable);
        // Captures the label now so the button text can be put back once the countdown reaches
        // zero.
        buttonTextRes = builder.getPositiveButtonRes();
        this.countdownSeconds = countdownSeconds;
        ownerLifecycle.getLifecycle().addObserver(this);
        // A non-null view owner means the dialog's view exists and the countdown can run; null
        // means the view was destroyed.
        dialog.getViewLifecycleOwnerLiveData().observe(ownerLifecycle, this::toggleCountdown);
    }

    private void toggleCountdown(LifecycleOwner ownerLifecycle) {
        if (ownerLifecycle != null) {
            handler.sendEmptyMessage(1);
        } else {
            handler.removeMessages(1);
        }
    }

    public void show(FragmentActivity activity, int tag) {
        if (dialog != null) {
            String fragmentTag = "c.w.dialog.YWAlertDialogHelper" + tag;
            // A dialog that is already shown under this tag is left alone, and its countdown is
            // not reset.
            if (activity.getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
                remainingSeconds = countdownSeconds;
                dialog.show(activity, fragmentTag);
                // Runs the add transaction at once instead of leaving it queued.
                activity.getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    /**
     * Drops the dialog and the handler along with any pending tick; after this, show does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (dialog != null) {
            dialog = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }
}
