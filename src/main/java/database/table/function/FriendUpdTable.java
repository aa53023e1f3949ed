/*
 * Stores friend update records, each a user id, an integer type and a text value, in a local
 * SQLite table, using the read and write helpers that DatabaseTable provides. saveInfo writes rows
 * through execReplace, loadAll maps every row back into FriendUpdInfo objects, and deleteByUserId
 * removes rows by user id.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import friend.model.FriendUpdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友更新表
 */

public class FriendUpdTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_friend_upd";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_id", "INTEGER");
        values.put("upd_type", "INTEGER");
        values.put("upd_value", "TEXT");

        execCreateTable(db, values, "user_id");
    }

    public void saveInfo(FriendUpdInfo info) {
        // A null info writes nothing.
        if (info == null) return;

        ContentValues values = new ContentValues();
        values.put("user_id", info.getUserId());
        values.put("upd_type", info.getType());
        values.put("upd_value", info.getValue());
        execReplace(values);
    }

    public List<FriendUpdInfo> loadAll() {
        // Rows come back in cursor order, one FriendUpdInfo per row; an empty table gives an empty
        // list.
        return execQueryFullAll(cursor -> {
            List<FriendUpdInfo> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
                int updType = cursor.getInt(cursor.getColumnIndex("upd_type"));
                String updValue = cursor.getString(cursor.getColumnIndex("upd_value"));
                list.add(new FriendUpdInfo(userId, updType, updValue));
            }
            return list;
        });
    }

    public void deleteByUserId(int userId) {
        // A user id of 0 deletes nothing. Any other value, negative ones included, is joined
        // straight into the where clause.
        if (userId == 0) return;

        execDelete("user_id = " + userId, null);
    }

}
