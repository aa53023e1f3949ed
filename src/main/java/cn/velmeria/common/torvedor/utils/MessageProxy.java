package cn.velmeria.common.torvedor.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide message bus. Handlers register for message ids; a message sent with an id is
 * delivered to every handler registered for it at the time, each on its own looper, as an
 * {@link Message} with the given what, arg1, arg2 and obj.
 * <p>
 * Delayed messages wait on the main looper and go to the handlers registered when the delay ends;
 * {@link #removeMessage(int)} drops the ones still waiting.
 */
public final class MessageProxy {

    private static final SparseArray<List<Handler>> sHandlers = new SparseArray<>();

    private static final Handler sDelayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dispatch(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    private MessageProxy() {
    }

    public static void register(int what, Handler handler) {
        register(what, handler, false);
    }

    /**
     * @param unique when true, a handler already registered for the id is not added again
     */
    public static void register(int what, Handler handler, boolean unique) {
        if (handler == null) {
            return;
        }
        synchronized (sHandlers) {
            List<Handler> handlers = sHandlers.get(what);
            if (handlers == null) {
                handlers = new ArrayList<>();
                sHandlers.put(what, handlers);
            }
            if (unique && handlers.contains(handler)) {
                return;
            }
            handlers.add(handler);
        }
    }

    public static void register(int[] whats, Handler handler) {
        register(whats, handler, false);
    }

    public static void register(int[] whats, Handler handler, boolean unique) {
        if (whats == null) {
            return;
        }
        for (int what : whats) {
            register(what, handler, unique);
        }
    }

    /** Removes every registration of this handler for the id. */
    public static void unregister(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (sHandlers) {
            List<Handler> handlers = sHandlers.get(what);
            if (handlers == null) {
                return;
            }
            while (handlers.remove(handler)) {
                // a handler registered more than once is removed every time
            }
            if (handlers.isEmpty()) {
                sHandlers.remove(what);
            }
        }
    }

    public static void unregister(int[] whats, Handler handler) {
        if (whats == null) {
            return;
        }
        for (int what : whats) {
            unregister(what, handler);
        }
    }

    public static void sendEmptyMessage(int what) {
        dispatch(what, 0, 0, null);
    }

    public static boolean sendMessage(int what) {
        return dispatch(what, 0, 0, null);
    }

    public static boolean sendMessage(int what, int arg1) {
        return dispatch(what, arg1, 0, null);
    }

    public static boolean sendMessage(int what, Object obj) {
        return dispatch(what, 0, 0, obj);
    }

    public static boolean sendMessage(int what, int arg1, int arg2) {
        return dispatch(what, arg1, arg2, null);
    }

    public static boolean sendMessage(int what, int arg1, Object obj) {
        return dispatch(what, arg1, 0, obj);
    }

    public static boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        return dispatch(what, arg1, arg2, obj);
    }

    public static void sendEmptyMessageDelay(int what, long delayMillis) {
        sendDelayed(what, 0, 0, null, delayMillis);
    }

    public static void sendMessageDelay(int what, int arg1, long delayMillis) {
        sendDelayed(what, arg1, 0, null, delayMillis);
    }

    public static void sendMessageDelay(int what, Object obj, long delayMillis) {
        sendDelayed(what, 0, 0, obj, delayMillis);
    }

    public static void sendMessageDelay(int what, int arg1, Object obj, long delayMillis) {
        sendDelayed(what, arg1, 0, obj, delayMillis);
    }

    public static void sendMessageDelay(int what, int arg1, int arg2, Object obj, long delayMillis) {
        sendDelayed(what, arg1, arg2, obj, delayMillis);
    }

    /** Drops the delayed messages with this id that have not been delivered yet. */
    public static void removeMessage(int what) {
        sDelayHandler.removeMessages(what);
        for (Handler handler : handlersOf(what)) {
            handler.removeMessages(what);
        }
    }

    private static void sendDelayed(int what, int arg1, int arg2, Object obj, long delayMillis) {
        sDelayHandler.sendMessageDelayed(Message.obtain(sDelayHandler, what, arg1, arg2, obj), Math.max(0L, delayMillis));
    }

    /** @return whether any handler was registered for the id */
    private static boolean dispatch(int what, int arg1, int arg2, Object obj) {
        List<Handler> handlers = handlersOf(what);
        for (Handler handler : handlers) {
            handler.sendMessage(Message.obtain(handler, what, arg1, arg2, obj));
        }
        return !handlers.isEmpty();
    }

    private static List<Handler> handlersOf(int what) {
        synchronized (sHandlers) {
            List<Handler> handlers = sHandlers.get(what);
            return handlers == null ? new ArrayList<>() : new ArrayList<>(handlers);
        }
    }
}
