/*
 * Keeps per-user pin state for message entries and converts between rows and PlacedTopInfo.
 * savePlacedTop turns one object into ContentValues and writes it with execReplace.
 * queryPlacedTopList reads every row through execQueryFullAll, and readPlacedTopList builds one
 * PlacedTopInfo per row.
 */
package database.table.function;

import app.message.cache.PlacedTopInfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

public class PlacedTopTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_message_placed_top";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_id", "INTEGER");
        values.put("is_placed_top", "TINYINT");
        values.put("placed_top_dt", "BIGINT");
        values.put("top_msg_type", "TINYINT");
        // user_id is the only column passed in the third argument; no other column separates one
        // user's row from another's.
        execCreateTable(db, values, new String[]{"user_id"});
    }

    private PlacedTopInfo toPlacedTopInfo(Cursor cursor) {
        int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        int isPlacedTop = cursor.getInt(cursor.getColumnIndex("is_placed_top"));
        long placedTopDate = cursor.getLong(cursor.getColumnIndex("placed_top_dt"));
        int topMsgType = cursor.getInt(cursor.getColumnIndex("top_msg_type"));

        PlacedTopInfo placedTopInfo = new PlacedTopInfo();
        placedTopInfo.setUserId(userId);
        // The flag is stored as 1 or 0; on read only 1 counts as pinned, so any other stored value
        // reads as false.
        placedTopInfo.setPlacedTop(isPlacedTop == 1);
        placedTopInfo.setDate(placedTopDate);
        // The top_msg_type column carries the pending count: toContentValues writes
        // getPendingCount into it and this line reads it back.
        placedTopInfo.setPendingCount(topMsgType);

        return placedTopInfo;
    }

    private ContentValues toContentValues(PlacedTopInfo placedTopInfo) {
        ContentValues values = new ContentValues();
        values.put("user_id", placedTopInfo.getUserId());
        values.put("is_placed_top", placedTopInfo.isPlacedTop() ? 1 : 0);
        values.put("placed_top_dt", placedTopInfo.getDate());
        values.put("top_msg_type", placedTopInfo.getPendingCount());
        return values;
    }

    private List<PlacedTopInfo> readPlacedTopList(Cursor cursor) {
        List<PlacedTopInfo> placedTopInfoList = new ArrayList<>();
        // One object is added per row, and an empty table gives an empty list.
        while (cursor.moveToNext()) {
            placedTopInfoList.add(toPlacedTopInfo(cursor));
        }
        return placedTopInfoList;
    }

    public List<PlacedTopInfo> queryPlacedTopList() {
        return execQueryFullAll(this::readPlacedTopList);
    }

    public void savePlacedTop(PlacedTopInfo placedTopInfo) {
        // A null argument is ignored with no write.
        if (placedTopInfo == null) {
            return;
        }

        execReplace(toContentValues(placedTopInfo));
    }
}
