/*
 * Stores one integer token per string tag in t_cfg_token. saveToken deletes any existing row for
 * the tag and inserts the new value inside one execTransaction call, so each tag keeps a single
 * row. getToken reads the first matching row and returns 0 when there is none.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

public class TokenTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_cfg_token";
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("tag", "TEXT");
        values.put("token", "INTEGER");
        execCreateTable(database, values, "tag");
    }

    public void saveToken(String tag, int token) {
        execTransaction(() -> writeToken(tag, token));
    }

    private void writeToken(String tag, int token) {
        // Deleting first keeps the tag unique: saving 5 and then 7 under one tag leaves only 7.
        execDelete("tag = ?", new String[]{tag});
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        values.put("token", token);
        execInsert(values);
    }

    public int getToken(String tag) {
        return execQuery(null, "tag = ?", new String[]{tag}, cursor -> {
            int token = 0;
            if (cursor.moveToNext()) {
                token = cursor.getInt(cursor.getColumnIndex("token"));
            }
            return token;
        });
    }

}
