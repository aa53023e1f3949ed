package common.ui;

import android.os.Message;

/**
 * Callback registered per message id with a MessageActor; it receives the android.os.Message.
 */
public interface MessageHandler extends ResultCallback<Message> {
}
