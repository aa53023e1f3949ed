/*
 * Caches the first unread message of media type 11 for user 10003 and tracks whether one is
 * pending. The cache and flag are statics guarded by the class lock. findCachedMessage fills the
 * cache lazily from the database. reloadCachedMessage clears the cache and the urgent time
 * immediately, then recomputes both on a background thread.
 */
package app.chat.message;

import farm.friend.diff.AppDatabase;

import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import database.table.function.MessageTable;

import java.util.List;

import message.model.Message;

public abstract class PendingOfficialMessage {

    private static Message message;
    private static boolean hasMessage;

    /**
     * If no matching message exists, the cache stays null and the next call queries the database
     * again.
     */
    public static synchronized Message findCachedMessage() {
        if (message == null) {
            for (Message temp : DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).getUnreadMessagesByUser(10003)) {
                if (temp.getMediaType() == 11) {
                    message = temp;
                    break;
                }
            }
        }
        return message;
    }

    public static boolean hasPendingMessage() {
        // A stored urgent time above zero also counts as pending, even when the flag is false.
        return hasMessage || UserSettings.getUrgentMessageTime() > 0;
    }

    public static void deleteOfficialMessage(Message message) {
        // Other media types are ignored. A type 11 message is saved, its leave time is stored as
        // the urgent time, and the app is notified through MessageProxy.
        if (message.getMediaType() == 11) {
            DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(message);
            UserSettings.setUrgentMessageTime(message.getLeaveDT());
            hasMessage = true;
            MessageProxy.sendEmptyMessage(40070020);
        }
    }

    public static synchronized void reloadCachedMessage(Message message) {
        PendingOfficialMessage.message = null;
        UserSettings.setUrgentMessageTime(0);
        // The background task runs after this method has released the lock, so it takes the class
        // lock again before writing the flag and cache.
        Dispatcher.runOnCommonThread(() -> {
            // The message's state is set to 4 before the unread list is read again.
            DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).updateStateBySmsId(message.getSmsId(), 4);
            List<Message> unreadMessageList = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).getUnreadMessagesByUser(10003);
            synchronized (PendingOfficialMessage.class) {
                hasMessage = false;
                for (Message temp : unreadMessageList) {
                    if (temp.getMediaType() == 11) {
                        hasMessage = true;
                        PendingOfficialMessage.message = temp;
                        break;
                    }
                }
            }
        });
    }
}
