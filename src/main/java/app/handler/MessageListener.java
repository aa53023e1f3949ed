/*
 * Callback for messages from WeakHandler, which passes each message it receives straight on to
 * handleMessage.
 */
package app.handler;

import android.os.Message;

public interface MessageListener {

    void handleMessage(Message msg);

}
