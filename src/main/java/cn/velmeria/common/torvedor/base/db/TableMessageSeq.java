/*
 * Holds a single integer in a one-column table: the highest message sequence id seen. Call
 * insertIfNeeded first so a row exists, then updateMaxSeqId overwrites it and getMaxSeqId reads it
 * back.
 */
package cn.velmeria.common.torvedor.base.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.db.DatabaseTable;

public class TableMessageSeq extends DatabaseTable {

    public static final String TABLE_MESSAGE_SEQ = "t_message_seq";

    public static final String FIELD_MAX_SEQ_ID = "max_seq_id";

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_MESSAGE_SEQ;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(FIELD_MAX_SEQ_ID, "INTEGER");
        execCreateTable(db, values);
    }

    public void insertIfNeeded() {
        // Seeds a row holding 0 only when the table is empty, so repeated calls never add a second
        // row.
        if (execCount() <= 0) {
            ContentValues values = new ContentValues();
            values.put(TableMessageSeq.FIELD_MAX_SEQ_ID, 0);
            execInsert(values);
        }
    }

    public void updateMaxSeqId(int maxSeqId) {
        ContentValues values = new ContentValues();
        values.put(FIELD_MAX_SEQ_ID, maxSeqId);
        // A null where clause changes every row, which is one row once insertIfNeeded has run; on
        // an empty table nothing is written.
        execUpdate(values, null, null);
    }

    public int getMaxSeqId() {
        // Taking max() returns one value even if several rows exist, and the 0 fallback covers a
        // cursor with no row.
        return execRawQuery("select max(" + FIELD_MAX_SEQ_ID + ") from " + getTableName(), cursor -> {
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
            return 0;
        });
    }
}
