/*
 * Sends error logs to a settable LogListener, or to android Log.e while none is set.
 */
package logging;

import android.util.Log;

public class DelegatingLogger implements LogListener {

    private LogListener delegate;

    public void setDelegate(LogListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void e(String tag, String msg) {
        // Reads the delegate once, so the null check and the call both use the same value.
        LogListener listener = delegate;
        if (listener != null) {
            listener.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
