package data.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import common.ui.UserDisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import message.model.InteractionNotify;

import logging.Logger2;

public class InteractionNotifyTable extends DatabaseTable {

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("id_auto_increase", "INTEGER");
        values.put("user_id", "INTEGER");
        values.put("praise_id", "INTEGER");
        values.put("praise_name", "TEXT");
        values.put("praise_time", "INTEGER");
        values.put("is_browse", "TINYINT");
        values.put("notify_type", "TINYINT");
        values.put("other_type", "TINYINT");
        // id_auto_increase is passed as the key column; list order and browse marks rely on it.
        execCreateTable(db, values, "id_auto_increase");
    }

    public boolean saveNotify(InteractionNotify notify) {
        if (notify == null) {
            Logger2.log("saveInteractionNotifyInfo failed, InteractionNotify is null");
            return false;
        }
        // Returns true only when the transaction produced a result; insertNotify always yields
        // true when it completes.
        Boolean result = execTransaction(() -> insertNotify(notify));
        return result != null;
    }

    public void deleteByCurrentUser() {
        String where = "user_id = ?";
        // Only the current master's rows go; other accounts' notifications stay.
        String[] whereArgs = new String[]{String.valueOf(MasterManager.getMasterId())};
        execDelete(where, whereArgs);
    }

    @Override
    public String getTableName() {
        return "t_interaction_notify_info";
    }

    public void clearAll() {
        execTruncateTable();
    }

    public List getNotifyList() {
        String sql = "select * from " + getTableName() + " where user_id" +
                " = " + MasterManager.getMasterId() + " order by id_auto_increase desc";
        return execRawQuery(sql, cursor -> parseNotifyList(cursor));
    }

    public int getNotifyCount() {
        // Counts rows of every user, not only the current master's.
        return execCount();
    }

    /**
     * 获取最新1条消息
     */
    public InteractionNotify getLatestNotify() {
        // Same filter and order as getNotifyList, cut to one row. Returns null when the master has
        // none.
        String sql = String.format(Locale.ENGLISH, "select * from %s where %s = %d order by %s desc limit 1",
                "t_interaction_notify_info", "user_id",
                MasterManager.getMasterId(), "id_auto_increase");

        return execRawQuery(sql, cursor -> parseFirstNotify(cursor));
    }

    /**
     * 获取未读消息数
     */
    public int getUnreadCount() {
        // Unread means is_browse = 0 for the current master only.
        String where = "is_browse = 0 " + " and "
                + "user_id = " + MasterManager.getMasterId();
        return execCount(where);
    }

    /**
     * 更新消息的状态为已读取
     */
    public void markBrowsed(int id) {
        String where = "id_auto_increase = " + id;
        ContentValues values = new ContentValues();
        values.put("is_browse", 1);
        execUpdate(values, where, null);
    }

    /**
     * 更新全部消息状态为已读取
     */
    public void markAllBrowsed() {
        // Marks every notification of the current master as read, including already read ones.
        String where = "user_id = " + MasterManager.getMasterId();
        ContentValues values = new ContentValues();
        values.put("is_browse", 1);
        execUpdate(values, where, null);
    }

    private Boolean insertNotify(InteractionNotify notify) {
        // Rows are always stored under the signed-in master, whatever user the notify object
        // carries.
        int curId = MasterManager.getMasterId();
        ContentValues values = new ContentValues();
        values.put("user_id", curId);
        values.put("praise_id", notify.getPraiseID());
        values.put("praise_name", notify.getPraiseName());
        values.put("praise_time", notify.getPraiseDt());
        // New notifications always start unread.
        values.put("is_browse", 0);
        values.put("notify_type", notify.getNotifyType());
        values.put("other_type", notify.getOtherType());

        // 插入新消息
        execInsert(values);
        // 记录数达到300条时执行清理语句
        int maxCacheCount = 300;
        // Checked after the insert, so the row just added is included in the count. 300 rows of
        // any user trigger the cleanup.
        if (getNotifyCount() >= maxCacheCount) {
            String deleteSql = "delete from " + getTableName() + " where id_auto_increase = " + curId
                    + " in (select id_auto_increase from "
                    + getTableName() + " order by id_auto_increase"
                    + " desc limit " + maxCacheCount + ")";
            execSQL(deleteSql);
        }
        return true;
    }

    private List parseNotifyList(Cursor cursor) {
        List list = new ArrayList<>(0);
        while (cursor.moveToNext()) {
            InteractionNotify notify = parseNotify(cursor);
            list.add(notify);
        }
        return list;
    }

    private InteractionNotify parseFirstNotify(Cursor cursor) {
        // Positions on the first row itself, so it doesn't depend on where the cursor starts.
        if (cursor.moveToFirst()) {
            return parseNotify(cursor);
        }
        return null;
    }

    private InteractionNotify parseNotify(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("id_auto_increase"));
        int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        int praiseId = cursor.getInt(cursor.getColumnIndex("praise_id"));
        String praiseName = cursor.getString(cursor.getColumnIndex("praise_name"));
        int praiseTime = cursor.getInt(cursor.getColumnIndex("praise_time"));
        int isBrowse = cursor.getInt(cursor.getColumnIndex("is_browse"));
        int notifyType = cursor.getInt(cursor.getColumnIndex("notify_type"));
        int otherType = cursor.getInt(cursor.getColumnIndex("other_type"));

        InteractionNotify interactionNotify = new InteractionNotify();
        // Without a stored name, the name comes from the lookup callback instead. It stays unset
        // when the user is null or has card type 2, and is missing until the callback runs.
        if (TextUtils.isEmpty(praiseName)) {
            UserDisplayUtils.queryUserAndHonorByFlag(praiseId, (user, honor) -> {
                if (user == null || user.getCardType() == 2) {
                    return;
                }
                interactionNotify.setPraiseName(user.getUserName());
            }, false);
        } else {
            interactionNotify.setPraiseName(praiseName);
        }
        interactionNotify.setID(id);
        interactionNotify.setUserID(userId);
        interactionNotify.setPraiseID(praiseId);
        // praise_time is read as int, so a stored value above the int range would not round-trip.
        interactionNotify.setPraiseDt(praiseTime);
        interactionNotify.setIsBrowse(isBrowse);
        interactionNotify.setNotifyType(notifyType);
        interactionNotify.setOtherType(otherType);
        return interactionNotify;
    }
}
