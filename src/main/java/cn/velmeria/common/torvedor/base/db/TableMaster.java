/*
 * Keeps the signed-in account's state as a single row whose record_id is always DEFAULT_RECORDID.
 * saveMaster writes the whole row from a Master, loadMaster copies that row back into a
 * caller-supplied Master, and syncMasterSessionId changes only the session id, creating a row if
 * none exists. Latitude and longitude are stored as text and parsed back into doubles. An upgrade
 * step adds region and country code columns to older tables.
 */
package cn.velmeria.common.torvedor.base.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.db.DatabaseTable;

public class TableMaster extends DatabaseTable {

    public static final String TABLE_MASTER_INFO = "t_master_info";

    public static final String FIELD_RECORD_ID = "record_id";
    public static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_ACCOUNT_TYPE = "account_type";
    public static final String FIELD_ACCOUNT = "account";
    public static final String FIELD_AUTH_KEY = "auth_key";
    public static final String FIELD_SESSION_ID = "session_id";
    public static final String FIELD_LBS_LOCATION = "lbs_location";
    public static final String FIELD_LBS_LATITUDE = "lbs_latitude";
    public static final String FIELD_LBS_LONGITUDE = "lbs_longitude";
    public static final String FIELD_LBS_GEO_HASH = "lbs_geo_hash";
    public static final String FIELD_PES_IP = "pes_ip";
    public static final String FIELD_PES_PORT = "pes_port";
    public static final String FIELD_PES_ADDR = "pes_addr";
    public static final String FIELD_REGION = "region";
    public static final String FIELD_COUNTRY_CODE = "country_code";

    /**
     * The only record id any method here reads or writes, so the table holds at most one row per
     * record id of 1.
     */
    public static final int DEFAULT_RECORDID = 1;

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_MASTER_INFO;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // Declared TEXT even though an int is written into it; every lookup compares it with the
        // literal 1.
        values.put(FIELD_RECORD_ID, "TEXT");
        values.put(FIELD_USER_ID, "INTEGER");
        values.put(FIELD_ACCOUNT_TYPE, "INTEGER");
        values.put(FIELD_ACCOUNT, "TEXT");
        values.put(FIELD_AUTH_KEY, "TEXT");
        values.put(FIELD_SESSION_ID, "TEXT");
        values.put(FIELD_LBS_LOCATION, "TEXT");
        values.put(FIELD_LBS_LATITUDE, "TEXT");
        values.put(FIELD_LBS_LONGITUDE, "TEXT");
        values.put(FIELD_LBS_GEO_HASH, "TEXT");
        values.put(FIELD_PES_IP, "BIGINT");
        values.put(FIELD_PES_PORT, "INTEGER");
        values.put(FIELD_PES_ADDR, "TEXT");
        values.put(FIELD_REGION, "INTEGER");
        values.put(FIELD_COUNTRY_CODE, "TEXT");
        // record_id is passed as the extra argument, where the other tables pass user_id.
        execCreateTable(db, values, FIELD_RECORD_ID);
    }

    /**
     * session_id is written here too, as the replace rewrites the whole row; syncMasterSessionId
     * also writes it alone. A null master is ignored.
     */
    public void saveMaster(Master master) {
        if (master == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // Fixed id, so every save targets the same single row regardless of which user is signed
        // in.
        values.put(FIELD_RECORD_ID, DEFAULT_RECORDID);
        values.put(FIELD_USER_ID, master.getUserId());
        values.put(FIELD_ACCOUNT_TYPE, master.getAccountType());
        values.put(FIELD_ACCOUNT, master.getAccount());
        values.put(FIELD_AUTH_KEY, master.getAuthKey());
        values.put(FIELD_SESSION_ID, master.getSessionId());
        values.put(FIELD_LBS_LOCATION, master.getLocation());
        // Doubles go through String.valueOf, so 31.25 is stored as "31.25" and parsed back by
        // loadMaster.
        values.put(FIELD_LBS_LATITUDE, String.valueOf(master.getLatitude()));
        values.put(FIELD_LBS_LONGITUDE, String.valueOf(master.getLongitude()));
        values.put(FIELD_LBS_GEO_HASH, master.getGeoHash());
        values.put(FIELD_PES_IP, master.getPesIP());
        values.put(FIELD_PES_PORT, master.getPesPort());
        values.put(FIELD_PES_ADDR, master.getPesAddr());
        values.put(FIELD_REGION, master.getRegRegion());
        values.put(FIELD_COUNTRY_CODE, master.getRegCountry());
        execReplace(values);
    }

    @SuppressLint("Range")
    public void loadMaster(Master master) {
        // The row is copied into the passed master and the lambda returns null; with no matching
        // row the master is left unchanged. The master must be non-null when a row exists.
        execQuery(null, FIELD_RECORD_ID + " = " + DEFAULT_RECORDID, cursor -> {
            if (cursor.moveToNext()) {
                int userId = cursor.getInt(cursor.getColumnIndex(FIELD_USER_ID));
                int accountType = cursor.getInt(cursor.getColumnIndex(FIELD_ACCOUNT_TYPE));
                String account = cursor.getString(cursor.getColumnIndex(FIELD_ACCOUNT));
                String authKey = cursor.getString(cursor.getColumnIndex(FIELD_AUTH_KEY));
                String sessionId = cursor.getString(cursor.getColumnIndex(FIELD_SESSION_ID));
                String lbsLocation = cursor.getString(cursor.getColumnIndex(FIELD_LBS_LOCATION));
                String lbsLatitude = cursor.getString(cursor.getColumnIndex(FIELD_LBS_LATITUDE));
                String lbsLongitude = cursor.getString(cursor.getColumnIndex(FIELD_LBS_LONGITUDE));
                String lbsGeoHash = cursor.getString(cursor.getColumnIndex(FIELD_LBS_GEO_HASH));
                long pesIP = cursor.getLong(cursor.getColumnIndex(FIELD_PES_IP));
                int pesPort = cursor.getInt(cursor.getColumnIndex(FIELD_PES_PORT));
                String pesAddr = cursor.getString(cursor.getColumnIndex(FIELD_PES_ADDR));
                int region = cursor.getInt(cursor.getColumnIndex(FIELD_REGION));
                String countryCode = cursor.getString(cursor.getColumnIndex(FIELD_COUNTRY_CODE));

                master.setUserId(userId);
                master.setAccountType(accountType);
                master.setAccount(account);
                master.setAuthKey(authKey);
                master.setSessionId(sessionId);
                master.setLocation(lbsLocation);
                master.setGeoHash(lbsGeoHash);
                master.setPesIP(pesIP);
                master.setPesPort(pesPort);
                master.setPesAddr(pesAddr);
                master.setRegRegion(region);
                master.setRegCountry(countryCode);
                // Empty or null text leaves the master's current coordinate in place instead of
                // making parseDouble throw.
                if (!TextUtils.isEmpty(lbsLatitude)) {
                    master.setLatitude(Double.parseDouble(lbsLatitude));
                }
                if (!TextUtils.isEmpty(lbsLongitude)) {
                    master.setLongitude(Double.parseDouble(lbsLongitude));
                }
            }
            return null;
        });
    }

    public void syncMasterSessionId(Master master) {
        if (master == null) {
            return;
        }
        // Count and write run in one transaction so the choice between update and insert is made
        // against the same state.
        execTransaction(() -> {
            // count(1) always returns one row; the 0 fallback covers a cursor with none.
            int count = execRawQuery("select count(1) from " + getTableName() + " where " + FIELD_RECORD_ID + " = " + DEFAULT_RECORDID, cursor -> {
                if (cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
                return 0;
            });
            ContentValues values = new ContentValues();
            values.put(FIELD_SESSION_ID, master.getSessionId());
            // An existing row keeps every other column and only session_id changes.
            if (count > 0) {
                execUpdate(values, FIELD_RECORD_ID + " = " + DEFAULT_RECORDID, null);
            } else {
                // With no row yet, the inserted values carry only session_id; the other columns
                // are left unset.
                execInsert(values);
            }
        });
    }

    @Override
    public void upgradeTableToV59(SQLiteDatabase db) {
        try {
            // Both alters share one try, so if the first fails the second is skipped, and the
            // error is only printed.
            db.execSQL("alter table " + TABLE_MASTER_INFO + " add column " + FIELD_REGION + " integer default 0");
            db.execSQL("alter table " + TABLE_MASTER_INFO + " add column " + FIELD_COUNTRY_CODE + " text default ''");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
