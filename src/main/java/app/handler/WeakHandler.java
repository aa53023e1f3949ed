/*
 * Android Handler that forwards each message to a MessageListener held through a weak reference,
 * so the handler never keeps the listener alive; messages that arrive after the listener has been
 * collected are dropped.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private WeakReference listenerRef;

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = (MessageListener)listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }

}
