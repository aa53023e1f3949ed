/*
 * When run, cancels the wrapped Future with interruption if it is still pending, logs a warning
 * through the billing library logger, and then runs the optional timeout callback.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.zzc;

import java.util.concurrent.Future;

public final class CancelOnTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable timeoutCallback;

    public CancelOnTimeoutTask(Future future, Runnable callback) {
        this.future = future;
        this.timeoutCallback = callback;
    }


    @Override
    public final void run() {
        Future future = this.future;
        // A future that is already done or cancelled is left alone, and the callback is not run.
        if (!future.isDone() && !future.isCancelled()) {
            Runnable callback = this.timeoutCallback;
            future.cancel(true);
            zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
            if (callback != null) {
                callback.run();
            }
        }
    }
}
