/*
 * Stores friend records in one table and converts between rows and Friend objects. Callers read
 * friends of one type, save one or many friends, patch or delete rows by user id, and delete whole
 * types. Every filter is built by concatenating an int into the SQL text. Three upgrade steps add
 * the memo, block and mute columns to older tables, with defaults so existing rows stay readable.
 */
package cn.velmeria.common.torvedor.base.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TableFriend extends DatabaseTable {

    private static final String TABLE_FRIEND_INFO = "t_friend_info";

    private static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_USER_NAME = "user_name";

    private static final String FIELD_FRIEND_TYPE = "friend_type";
    private static final String FIELD_ADD_TIME = "add_time";
    private static final String FIELD_XING_FRIEND = "xing_friend";
    public static final String FIELD_USER_MEMO = "user_memo";
    public static final String FIELD_FRIEND_BLOCK = "friend_block";
    public static final String FIELD_FRIEND_MESSAGE_MUTE="friend_message_mute";

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_FRIEND_INFO;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Maps each column name to its SQL type, not to a value; execCreateTable turns this map
        // into the column list.
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, "INTEGER");
        values.put(FIELD_USER_NAME, "TEXT");
        values.put(FIELD_FRIEND_TYPE, "INTEGER");
        values.put(FIELD_ADD_TIME, "BIGINT");
        values.put(FIELD_XING_FRIEND, "INTEGER");
        values.put(FIELD_USER_MEMO, "TEXT");
        values.put(FIELD_FRIEND_BLOCK, "INTEGER");
        values.put(FIELD_FRIEND_MESSAGE_MUTE, "INTEGER");
        // user_id is passed as the extra argument here, where TableMaster passes record_id.
        execCreateTable(db, values, FIELD_USER_ID);
    }

    @SuppressLint("Range")
    public List<Friend> loadAllFriendWithType(int type) {
        // A null first argument is passed; the lambda walks every matching row and returns the
        // finished list, which is empty when no row has this type.
        return execQuery(null, FIELD_FRIEND_TYPE + " = " + type, cursor -> {

            List<Friend> friends = new ArrayList<>();
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column; the Range lint check is
                // suppressed on the method for these calls.
                int userId = cursor.getInt(cursor.getColumnIndex(FIELD_USER_ID));
                String userName = cursor.getString(cursor.getColumnIndex(FIELD_USER_NAME));
                String userMemo = cursor.getString(cursor.getColumnIndex(FIELD_USER_MEMO));
                long addTime = cursor.getLong(cursor.getColumnIndex(FIELD_ADD_TIME));
                int isXingFriend = cursor.getInt(cursor.getColumnIndex(FIELD_XING_FRIEND));
                int isFriendBlock=cursor.getInt(cursor.getColumnIndex(FIELD_FRIEND_BLOCK));
                int isFriendBMessageMute=cursor.getInt(cursor.getColumnIndex(FIELD_FRIEND_MESSAGE_MUTE));

                Friend friend = new Friend(userId);
                friend.setUserName(userName);
                // Set from the argument rather than read back, which is safe because the where
                // clause only matches rows with this type.
                friend.setFriendType(type);
                friend.setAddFriendTime(addTime);
                friend.setIsXingFriend(isXingFriend);
                friend.setFriendMemo(userMemo);
                friend.setFriendBlock(isFriendBlock);
                friend.setFriendMessageMute(isFriendBMessageMute);

                friends.add(friend);
            }
            return friends;
        });

    }

    public void removeFriend(int userId) {
        // Deletes every row with this user id; an id with no rows deletes nothing.
        execDelete(FIELD_USER_ID + " = " + userId, null);
    }

    public void removeFriendByType(int type) {
        execDelete(FIELD_FRIEND_TYPE + " = " + type, null);
    }

    public void saveFriendInfo(Friend friend) {
        // A null friend is skipped silently rather than raising an error.
        if (friend == null) {
            return;
        }
        // Writes all eight columns on each save, so the row written for this friend holds exactly
        // the object's current fields.
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, friend.getUserId());
        values.put(FIELD_USER_NAME, friend.getUserName());
        values.put(FIELD_USER_MEMO, friend.getFriendMemo());
        values.put(FIELD_FRIEND_TYPE, friend.getFriendType());
        values.put(FIELD_ADD_TIME, friend.getAddFriendTime());
        values.put(FIELD_XING_FRIEND, friend.getIsXingFriend());
        values.put(FIELD_FRIEND_BLOCK, friend.getFriendBlock());
        values.put(FIELD_FRIEND_MESSAGE_MUTE, friend.getFriendMessageMute());
        execReplace(values);
    }

    public void saveFriendInfo(final List<Friend> friends) {
        // Returns early on null or empty input so no transaction is opened for nothing.
        if (friends == null || friends.isEmpty()) {
            return;
        }
        // Running every replace inside one transaction lets the whole batch commit together
        // instead of row by row.
        execTransaction(() -> {
            for (Friend friend : friends) {
                // Null entries are skipped, so a list of three with one null writes two rows.
                if (friend == null) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put(FIELD_USER_ID, friend.getUserId());
                values.put(FIELD_USER_NAME, friend.getUserName());
                values.put(FIELD_USER_MEMO, friend.getFriendMemo());
                values.put(FIELD_FRIEND_TYPE, friend.getFriendType());
                values.put(FIELD_ADD_TIME, friend.getAddFriendTime());

                values.put(FIELD_XING_FRIEND, friend.getIsXingFriend());
                values.put(FIELD_FRIEND_BLOCK, friend.getFriendBlock());
                values.put(FIELD_FRIEND_MESSAGE_MUTE, friend.getFriendMessageMute());

                execReplace(values);
            }
        });
    }

    public void updateFriend(int userId, ContentValues values) {
        // Only the columns present in values change; the public FIELD_ constants give callers the
        // column names to use as keys.
        execUpdate(values, FIELD_USER_ID + " = " + userId, null);
    }

    @Override
    public void upgradeTableToV101(SQLiteDatabase db) {
        try {
            // New column defaults to an empty string, so rows written before it exist read back a
            // memo of "" rather than null.
            db.execSQL("alter table " + TABLE_FRIEND_INFO + " add column " + FIELD_USER_MEMO + " text default ''");

        } catch (Exception e) {
            // A failed alter, for example when the column already exists, is recorded and logged
            // instead of stopping the upgrade.
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "TableFriend", true);
        }
    }

    @Override
    public void upgradeTableToV108(SQLiteDatabase db) {
        try {
            // Existing rows get 0 here, which loadAllFriendWithType then passes to setFriendBlock.
            db.execSQL("alter table " + TABLE_FRIEND_INFO + " add column " + FIELD_FRIEND_BLOCK + " integer default 0");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "TableFriend", true);
        }
    }


    @Override
    public void upgradeTableToV110(SQLiteDatabase db) {
        try {
            // Same pattern as the other steps: add the column with default 0, and record and log
            // any failure instead of throwing.
            db.execSQL("alter table " + TABLE_FRIEND_INFO + " add column " + FIELD_FRIEND_MESSAGE_MUTE + " integer default 0");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "TableFriend", true);
        }
    }




}
