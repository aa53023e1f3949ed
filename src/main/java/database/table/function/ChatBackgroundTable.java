/*
 * Stores one chat background per user id. createTable declares three columns keyed on user_id,
 * saveBackground and replaceBackground write a row through execReplace, and loadBackgrounds reads
 * every row back into a SparseArray keyed by user id.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import message.model.Background;

public class ChatBackgroundTable extends DatabaseTable {

    public static final String TABLE_NAME = "t_chat_background";
    private static final String TABLE_FIELD_USER_ID = "user_id";
    private static final String TABLE_FIELD_BG_STYLE = "bg_style";
    private static final String TABLE_FIELD_BG_DATA = "bg_data";

    @Override
    public void onGlobalInitComplete(int rc, int dc) {

    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // Each entry maps a column name to its SQL type; user_id is then passed to execCreateTable
        // as the key column.
        values.put(TABLE_FIELD_USER_ID, "INTEGER");
        values.put(TABLE_FIELD_BG_STYLE, "TINYINT");
        values.put(TABLE_FIELD_BG_DATA, "TEXT");

        execCreateTable(db, values, TABLE_FIELD_USER_ID);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public void saveBackground(int talkTo, Background bg) {
        // A null background is ignored, so this method never clears a stored background.
        if (bg != null) {
            replaceBackground(talkTo, bg.getStyle(), bg.getData());
        }
    }

    public SparseArray<Background> loadBackgrounds() {
        // The whole table is read in one pass; an empty table yields an empty, non-null
        // SparseArray.
        return execQueryFullAll(cursor -> {
            SparseArray<Background> array = new SparseArray<>();
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_USER_ID));
                int bgStyle = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_BG_STYLE));
                String bgData = cursor.getString(cursor.getColumnIndex(TABLE_FIELD_BG_DATA));
                array.put(userId, new Background(bgStyle, bgData));
            }
            return array;
        });
    }

    public void replaceBackground(final int userId, final int bgStyle, final String bgData) {
        ContentValues values = new ContentValues(2);
        values.put(TABLE_FIELD_USER_ID, userId);
        values.put(TABLE_FIELD_BG_STYLE, bgStyle);
        values.put(TABLE_FIELD_BG_DATA, bgData);

        // The row is written through execReplace rather than an update, so a user with no stored
        // row still gets one.
        execReplace(values);
    }
}
