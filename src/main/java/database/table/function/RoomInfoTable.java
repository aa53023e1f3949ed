/*
 * Stores chat room details in the t_room_info table, keyed by room id, and reads them back as
 * RoomInfo objects. saveRoom writes a full row from a RoomInfo. getAllRooms rebuilds every stored
 * room through RoomInfo's chained setters, and updateRoomByOwner changes chosen columns on the
 * rows of one owner. The column names used for writing and reading must match those declared in
 * createTable and added by the upgrade steps.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import chatroom.core.model.RoomInfo;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class RoomInfoTable extends DatabaseTable {

    /**
     * Tag passed to Logger2 when an upgrade step fails.
     */
    private String logTag = "TableRoomInfo";

    public RoomInfoTable() {
    }

    @Override
    public String getTableName() {
        return "t_room_info";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // A fresh table gets all columns here, including last_open_date and week_praise_num, which
        // older tables receive through the upgrade steps.
        ContentValues values = new ContentValues();
        values.put("room_id", "INTEGER");
        values.put("owner_id", "INTEGER");
        values.put("room_name", "TEXT");
        values.put("room_intro", "TEXT");
        values.put("topic_type", "INTEGER");
        values.put("charge_setting", "INTEGER");
        values.put("avatar_token", "INTEGER");
        values.put("expire_days", "INTEGER");
        values.put("max_online", "INTEGER");
        values.put("max_online_date", "BIGINT");
        values.put("field_max_hot_value", "INTEGER");
        values.put("field_max_hot_value_date", "BIGINT");
        values.put("open_date", "BIGINT");
        values.put("last_open_date", "BIGINT");
        values.put("last_refresh_dt", "BIGINT");
        values.put("week_praise_num", "BIGINT");
        // room_id is the only key column passed to execCreateTable.
        execCreateTable(db, values, "room_id");
    }

    @Override
    public void upgradeTableToV80(SQLiteDatabase db) {
        try {
            // Existing rows get 0 for the new column. An exception, for example a duplicate column
            // on a table created with it, is sent to Crashlytics and logged but not rethrown.
            db.execSQL("alter table t_room_info add column last_open_date integer default 0");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, logTag, true);
        }
    }

    @Override
    public void upgradeTableToV100(SQLiteDatabase db) {
        try {
            // Follows the same pattern as the v80 step and adds week_praise_num with a default of
            // 0.
            db.execSQL("alter table t_room_info add column week_praise_num integer default 0");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, logTag, true);
        }
    }

    public List<RoomInfo> getAllRooms() {
        // Reads every row with no filter or order, and an empty table gives an empty list.
        // open_date and last_open_date feed the seconds setters, which mirrors the getters
        // saveRoom uses to write them.
        return execQueryFullAll(cursor -> {
            List<RoomInfo> roomInfoList = new ArrayList<>();
            while (cursor.moveToNext()) {
                int roomId = cursor.getInt(cursor.getColumnIndex("room_id"));
                int ownerId = cursor.getInt(cursor.getColumnIndex("owner_id"));
                String roomName = cursor.getString(cursor.getColumnIndex("room_name"));
                String roomIntro = cursor.getString(cursor.getColumnIndex("room_intro"));
                int roomType = cursor.getInt(cursor.getColumnIndex("topic_type"));
                int chargeSetting = cursor.getInt(cursor.getColumnIndex("charge_setting"));
                int roomAvatarToke = cursor.getInt(cursor.getColumnIndex("avatar_token"));
                int expireDays = cursor.getInt(cursor.getColumnIndex("expire_days"));
                int maxOnline = cursor.getInt(cursor.getColumnIndex("max_online"));
                long maxOnlineDate = cursor.getLong(cursor.getColumnIndex("max_online_date"));
                long lastOpenSeconds = cursor.getLong(cursor.getColumnIndex("last_open_date"));
                long openSeconds = cursor.getLong(cursor.getColumnIndex("open_date"));
                long lastRefreshDT = cursor.getLong(cursor.getColumnIndex("last_refresh_dt"));
                int maxHeatValue = cursor.getInt(cursor.getColumnIndex("field_max_hot_value"));
                int maxHeatValueDate = cursor.getInt(cursor.getColumnIndex("field_max_hot_value_date"));
                long weekPraise = cursor.getLong(cursor.getColumnIndex("week_praise_num"));
                RoomInfo roomInfo = new RoomInfo().setRoomId(roomId).setOwnerId(ownerId)
                        .setRoomName(roomName).setRoomIntro(roomIntro).setTopicType(roomType)
                        .setChargeSetting(chargeSetting).setRoomAvatarToken(roomAvatarToke)
                        .setExpireDays(expireDays).setMaxOnline(maxOnline).setMaxOnlineDate(maxOnlineDate)
                        .setLastOpenSeconds(lastOpenSeconds).setOpenSeconds(openSeconds).setLastRefreshDT(lastRefreshDT)
                        .setMaxHeatValue(maxHeatValue).setMaxHeatValueDate(maxHeatValueDate).setWeekPraise(weekPraise);

                roomInfoList.add(roomInfo);
            }
            return roomInfoList;
        });
    }

    public void saveRoom(RoomInfo roomInfo) {
        // A null room is ignored. Every column is written, so the stored row is replaced as a
        // whole with the RoomInfo's current getter values.
        if (roomInfo == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("room_id", roomInfo.getRoomId());
        values.put("owner_id", roomInfo.getOwnerId());
        values.put("room_name", roomInfo.getRoomName());
        values.put("room_intro", roomInfo.getRoomIntro());
        values.put("topic_type", roomInfo.getTopicType());
        values.put("charge_setting", roomInfo.getChargeSetting());
        values.put("avatar_token", roomInfo.getRoomAvatarToken());
        values.put("expire_days", roomInfo.getExpireDays());
        values.put("max_online", roomInfo.getMaxOnline());
        values.put("max_online_date", roomInfo.getMaxOnlineDate());
        values.put("open_date", roomInfo.getOpenSeconds());
        values.put("last_open_date", roomInfo.getLastOpenSeconds());
        values.put("last_refresh_dt", roomInfo.getLastRefreshDT());
        values.put("field_max_hot_value", roomInfo.getMaxHeatValue());
        values.put("field_max_hot_value_date", roomInfo.getMaxHeatValueDate());
        values.put("week_praise_num", roomInfo.getWeekPraise());
        execReplace(values);
    }

    public void updateRoomByOwner(int ownerId, ContentValues values) {
        // Applies the given column values to every row whose owner_id matches, so an owner with
        // several rooms has all of them updated. The int owner id is placed directly in the
        // clause, so no selection arguments are passed.
        String where = "owner_id = " + ownerId;
        execUpdate(values, where, null);
    }
}
