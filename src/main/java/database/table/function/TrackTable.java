/*
 * Records footprints: for each type, the source ids the user visited, each stamped with its last
 * visit time. addTrack saves inside a transaction. A row that already has the same (type, source
 * id) gets its time refreshed, otherwise a new row is inserted, and a type holding more than 100
 * rows then loses its oldest entries. queryTracks pages backwards through one type 25 rows at a
 * time, and for type 2 builds MomentTrackInfo from the stored JSON. importTracks bulk-inserts type
 * 0 entries from a JSON list.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import friend.model.MomentTrackInfo;
import friend.model.TrackInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.UserSettings;

/**
 * 我的足迹表
 */

public class TrackTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_my_track";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues initializeValues = new ContentValues();
        initializeValues.put("track_type", "INTEGER");
        initializeValues.put("track_src_id", "TEXT");
        initializeValues.put("track_info", "TEXT");
        initializeValues.put("insert_time", "BIGINT");
        initializeValues.put("_id", "INTEGER");

        execCreateTable(db, initializeValues, "_id");
    }

    /**
     * 添加足迹记录
     *
     * @param info 足迹信息
     */
    public boolean addTrack(TrackInfo info) {
        if (info == null) {
            return false;
        }
        // Returns true for any non-null info, whatever the save did.
        execTransaction(() -> saveTrack(info));
        return true;
    }

    /**
     * 删除单用户某条足迹
     */
    public boolean deleteTrack(int userId, int type) {
        // userId is matched against the text track_src_id column as a string. The method returns
        // true whether or not a row was removed.
        String selection = "track_src_id = ? AND track_type = ? ";
        execDelete(selection, new String[]{String.valueOf(userId), String.valueOf(type)});
        return true;
    }

    /**
     * 根据类型删除某一类足迹
     */
    public boolean deleteTracksByType(int type) {
        execDelete("track_type = ? ", new String[]{String.valueOf(type)});
        return true;
    }

    /**
     * 获取自己的足迹
     *
     * @return 足迹列表
     */
    public List<TrackInfo> queryTracks(long time,int type) {
        // time is an exclusive upper bound on insert_time. For example, pass the current time in
        // milliseconds for the first page, then the time of the last item returned. The limit of
        // 25 rides inside the order clause.
        return execQuery(null, "track_type = ? AND insert_time < ?  ", new String[]{String.valueOf(type), String.valueOf(time)}, null, null, "insert_time desc limit 25", cursor -> {
            List<TrackInfo> list = new ArrayList<>(0);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                TrackInfo info;
                // Only type 2 rebuilds a MomentTrackInfo from track_info. Other types ignore that
                // column.
                if (type==2) {
                    String moreInfo=cursor.getString(cursor.getColumnIndex("track_info"));
                    MomentTrackInfo momentTrackInfo=new MomentTrackInfo();
                    momentTrackInfo.jsonToMoreInfo(moreInfo);
                    info=momentTrackInfo;
                } else {
                    info = new TrackInfo();
                }

                info.setId(id);
                // track_src_id is stored as text but read back as an int.
                info.setSrcId(cursor.getInt(cursor.getColumnIndex("track_src_id")));
                info.setType(cursor.getInt(cursor.getColumnIndex("track_type")));
                info.setTime(cursor.getLong(cursor.getColumnIndex("insert_time")));
                list.add(info);
            }
            return list;
        });
    }

    /**
     * 保存足迹
     *
     * @param trackInfo 足迹实体类
     */
    private void saveTrack(TrackInfo trackInfo) {
        String sql = "select count(1) from " + getTableName() + " where track_type = ? AND track_src_id = ? ";
        String[] selectionArgs = new String[]{String.valueOf(trackInfo.getType()),String.valueOf(trackInfo.getSrcId())};
        int count = execRawQuery(sql, selectionArgs, cursor -> {
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
            return 0;
        });

        ContentValues values = new ContentValues();
        // Both updates and inserts stamp the current time, so a revisit moves the entry to the
        // front of queryTracks.
        values.put("insert_time", System.currentTimeMillis());
        if (trackInfo instanceof MomentTrackInfo){
            values.put("track_info", MomentTrackInfo.moreInfoToJson((MomentTrackInfo) trackInfo));
        }
        // An update changes only the time and, for moments, track_info. Type and source id are the
        // match key and stay as they are.
        if (count > 0) {

            execUpdate(values, "track_type = ? AND track_src_id = ? ",selectionArgs);
        } else {
            values.put("track_type",trackInfo.getType());
            values.put("track_src_id", trackInfo.getSrcId());
            execInsert(values);
        }
        // The count is taken after the write, so the 101st row of a type starts one trim.
        if (countTracks(trackInfo.getType()) > 100) {
            trimTracks(trackInfo.getType());
        }
    }

    /**
     * 统计足迹数
     *
     * @return 总数
     */
    public int countTracks(int type) {
        return execCount("track_type = " + type);
    }

    /**
     * 删除最早的足迹
     */
    public void trimTracks(int type) {
        // Reads the single earliest insert_time for the type and hands the cursor to
        // deleteTrackRecord.
        execQuery(new String[]{"insert_time"}, "track_type= ? ",
                new String[]{String.valueOf(type)}, null, null, "insert_time asc", "1",
                cursor -> deleteTrackRecord(type,cursor));
    }

    /**
     * 真正删除足迹的地方
     */
    private Object deleteTrackRecord(int type, Cursor cursor) {
        if (cursor.moveToNext()) {
            // The delete matches by timestamp, so every row of that type sharing the earliest
            // insert_time is removed, not only one.
            execDelete("insert_time = ? AND track_type = ? ",
                    new String[]{String.valueOf(cursor.getLong(cursor.getColumnIndex("insert_time"))),String.valueOf(type)});
        }
        // The callback has to return a value, and null is never used.
        return null;
    }

    /**
     * 导入足迹记录
     * @param trackListJson 足迹JSONString
     */
    public boolean importTracks(String trackListJson) {
        try {
            JSONObject jsonObject = new JSONObject(trackListJson);
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            for (int i =0;i<jsonArray.length();i++){
                ContentValues values=new ContentValues();
                // Imported rows are type 0, with roomID as the source id and roomViewTime parsed
                // from a string. They skip the duplicate check and the trim that saveTrack does.
                values.put("track_type", 0);
                values.put("track_src_id", jsonArray.getJSONObject(i).getInt("roomID"));
                values.put("insert_time", Long.parseLong(jsonArray.getJSONObject(i).getString("roomViewTime")));
                execInsert(values);
            }
            // The setting is cleared only after every entry is inserted. A JSON error skips the
            // clear, and the method returns false.
            UserSettings.setChatRoomRecentlyView("");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
