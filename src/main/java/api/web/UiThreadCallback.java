/*
 * Wraps a ResultCallback so results reach it on the UI thread: off that thread onCompleted posts
 * through Dispatcher, on it the call runs inline.
 */
package api.web;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.lang.ref.WeakReference;

public class UiThreadCallback implements ResultCallback {

    /**
     * Held weakly, so a collected callback turns delivery into a silent no-op.
     */
    private WeakReference<ResultCallback> callbackRef;

    private boolean forceUiThread = true;

    public UiThreadCallback(ResultCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    private void notifyCallback(HttpResult result) {
        ResultCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onCompleted(result);
        }
    }

    @Override
    public void onCompleted(final HttpResult result) {
        Runnable notifier = () -> notifyCallback(result);
        if (forceUiThread && !Dispatcher.isOnUiThread()) {
            Dispatcher.runOnUiThread(notifier);
        } else {
            notifier.run();
        }
    }
}
