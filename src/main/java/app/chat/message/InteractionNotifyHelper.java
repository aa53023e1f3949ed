/*
 * Static helpers over the InteractionNotifyTable in the DbCommon database. Saving and deleting the
 * current user's rows are queued on the single DB thread, while clearing every row and turning off
 * the interaction-notify setting run at once on the caller's thread.
 */
package app.chat.message;

import data.store.InteractionNotifyTable;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import message.model.InteractionNotify;

import app.prefs.NotifySettings;

public abstract class InteractionNotifyHelper {
    public static void saveInteractionNotify(final InteractionNotify message) {
        Dispatcher.runOnDBSingleThread(() -> DatabaseManager.getDataTable(DbCommon.class, InteractionNotifyTable.class).saveNotify(message));
    }

    public static void refreshInteractionNotifies() {
        // This delete is queued on the single DB thread, so it runs in order with queued saves.
        Dispatcher.runOnDBSingleThread(() -> DatabaseManager.getDataTable(DbCommon.class, InteractionNotifyTable.class).deleteByCurrentUser());
    }

    /**
     * Empty database
     */
    public static void clearInteractionNotifies() {
        // Runs synchronously, outside the DB thread queue, so saves still queued there may land
        // after the clear.
        DatabaseManager.getDataTable(DbCommon.class, InteractionNotifyTable.class).clearAll();
        NotifySettings.setInteractionNotify(false);
    }
}
