/*
 * Keeps a map from trade reason codes to descriptions, backed by a local database table and
 * refreshed from a remote config call. bind takes a Boolean and loads the database rows into
 * memory, fetching remotely if there were none. When the flag is true, it compares the stored
 * token with the config token to decide whether to fetch again. Remote results arrive through
 * Dispatcher.runOnHttpThread and replace both the map and the database rows, and the lock guards
 * each access to the map.
 */
package app.config;

import android.text.TextUtils;
import android.util.SparseArray;

import api.web.OfficialConfigApi;
import api.web.ValueHolder;

import app.context.AppContext;

import app.configtable.ListItemDescriptor;
import app.configtable.ListResultCallback;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.configtable.model.TradeReason;

import config.ConfigManager2;

import database.DbConfig;
import database.table.config.TokenTable;
import database.table.config.TradeReasonDbTable;

import java.util.Iterator;
import java.util.List;

public class TradeReasonTable extends ListItemDescriptor {

    /**
     * The lock is static, so all instances share one lock even though each instance has its own
     * map.
     */
    private static Object lock = new Object();
    private final SparseArray reasons = new SparseArray();
    /**
     * Serves token-driven refreshes. Besides replacing the map and the rows, it records the token,
     * so a later bind with the same config token skips the request. A null or empty list is
     * ignored and the old data stays.
     */
    private void storeReasons(int token, List items) { if (items != null && !items.isEmpty()) {
        synchronized (lock) {
            reasons.clear();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                TradeReason r = (TradeReason) it.next();
                reasons.put(r.getReasonCode(), r.getReasonDescription());
            }
        }
        // The database writes run outside the lock, so a reader may see the new map before the
        // rows are saved.
        DatabaseManager.getDataTable(DbConfig.class, TradeReasonDbTable.class).clear();
        DatabaseManager.getDataTable(DbConfig.class, TradeReasonDbTable.class).saveReasons(items);
        DatabaseManager.getDataTable(DbConfig.class, TokenTable.class).saveToken("t_cfg_trade_reason", token);
    } }
    /**
     * Does the same replacement as storeReasons but saves no token. fetchReasons and refresh use
     * it.
     */
    private void cacheReasons(List items) { if (items != null && !items.isEmpty()) {
        synchronized (lock) {
            reasons.clear();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                TradeReason r = (TradeReason) it.next();
                reasons.put(r.getReasonCode(), r.getReasonDescription());
            }
        }
        DatabaseManager.getDataTable(DbConfig.class, TradeReasonDbTable.class).clear();
        DatabaseManager.getDataTable(DbConfig.class, TradeReasonDbTable.class).saveReasons(items);
    } }
    private void fetchReasons() {
        requestReasons(list -> cacheReasons(list));
    }

    // Returns true when nothing was cached locally and a remote fetch was started.
    private boolean loadLocalReasons() {
        List items = DatabaseManager.getDataTable(DbConfig.class, TradeReasonDbTable.class).queryReasons();
        if (items != null) {
            Object localLock = lock;
            synchronized (localLock) {
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    TradeReason r = (TradeReason) it.next();
                    reasons.put(r.getReasonCode(), r.getReasonDescription());
                }
            }
        }
        // An empty database leaves the map empty after clearCache, which starts a fetch. The fetch
        // runs asynchronously, so the map is still empty when this method returns.
        if (reasons == null || reasons.size() == 0) {
            fetchReasons();
            return true;
        }
        return false;
    }

    private void requestReasons(ListResultCallback callback) {
        Dispatcher.runOnHttpThread(() -> {
            ValueHolder resp = OfficialConfigApi.getTradeReasonConfig();
            if (callback != null && resp != null && resp.isEnabled()) {
                callback.onDataLoaded((List) resp.getValue());
            }
        });
    }

    private void clearCache() {
        synchronized (lock) {
            reasons.clear();
        }
    }

    @Override
    public String getTableName() {
        return "t_cfg_trade_reason";
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            return reasons.size();
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected void bind(Object data) {
        clearCache();
        boolean isEmpty = loadLocalReasons();
        // Suppose the flag is set and local data exists. A stored token of 5 with a config token
        // of 7 starts a request whose result is saved with token 7. A config token of 5 or lower
        // returns without a request.
        if (((Boolean) data).booleanValue() && !isEmpty) {
            int localToken = DatabaseManager.getDataTable(DbConfig.class, TokenTable.class).getToken("t_cfg_trade_reason");
            int remoteToken = ConfigManager2.getInt(ConfigManager2.TRADE_REASON_CONFIG_TOKEN, 0);
            if (remoteToken <= localToken) {
                return;
            }
            requestReasons(list -> storeReasons(remoteToken, list));
        }
    }

    public String getReasonDescription(int reasonCode) {
        String ret;
        synchronized (lock) {
            ret = (String) reasons.get(reasonCode);
        }
        // Unknown codes and empty descriptions fall back to the localized unknown string.
        if (TextUtils.isEmpty(ret)) {
            ret = AppContext.getApplication().getString(R.string.vst_string_unknow);
        }
        return ret;
    }

    public void refresh() {
        fetchReasons();
    }
}
