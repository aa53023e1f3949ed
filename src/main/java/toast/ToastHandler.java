/*
 * Wraps another Handler and forwards each message to it, logging exceptions from dispatch instead
 * of letting them propagate.
 */
package toast;

import android.os.Handler;
import android.os.Message;

import logging.Logger2;

public class ToastHandler extends Handler {
    private final Handler delegate;

    public ToastHandler(Handler handler) {
        this.delegate = handler;
    }

    @Override
    public void handleMessage(Message message) {
        delegate.handleMessage(message);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // An Exception from the wrapped handler stops here, so it never reaches the looper.
            delegate.dispatchMessage(msg);
        }catch (Exception e){
            Logger2.error("ToastHandler","Exception: "+e.toString());
        }

    }
}
