/*
 * Contract for routing messages by id to registered handlers, throttling an id by a delay,
 * exposing the Handler, and clearing.
 */
package common.ui;

import android.os.Handler;
import android.os.Message;

import androidx.core.util.Pair;

import java.util.List;

public interface MessageActor {

    void registerHandlers(List<Pair<Integer, MessageHandler>> handlerList);
    
    void scheduleMessage(int messageId, int delayMillis);

    void clear();

    Handler getHandler();

    boolean handleMessage(Message message);
}
