package app.moment;

import cn.velmeria.common.torvedor.base.model.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The click listeners of a moment text view (moment/widget/MomentLinkTextView, MomentAtTextView):
 * every added callback is kept (strongly: they are made on the spot, a weak reference would drop
 * them at once) and each dispatch goes to all of them in the order they were added.
 */
public class CallbackList {
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    /** Adds a listener; null is ignored. */
    public void add(Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void remove(Callback callback) {
        callbacks.remove(callback);
    }

    public void clear() {
        callbacks.clear();
    }

    /** Calls onCallback(what, arg1, obj) on every listener. */
    public void dispatch(int what, int arg1, Object obj) {
        for (Callback callback : callbacks) {
            callback.onCallback(what, arg1, obj);
        }
    }

    /** Replaces all listeners with this one (null clears them). */
    public void setCallback(Callback callback) {
        callbacks.clear();
        add(callback);
    }

    /** Same as {@link #dispatch}. */
    public void notifyCallback(int what, int arg1, Object obj) {
        dispatch(what, arg1, obj);
    }
}
