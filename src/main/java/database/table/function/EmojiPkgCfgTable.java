/*
 * Keeps the emoji package list as a snapshot. savePackages replaces the whole table with the given
 * TransferTask list inside one execTransaction, getAllPackages rebuilds the list ordered by
 * order_id, and updateEnableState changes one package's enable_state. Each TransferTask field is
 * stored in a fixed column, and the save and load code use the same mapping in both directions, so
 * the two must be changed together.
 */
package database.table.function;

import app.emoji2.TransferTask;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包配置表
 *
 */

public class EmojiPkgCfgTable extends DatabaseTable {

    private static final String TABLE_NAME                                          = "t_emoji_pkg_cfg";
    private static final String TABLE_FIELD_PKG_ID                                  = "pkg_id";         // 表情包id
    private static final String TABLE_FIELD_PKG_NAME                                = "pkg_name";       // 表情包名称
    private static final String TABLE_FIELD_ORDER_ID                                = "order_id";       // 表情包顺序
    private static final String TABLE_FIELD_START_TIME                              = "start_dt";       // 时间戳
    private static final String TABLE_FIELD_END_TIME                                = "end_dt";         // 时间戳
    private static final String TABLE_FIELD_ENABLE_STATE                            = "enable_state";   // 状态,本地用到

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_PKG_ID,          "INTEGER");
        values.put(TABLE_FIELD_PKG_NAME,        "TEXT");
        values.put(TABLE_FIELD_ORDER_ID,        "TINYINT");
        values.put(TABLE_FIELD_START_TIME,      "BIGINT");
        values.put(TABLE_FIELD_END_TIME,        "BIGINT");
        values.put(TABLE_FIELD_ENABLE_STATE,    "TINYINT");
        execCreateTable(db, values, TABLE_FIELD_PKG_ID);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public void savePackages(List<TransferTask> packages) {
        // A null or empty list returns early, so a stored list is never emptied this way.
        if (packages == null || packages.isEmpty()) return;
        // Truncation and the inserts are passed to execTransaction together as one unit of work.
        execTransaction(() -> insertPackages(packages));
    }

    private void insertPackages(List<TransferTask> packages) {
        // All existing rows are cleared first, so packages missing from the new list disappear.
        execTruncateTable();
        for (TransferTask pkg : packages) {
            ContentValues values = new ContentValues();
            // The mapping as stored is getTaskId to pkg_id, getName to pkg_name, getOffset to
            // start_dt, getTotalSize to end_dt, getRetries to order_id and getStatus to
            // enable_state.
            values.put(TABLE_FIELD_PKG_ID,          pkg.getTaskId());
            values.put(TABLE_FIELD_PKG_NAME,        pkg.getName());
            values.put(TABLE_FIELD_START_TIME,      pkg.getOffset());
            values.put(TABLE_FIELD_END_TIME,        pkg.getTotalSize());
            values.put(TABLE_FIELD_ORDER_ID,        pkg.getRetries());
            values.put(TABLE_FIELD_ENABLE_STATE,    pkg.getStatus());

            // With CONFLICT_REPLACE, two entries sharing a task id leave only the later one in the
            // table.
            execInsertWithOnConflict(values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<TransferTask> getAllPackages() {
        // Rows come back sorted ascending by order_id, which holds the value written from
        // getRetries.
        return execQuery(null, null, null, null, null, TABLE_FIELD_ORDER_ID, cursor -> {
            List<TransferTask> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int pkgId           = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_PKG_ID));
                String pkgName      = cursor.getString(cursor.getColumnIndex(TABLE_FIELD_PKG_NAME));
                int orderId         = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_ORDER_ID));
                long startTime      = cursor.getLong(cursor.getColumnIndex(TABLE_FIELD_START_TIME));
                long endTime        = cursor.getLong(cursor.getColumnIndex(TABLE_FIELD_END_TIME));
                int enableState     = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_ENABLE_STATE));

                // This reverses the save mapping: order_id returns through setRetries, start_dt
                // and end_dt through setOffset and setTotalSize, and enable_state through
                // setStatus.
                TransferTask taskEmojiPkg = new TransferTask(pkgId, pkgName);
                taskEmojiPkg.setOffset(startTime);
                taskEmojiPkg.setTotalSize(endTime);
                taskEmojiPkg.setRetries(orderId);
                taskEmojiPkg.setStatus(enableState);
                list.add(taskEmojiPkg);
            }
            return list;
        });
    }

    public void updateEnableState(int pkgId, int enableTop) {
        String[] args = new String[]{String.valueOf(pkgId)};
        String where = TABLE_FIELD_PKG_ID + " = ? ";
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_ENABLE_STATE, enableTop);
        // Only enable_state changes; an unknown pkgId matches no row and nothing is inserted.
        execUpdate(values, where, args);
    }

}
