/*
 * Tracks two last-read times per user id: last_read_dt and random_match_last_read_dt.
 * getReadMessage loads one user's row into a ReadMessage, updateLastRead changes one of the two
 * times, and the upgrade hooks create the table and later add the second column.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import message.model.ReadMessage;

public class ReadMessageTable extends DatabaseTable {

    public static final String TABLE_NAME                              = "t_read_6160_message";
    public static final String TABLE_FIELD_USER_ID                     = "user_id";
    public static final String TABLE_FIELD_LAST_READ_DT                = "last_read_dt";
    public static final String TABLE_FIELD_RANDOM_MATCH_LAST_READ_DT = "random_match_last_read_dt";

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_USER_ID, "INTEGER");
        values.put(TABLE_FIELD_LAST_READ_DT, "INTEGER");
        values.put(TABLE_FIELD_RANDOM_MATCH_LAST_READ_DT, "INTEGER");

        execCreateTable(db, values, TABLE_FIELD_USER_ID);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public ReadMessage getReadMessage(int userId) {
        // The user id is concatenated into the SQL as an integer; only the first matching row is
        // used, and no row gives null.
        return execRawQuery(" select * from " + ReadMessageTable.TABLE_NAME + " where " + TABLE_FIELD_USER_ID + " = " + userId, cursor -> {
            if (cursor.moveToFirst()) {
                return parseReadMessage(cursor);
            }
            return null;
        });
    }

    private ReadMessage parseReadMessage(Cursor cursor) {
        int userId = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_USER_ID));
        // Both times are read with getInt, matching the int setters and the int time that
        // updateLastRead accepts.
        int lastReadDt = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_LAST_READ_DT));
        int randomMatchLastReadDt = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_RANDOM_MATCH_LAST_READ_DT));
        ReadMessage readMessage = new ReadMessage();
        readMessage.setUserId(userId);
        readMessage.setLastReadDT(lastReadDt);
        readMessage.setRandomLastReadDT(randomMatchLastReadDt);
        return readMessage;
    }

    public void updateLastRead(int updateType, int time, int talkFrom) {
        String where = TABLE_FIELD_USER_ID + " = " + talkFrom;
        ContentValues values = new ContentValues();
        // updateType 0 sets last_read_dt, 1 sets random_match_last_read_dt, and any other value
        // puts no column into values.
        if (updateType == 0) {
            values.put(TABLE_FIELD_LAST_READ_DT, time);
        } else if(updateType == 1){
            values.put(TABLE_FIELD_RANDOM_MATCH_LAST_READ_DT, time);
        }

        // This only updates an existing row for talkFrom; if the user has no row yet, nothing is
        // stored.
        execUpdate(values, where, null);
    }

    @Override
    public void upgradeTableToV89(SQLiteDatabase db) {
        // The whole table is created at this version.
        createTable(db);
    }

    @Override
    public void upgradeTableToV91(SQLiteDatabase db) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(TABLE_FIELD_RANDOM_MATCH_LAST_READ_DT);
            // Existing rows start with 0 in the new column; failures are only printed.
            stringBuilder.append(" integer default 0");
            db.execSQL(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
