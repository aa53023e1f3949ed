/*
 * Caches room lists in one table, keeping them apart by a list type stored in room_type; the
 * public methods use type 0 or type 2. Saving skips empty input and then wraps insertRooms in
 * execTransaction, clearing deletes every row of one type, and querying reads the type 0 rows back
 * into Room objects. The room's own type is kept separately in real_room_type, so room_type on
 * disk is the list a row was saved under, not Room.getRoomType.
 */
package database.table.function;

import chatroom.list.RoomListManager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * 房间表
 */
public class RoomTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_room";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", "BIGINT");
        values.put("owner_id", "INTEGER");
        values.put("name", "TEXT");
        values.put("max_user_num", "INTEGER");
        values.put("max_speaker_num", "INTEGER");
        values.put("current_user_num", "INTEGER");
        values.put("create_dt", "BIGINT");
        values.put("pcms_address", "BIGINT");
        values.put("pcms_port", "INTEGER");
        values.put("discuss_topic", "TEXT");
        values.put("intro", "TEXT");
        values.put("limit_type", "INTEGER");
        values.put("category", "INTEGER");
        values.put("charge", "INTEGER");
        values.put("current_order", "INTEGER");
        values.put("like_num", "INTEGER");
        values.put("heat_num", "INTEGER");
        values.put("popularity_num", "INTEGER");
        values.put("favorite_num", "INTEGER");
        values.put("order_id", "INTEGER");
        values.put("create_seconds", "INTEGER");
        values.put("area", "TEXT");
        values.put("room_icon", "INTEGER");
        values.put("room_type", "INTEGER");
        values.put("topic_type", "INTEGER");
        values.put("bg_id", "INTEGER");
        values.put("bg_url", "TEXT");
        values.put("real_room_type", "INTEGER");
        // _id and room_type are passed together in the third argument, pairing a room with the
        // list type it was saved under.
        execCreateTable(db, values, new String[]{"_id", "room_type"});
    }

    @Override
    public void upgradeTableToV54(SQLiteDatabase db) {
        try {
            db.execSQL("alter table t_room add column bg_id integer default 0");
            // Both ALTERs share one try, so an exception on the bg_id statement also skips the
            // bg_url one; the defaults give older rows background id 0 and an empty URL.
            db.execSQL("alter table t_room add column bg_url text default ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upgradeTableToV69(SQLiteDatabase db) {
        try {
            // Rows saved before this column existed read back with room type 0.
            db.execSQL("alter table t_room add column real_room_type integer default 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteRoomsOfType(int type) {
        // The int returned by execDelete is logged as the row count, along with the list type.
        int rows = execDelete("room_type = ?", new String[]{String.valueOf(type)});
        Logger2.log("alu-db", "mSQLiteDatabase.delete rows = " + rows + ", room_type = " + type);
    }

    private List<Room> queryRoomsOfType(int type) {
        RoomListManager.logInfo("get room data, type " + type);
        // Only rows saved under the given list type are read.
        return execQuery(null, "room_type = ?", new String[]{String.valueOf(type)}, cursor -> {
            List<Room> rooms = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    Room room = new Room();
                    room.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    room.setOwnerId(cursor.getInt(cursor.getColumnIndex("owner_id")));
                    // setRoomType gets real_room_type, not room_type, so the list type used to
                    // select the row is not put back on the object.
                    room.setRoomType(cursor.getInt(cursor.getColumnIndex("real_room_type")));
                    room.setName(cursor.getString(cursor.getColumnIndex("name")));
                    room.setMaxUserNum(cursor.getInt(cursor.getColumnIndex("max_user_num")));
                    room.setMaxSpeakerNum(cursor.getInt(cursor.getColumnIndex("max_speaker_num")));
                    room.setOnlineNum(cursor.getInt(cursor.getColumnIndex("current_user_num")));
                    room.setCreateDT(cursor.getLong(cursor.getColumnIndex("create_dt")));
                    room.setPcmsAddress(cursor.getLong(cursor.getColumnIndex("pcms_address")));
                    room.setPcmsPort(cursor.getInt(cursor.getColumnIndex("pcms_port")));
                    room.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                    room.setLimitType(cursor.getInt(cursor.getColumnIndex("limit_type")));
                    room.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
                    room.setCharge(cursor.getInt(cursor.getColumnIndex("charge")));
                    room.setCurrentOrder(cursor.getInt(cursor.getColumnIndex("current_order")));
                    room.setLikeNum(cursor.getInt(cursor.getColumnIndex("like_num")));
                    room.setHeatNum(cursor.getInt(cursor.getColumnIndex("heat_num")));
                    room.setPopularityNum(cursor.getInt(cursor.getColumnIndex("popularity_num")));
                    room.setFavoriteNum(cursor.getInt(cursor.getColumnIndex("favorite_num")));
                    room.setOrderId(cursor.getInt(cursor.getColumnIndex("order_id")));
                    room.setCreateSeconds(cursor.getInt(cursor.getColumnIndex("create_seconds")));
                    room.setArea(cursor.getString(cursor.getColumnIndex("area")));
                    room.setRoomIcon(cursor.getInt(cursor.getColumnIndex("room_icon")));
                    room.setBackGroundId(cursor.getInt(cursor.getColumnIndex("bg_id")));
                    room.setBackGroundUrl(cursor.getString(cursor.getColumnIndex("bg_url")));
                    // Every loaded room is marked open; that flag has no column, so it never comes
                    // from the table.
                    room.setOpen(true);
                    rooms.add(room);
                }
                RoomListManager.logInfo("get room data, type " + type + "  list size : " + rooms.size());
            } catch (Exception e) {
                RoomListManager.logInfo("get room data error " + e.toString());
                e.printStackTrace();
            }
            return rooms;
        });
    }

    private void insertRooms(List<Room> rooms, int type) {
        try {
            for (Room room : rooms) {
                ContentValues values = new ContentValues();
                values.put("_id", room.getId());
                values.put("owner_id", room.getOwnerId());
                values.put("name", room.getName());
                values.put("max_user_num", room.getMaxUserNum());
                values.put("max_speaker_num", room.getMaxSpeakerNum());
                values.put("current_user_num", room.getOnlineNum());
                values.put("create_dt", room.getCreateDT());
                values.put("pcms_address", room.getPcmsAddress());
                values.put("pcms_port", room.getPcmsPort());
                values.put("intro", room.getIntro());
                values.put("limit_type", room.getLimitType());
                values.put("category", room.getCategory());
                values.put("charge", room.getCharge());
                values.put("current_order", room.getCurrentOrder());
                values.put("like_num", room.getLikeNum());
                values.put("heat_num", room.getHeatNum());
                values.put("popularity_num", room.getPopularityNum());
                values.put("favorite_num", room.getFavoriteNum());
                values.put("order_id", room.getOrderId());
                values.put("create_seconds", room.getCreateSeconds());
                values.put("area", room.getArea());
                values.put("room_icon", room.getRoomIcon());
                // room_type takes the list type from the parameter, not from the room, while the
                // room's own type goes to real_room_type below.
                values.put("room_type", type);
                values.put("bg_id", room.getBackGroundId());
                values.put("bg_url", room.getBackGroundUrl());
                values.put("real_room_type", room.getRoomType());
                // These are plain inserts: rows already saved for this type stay unless clearRooms
                // or clearRoomsOfType2 ran first.
                execInsert(values);
            }
        } catch (Exception e) {
            RoomListManager.logInfo("save room data error : " + e.toString());
            e.printStackTrace();
        }
    }

    private void saveRoomsOfType(final List<Room> rooms, final int type) {
        // Null or empty input returns before logging or opening a transaction.
        if (rooms == null || rooms.isEmpty()) {
            return;
        }
        RoomListManager.logInfo("save room date, list size : " + rooms.size() + "   room type : " + type);
        execTransaction(() -> insertRooms(rooms, type));
    }

    public void clearRooms() {
        // List type 0 is the one queryRooms and saveRooms use.
        deleteRoomsOfType(0);
    }

    public void clearRoomsOfType2() {
        // Deletes only type 2 rows and leaves type 0 rows in place.
        deleteRoomsOfType(2);
    }

    public List<Room> queryRooms() {
        // Rows saved through saveRoomsOfType2 are never returned here, because they carry
        // room_type 2.
        return queryRoomsOfType(0);
    }

    public void saveRooms(List<Room> rooms) {
        // Saving three rooms here writes three rows with room_type 0, which queryRooms then
        // returns.
        saveRoomsOfType(rooms, 0);
    }

    public void saveRoomsOfType2(List<Room> rooms) {
        // Writes the list under type 2; no method in this class reads type 2 rows back.
        saveRoomsOfType(rooms, 2);
    }
}
