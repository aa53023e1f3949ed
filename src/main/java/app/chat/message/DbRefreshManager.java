/*
 * Lazily created singleton whose markRefreshed queues, on the single DB thread, a refresh(true) of
 * the OfficialChatMenuTable obtained from ConfigTableManager, doing nothing when no such table is
 * returned.
 */
package app.chat.message;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import app.config.OfficialChatMenuTable;
import app.configtable.ConfigTableManager;

public class DbRefreshManager {

    private DbRefreshManager() {
    }

    public static DbRefreshManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder is initialized on the first getInstance call, and class initialization creates
     * the instance exactly once.
     */
    private static abstract class InstanceHolder {
        private static final DbRefreshManager instance = new DbRefreshManager();

        static DbRefreshManager getInstance() {
            return instance;
        }
    }

    public void markRefreshed() {
        Dispatcher.runOnDBSingleThread(() -> {
            OfficialChatMenuTable table = ConfigTableManager.INSTANCE.getTable(OfficialChatMenuTable.class);
            if (table != null) {
                table.refresh(true);
            }
        });
    }
}
