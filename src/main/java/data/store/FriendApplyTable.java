/*
 * Stores friend applications in an SQLite table through DatabaseTable helpers. Rows are matched by
 * the pair of user_id and apply_state in reads, saves and the state deletes; deleteByUserId and
 * updateByUserId match on user_id alone. Saving goes through saveApplyInfoSafely, which wraps a
 * count followed by a write in one transaction. A read_state of 0 marks an unread row:
 * getUnreadCount counts these and markAllRead sets them to 1.
 */
package data.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import friend.model.FriendApplyInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_apply_friend_info";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Maps each column name to its SQL type for execCreateTable. No key or unique constraint
        // is declared here, so duplicate user and state pairs are possible.
        ContentValues values = new ContentValues();
        values.put("user_id", "INTEGER");
        values.put("user_name", "TEXT");
        values.put("user_remark", "TEXT");
        values.put("user_apply_dt", "BIGINT");
        values.put("reach_time", "BIGINT");
        values.put("apply_state", "INTEGER");
        values.put("read_state", "TINYINT");
        execCreateTable(db, values);
    }

    /**
     * 清空所有申请好友的消息
     */
    public void clearAll() {
        // clearAll and clearTable both truncate the whole table.
        execTruncateTable();
    }

    public void clearTable() {
        execTruncateTable();
    }

    public void deleteByUserId(int userId) {
        // Removes every row for the user, whatever its apply_state.
        String userIdWhere = "user_id = " + userId;
        execDelete(userIdWhere, null);
    }

    public void deleteByUserState(int userId, int state) {
        // Has the same effect as removeByUserState: it deletes rows that match both user and
        // state, with the values bound as arguments.
        String userIdWhere = "user_id = ? and apply_state = ?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(state)};
        execDelete(userIdWhere, whereArgs);
    }

    public void removeByUserState(int userId, int state) {
        String where = "user_id = ? and apply_state = ?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(state)};
        execDelete(where, whereArgs);
    }

    public FriendApplyInfo getApplyInfo(int userId, int state) {
        String where = "user_id = ? and apply_state = ?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(state)};
        return execQuery(null, where, whereArgs, cursor -> {
            // Only the first matching row is read, and the result is null when no row matches.
            if (cursor.moveToNext()) {
                int user_id = cursor.getInt(cursor.getColumnIndex("user_id"));
                String name = cursor.getString(cursor.getColumnIndex("user_name"));
                String remark = cursor.getString(cursor.getColumnIndex("user_remark"));
                long userApplyDt = cursor.getLong(cursor.getColumnIndex("user_apply_dt"));
                long reachTime = cursor.getLong(cursor.getColumnIndex("reach_time"));
                int applyState = cursor.getInt(cursor.getColumnIndex("apply_state"));
                int readState = cursor.getInt(cursor.getColumnIndex("read_state"));

                FriendApplyInfo friendApplyInfo = new FriendApplyInfo();
                friendApplyInfo.setUserId(user_id);
                friendApplyInfo.setUserName(name);
                friendApplyInfo.setRemark(remark);
                friendApplyInfo.setApplyTime(userApplyDt);
                friendApplyInfo.setReachTime(reachTime);
                friendApplyInfo.setApplyState(applyState);
                friendApplyInfo.setReadState(readState);
                return friendApplyInfo;
            }
            return null;
        });
    }

    public List getApplyInfoList() {
        return execQuery(null, null, null, null, null,
                "user_apply_dt desc", cursor -> {
                    List list = new ArrayList();
                    while (cursor.moveToNext()) {
                        int user_id = cursor.getInt(cursor.getColumnIndex("user_id"));
                        String name = cursor.getString(cursor.getColumnIndex("user_name"));
                        String remark = cursor.getString(cursor.getColumnIndex("user_remark"));
                        long userApplyDt = cursor.getLong(cursor.getColumnIndex("user_apply_dt"));
                        long reachTime = cursor.getLong(cursor.getColumnIndex("reach_time"));
                        int applyState = cursor.getInt(cursor.getColumnIndex("apply_state"));
                        int readState = cursor.getInt(cursor.getColumnIndex("read_state"));

                        FriendApplyInfo friendApplyInfo = new FriendApplyInfo();
                        friendApplyInfo.setUserId(user_id);
                        friendApplyInfo.setUserName(name);
                        friendApplyInfo.setRemark(remark);
                        friendApplyInfo.setApplyTime(userApplyDt);
                        friendApplyInfo.setReachTime(reachTime);
                        friendApplyInfo.setApplyState(applyState);
                        friendApplyInfo.setReadState(readState);
                        list.add(friendApplyInfo);
                    }
                    return list;
                });
    }

    public int getUnreadCount() {
        return execCount("read_state = 0");
    }

    /**
     * 保存申请好友信息
     *
     * @param friendApplyInfo      好友申请信息对象
     * @param delRepeatedApplyInfo 表中已有相同用户和状态的记录时，是否更新该记录而不新增
     */
    public void saveApplyInfoSafely(FriendApplyInfo friendApplyInfo, boolean delRepeatedApplyInfo) {
        // A null info is ignored. The transaction keeps the count and the insert or update that
        // follows it together.
        if (friendApplyInfo == null) return;
        execTransaction(() -> saveApplyInfo(friendApplyInfo, delRepeatedApplyInfo));
    }

    private void saveApplyInfo(FriendApplyInfo friendApplyInfo, boolean delRepeatedApplyInfo) {
        String[] selectionArgs = new String[]{String.valueOf(friendApplyInfo.getUserId()),
                String.valueOf(friendApplyInfo.getApplyState())};
        int count = execRawQuery("select count(1) from " + getTableName() +
                        " where user_id = ? and apply_state = ?",
                selectionArgs,
                cursor -> {
                    // count(1) always returns one row, so the 0 fallback only covers an empty
                    // cursor.
                    if (cursor.moveToNext()) {
                        return cursor.getInt(0);
                    }
                    return 0;
                });

        ContentValues values = new ContentValues();
        values.put("user_id", friendApplyInfo.getUserId());
        values.put("user_name", friendApplyInfo.getUserName());
        values.put("reach_time", friendApplyInfo.getReachTime());
        values.put("user_apply_dt", friendApplyInfo.getApplyTime());
        values.put("user_remark", friendApplyInfo.getRemark());
        values.put("apply_state", friendApplyInfo.getApplyState());
        values.put("read_state", friendApplyInfo.getReadState());
        // An update happens only when a matching row exists and the flag is set; otherwise a new
        // row is inserted. Example: user 7 in state 1 is already stored; flag true updates that
        // row, while flag false leaves two rows. An update rewrites every row matching the pair.
        if (count > 0 && delRepeatedApplyInfo) {
            execUpdate(values, "user_id = ? and apply_state = ?",
                    selectionArgs);
        } else {
            values.put("read_state", friendApplyInfo.getReadState());
            execInsert(values);
        }
    }

    public void updateByUserId(int userId, ContentValues cv) {
        execUpdate(cv, "user_id = '" + userId + "'", null);
    }

    public void markAllRead() {
        // Only rows with read_state 0 change, so getUnreadCount returns 0 afterwards.
        execSQL("update " + getTableName() + " set read_state = 1 " +
                "where read_state = 0");
    }
}
