package app.chat.message;

import android.util.SparseArray;

import app.request.ChatRequests;
import message.model.ReadMessage;

/**
 * Read times of the chats: the peers' last read times as the server reports them (kept in memory
 * beside ReadMessageTable), and the current user's reads sent to the server. Type 0 is the normal
 * chat, type 1 the random-match chat.
 */
public class ReadMessageCache {

    private static final ReadMessageCache instance = new ReadMessageCache();

    private final SparseArray<ReadMessage> readMessages = new SparseArray<>();

    private ReadMessageCache() {
    }

    public static ReadMessageCache getInstance() {
        return instance;
    }

    /**
     * Records the time up to which userId has read the current user's messages of the type.
     */
    public void updateReadTime(int userId, int type, int lastReadDT) {
        synchronized (readMessages) {
            ReadMessage readMessage = readMessages.get(userId);
            if (readMessage == null) {
                readMessages.put(userId, new ReadMessage(userId, type, lastReadDT));
            } else if (type == 0) {
                readMessage.setLastReadDT(lastReadDT);
            } else {
                readMessage.setRandomLastReadDT(lastReadDT);
            }
        }
    }

    /**
     * Tells the server that the current user has read userId's messages of the type up to now.
     */
    public void markReadTime(int userId, int type) {
        ChatRequests.setReadMessage(userId, type);
    }
}
