/*
 * Holds official chat menus keyed by menu type, backed by a database table and refreshed from a
 * network config API. refresh clears memory and reloads from the database; when that is empty, or
 * a forced refresh asks for it, menus are requested on an HTTP thread. A result replaces both the
 * in-memory map and the database rows. A static lock guards changes to the map, and bind does
 * nothing, so refresh is the only way data arrives.
 */
package app.config;

import api.web.OfficialConfigApi;
import api.web.ValueHolder;

import app.configtable.ListItemDescriptor;
import app.configtable.ListResultCallback;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.OMMapSync;

import common.configtable.model.OfficialChatMenu;

import database.DbConfig;
import database.table.config.TokenTable;

import java.util.List;

public class OfficialChatMenuTable extends ListItemDescriptor {
    /**
     * Static, so all instances share one lock.
     */
    private static Object lock;
    private OMMapSync menus;

    static {
        lock = new Object();
    }

    public OfficialChatMenuTable() {
        menus = new OMMapSync();
    }

    /**
     * A null or empty list is ignored, keeping the current menus and rows. Otherwise the map is
     * rebuilt under the lock, with a later menu of the same type replacing an earlier one, then
     * the database table is cleared and rewritten outside the lock.
     */
    private void saveMenus(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (lock) {
            menus.clear();
            for (OfficialChatMenu officialChatMenu : (List<OfficialChatMenu>) list) {
                menus.put(officialChatMenu.getType(), officialChatMenu);
            }
        }
        DatabaseManager.getDataTable(DbConfig.class, database.table.config.OfficialChatMenuTable.class)
                .clearMenus();
        DatabaseManager.getDataTable(DbConfig.class, database.table.config.OfficialChatMenuTable.class)
                .replaceMenus(list);
    }

    /**
     * Same steps as saveMenus; used as the callback of a forced refresh.
     */
    private void cacheMenus(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (lock) {
            menus.clear();
            for (OfficialChatMenu officialChatMenu : (List<OfficialChatMenu>) list) {
                menus.put(officialChatMenu.getType(), officialChatMenu);
            }
        }
        DatabaseManager.getDataTable(DbConfig.class, database.table.config.OfficialChatMenuTable.class)
                .clearMenus();
        DatabaseManager.getDataTable(DbConfig.class, database.table.config.OfficialChatMenuTable.class)
                .replaceMenus(list);
    }

    private void fetchMenus() {
        requestMenus(list -> saveMenus(list));
    }

    // 从数据库加载，为空时从网络获取；返回是否发起了网络请求
    private boolean loadFromDatabase() {
        OMMapSync loaded;
        // The field is reassigned rather than cleared, so a map returned earlier by getMenus no
        // longer reflects this table; a null from the database becomes an empty map.
        synchronized (lock) {
            loaded = DatabaseManager.getDataTable(DbConfig.class, database.table.config.OfficialChatMenuTable.class)
                    .getMenus();
            menus = loaded != null ? loaded : new OMMapSync();
        }
        if (loaded != null && loaded.size() != 0) {
            return false;
        }
        fetchMenus();
        return true;
    }

    private void requestMenus(final ListResultCallback callback) {
        // The callback and the map and database writes it triggers run on the HTTP thread, not the
        // caller's; no callback when the API returns null or a disabled value.
        Dispatcher.runOnHttpThread(() -> {
            ValueHolder config = OfficialConfigApi.getOfficialChatMenus();
            if (callback != null && config != null && config.isEnabled()) {
                callback.onDataLoaded((List) config.getValue());
            }
        });
    }

    private void clearMenus() {
        synchronized (lock) {
            menus.clear();
        }
    }

    public OMMapSync getMenus() {
        return menus;
    }

    @Override
    public String getTableName() {
        return "t_cfg_official_chat";
    }

    @Override
    public int getType() {
        return menus.size();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    protected void bind(Object entity) {
    }

    /**
     * forceRequest must be a Boolean. True requests the network even when the database had menus, but not
     * when loadFromDatabase already started a fetch, so each call makes at most one request.
     */
    public void refresh(Object forceRequest) {
        clearMenus();
        boolean fetched = loadFromDatabase();
        if (((Boolean) forceRequest).booleanValue() && !fetched) {
            DatabaseManager.getDataTable(DbConfig.class, TokenTable.class).getToken("t_cfg_official_chat");
            requestMenus(list -> cacheMenus(list));
        }
    }
}
