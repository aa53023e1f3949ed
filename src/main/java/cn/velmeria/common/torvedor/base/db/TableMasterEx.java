/*
 * Declares a small table with the same name as TableMaster's table but only six columns: user id,
 * auth key, session id and the three pes fields. It is the only table listed by DbMaster, so it
 * lives in that separate file, not beside TableMaster.
 */
package cn.velmeria.common.torvedor.base.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.db.DatabaseTable;

public class TableMasterEx extends DatabaseTable {

    public static final String TABLE_MASTER_INFO = "t_master_info";

    public static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_AUTH_KEY = "auth_key";
    public static final String FIELD_SESSION_ID = "session_id";
    public static final String FIELD_PES_IP = "pes_ip";
    public static final String FIELD_PES_PORT = "pes_port";
    public static final String FIELD_PES_ADDR = "pes_addr";


    @NonNull
    @Override
    public String getTableName() {
        return TABLE_MASTER_INFO;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, "INTEGER");
        values.put(FIELD_AUTH_KEY, "TEXT");
        values.put(FIELD_SESSION_ID, "TEXT");
        values.put(FIELD_PES_IP, "BIGINT");
        values.put(FIELD_PES_PORT, "INTEGER");
        values.put(FIELD_PES_ADDR, "TEXT");

        // user_id is passed as the extra argument here, not record_id as in TableMaster, so rows
        // here are set apart by user id.
        execCreateTable(db, values, FIELD_USER_ID);
    }
}
