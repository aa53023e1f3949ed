/*
 * Collects (message id, handler) pairs in insertion order for MessageActor.registerHandlers. bind
 * and bindAll return this for chaining, duplicates are kept, and getBindings returns the live
 * list.
 */
package common.ui;

import androidx.core.util.Pair;

import java.util.LinkedList;
import java.util.List;

public class MessageHandlerList {

    private List<Pair<Integer, MessageHandler>> bindings = new LinkedList<>();

    public List<Pair<Integer, MessageHandler>> getBindings() {
        return bindings;
    }

    public MessageHandlerList bind(int messageId, MessageHandler messageHandler) {
        bindings.add(Pair.create(messageId, messageHandler));
        return this;
    }

    public MessageHandlerList bindAll(int[] messageIds, MessageHandler messageHandler) {
        for (int messageId : messageIds) {
            bindings.add(Pair.create(messageId, messageHandler));
        }
        return this;
    }


}
