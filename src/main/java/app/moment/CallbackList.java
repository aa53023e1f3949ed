package app.moment;

import cn.velmeria.common.torvedor.base.model.Callback;

import java.lang.ref.WeakReference;

public class CallbackList {
    /**
     * Only weakly held, so once the caller drops the callback it may be collected and later
     * notifications are dropped.
     */
    private WeakReference callbackRef;

    public void notifyCallback(int what, int arg1, Object obj) {
        if (this.callbackRef != null) {
            Callback callback = (Callback) this.callbackRef.get();
            if (callback != null) {
                callback.onCallback(what, arg1, obj);
            }
        }
    }

    public void setCallback(Callback callback) {
        // This replaces any earlier callback; only one is held at a time.
        this.callbackRef = new WeakReference(callback);
    }
}
