/*
 * Stores chat messages in the t_match_message SQLite table through the DatabaseTable helpers
 * (execCreateTable, execReplace, execUpdate, execDelete, execCount, execRawQuery). Writes go
 * through toContentValues, which flattens a Message into one row, and reads go through
 * readMessage, which rebuilds a Message from the current cursor row. The private reader methods
 * wrap readMessage to walk the cursor, close it and shape the result for each query. Filters are
 * built by putting numbers into SQL text, and state changes for incoming messages are made by bulk
 * UPDATE statements on user_id, io_type, media_type and state.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import message.model.Message;
import message.model.TextData;
import message.model.TipsData;

import logging.Logger2;

public class MatchMessageTable extends DatabaseTable {
    private static final String TAG = "TableMatchMessage";

    @Override
    public String getTableName() {
        // The same name is also written literally into several raw SQL strings below, so renaming
        // the table means changing those strings too.
        return "t_match_message";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Here ContentValues maps each column name to its SQL type for execCreateTable, not to row
        // values.
        ContentValues values = new ContentValues();
        values.put("sms_id", "BIGINT");
        values.put("seq_id", "INTEGER");
        values.put("user_id", "INTEGER");
        values.put("user_name", "TEXT");
        values.put("sms_type", "INTEGER");
        values.put("media_type", "INTEGER");
        values.put("io_type", "TINYINT");
        values.put("state", "INTEGER");
        values.put("leave_dt", "INTEGER");
        values.put("reach_dt", "INTEGER");
        values.put("description", "TEXT");
        values.put("data", "TEXT");
        values.put("send_sta_id", "BIGINT");
        // sms_content is filled only for media_type 0 messages that carry TextData (see
        // toContentValues), and readMessage never reads it back.
        values.put("sms_content", "TEXT");

        // sms_id is passed to execCreateTable as the key column, the column that hasMessage,
        // deleteMessage and findMessageBySmsId look rows up by.
        execCreateTable(db, values, "sms_id");
    }

    public void deleteSpecialMessages() {
        // Removes every media_type 46 row for all users, not for a single conversation.
        execDelete("media_type = 46", null);
    }

    public void clearAll() {
        // Empties the whole table for every user.
        execTruncateTable();
    }

    public boolean hasMessage(Message message) {
        // True when at least one row has this sms_id; the message must not be null, because
        // getSmsId is called on it directly.
        return execCount("sms_id = " + message.getSmsId()) > 0;
    }

    /**
     * Messages of this user with io_type 1 and state 0 go to state 4,
     * or to state 6 when their media type is 1 or 31.
     */
    public void updateMatchStates(int targetUserId) {
        // The first UPDATE excludes media types 1 and 31 and the second selects only them, so
        // together they move each unread incoming row exactly once. Both require state = 0, so a
        // row set to 4 by the first pass is not touched by the second. Example: a row with io_type
        // 1, state 0 and media_type 5 becomes 4; with media_type 31 it becomes 6.
        String whereClause = String.format(Locale.ENGLISH,
                "%s = %d and %s = %d and %s <> %d and %s <> %d and %s = %d",
                "user_id", targetUserId,
                "io_type", 1,
                "media_type", 1,
                "media_type", 31,
                "state", 0);
        ContentValues values = new ContentValues();
        values.put("state", 4);

        execUpdate(values, whereClause, null);

        String whereClause2 = String.format(Locale.ENGLISH,
                "%s = %d and %s = %d and (%s = %d or %s = %d) and %s = %d",
                "user_id", targetUserId,
                "io_type", 1,
                "media_type", 1,
                "media_type", 31,
                "state", 0);
        ContentValues values2 = new ContentValues();
        values2.put("state", 6);

        execUpdate(values2, whereClause2, null);
    }

    public void updateMessageState(long smsId) {
        // Unlike updateMatchStates, this sets state 4 on the given sms_id whatever its current
        // state, but only if it is incoming (io_type 1) with media type 1 or 31; otherwise no row
        // changes. SQLite accepts == as equality.
        String whereClause = String.format(Locale.ENGLISH,
                "%s = %d and %s = %d and (%s == %d or %s == %d)",
                "sms_id", smsId,
                "io_type", 1,
                "media_type", 1,
                "media_type", 31);
        ContentValues values = new ContentValues();
        values.put("state", 4);

        execUpdate(values, whereClause, null);
    }

    /**
     * 保存消息
     */
    public void saveMessage(Message message) {
        // A null message is ignored without any error.
        if (message == null) {
            return;
        }

        // Every column from toContentValues is written, so the stored row reflects all of the
        // message's current fields.
        execReplace(toContentValues(message));
    }

    public void updateMessageData(Message message) {
        // Matches on seq_id, not sms_id, so every row with this seq_id gets the new data, whatever
        // its user.
        String whereClause = "seq_id = " + message.getSeqId();
        ContentValues values = new ContentValues();
        // Only the data column changes; sms_content is not refreshed here even when the text
        // changes.
        values.put("data", message.buildDataString());
        execUpdate(values, whereClause, null);
    }

    public void updateMessageBySeqId(int seqId, ContentValues values) {
        // The caller's values are applied to every row with this seq_id; their keys must be column
        // names from createTable.
        String whereClause = "seq_id = " + seqId;
        execUpdate(values, whereClause, null);

    }

    public void deleteMessage(long messageId) {
        Logger2.log(TAG, "deleteMessage   smsId:" + messageId);
        String whereClause = "sms_id = " + messageId;
        execDelete(whereClause, null);
    }

    public List loadUserMessages(int userId) {
        List messageList = new ArrayList<>();
        // Returns all of the user's messages, oldest seq_id first.
        String sql = " select * from t_match_message where user_id = " + userId + " order by seq_id";
        List list = execRawQuery(sql, cursor -> readMessageListForMatch(cursor));
        // If execRawQuery yields null, the caller still gets an empty list.
        if (list != null) {
            messageList.addAll(list);
        }
        return messageList;
    }


    //加载用户最近的消息
    public List loadMessages(int userId, int lastSeqId, long lastSeqMsId, int limit) {
        Logger2.debug(TAG, "loadMessage lastSeqId = " + lastSeqId, false);
        String sql = "";
        // When neither position is set, returns the newest limit rows. Otherwise it returns rows
        // with seq_id strictly below lastSeqId, and lastSeqMsId only affects which branch is
        // taken. Example: lastSeqId 120 and limit 20 with contiguous ids selects 119 down to 100.
        if (lastSeqId <= 0 && lastSeqMsId <= 0) {
            sql = "select * from t_match_message where user_id = " + userId + " order by seq_id desc limit " + limit;

        } else {
            sql = "select * from t_match_message where user_id = " + userId + " and (seq_id < " + lastSeqId + ") order by seq_id desc limit " + limit;

        }

        // The query reads newest first; readMessagesReversed turns the page into ascending seq_id
        // order.
        return execRawQuery(sql, null, cursor -> readMessagesReversed(cursor));
    }

    public List loadGroupedMessages(int userId) {
        // Keeps only media types 2 and 27. GROUP BY sms_id collapses rows that share an sms_id
        // into one, and the result is in ascending sms_id order.
        String sql = String.format(Locale.ENGLISH, "select * from %s where %s = %d and (%s = %d or %s = %d) group by %s order by %s",
                getTableName(), "user_id", userId,
                "media_type", 2,
                "media_type", 27,
                "sms_id", "sms_id");
        return execRawQuery(sql, cursor -> readGroupedMessages(cursor));
    }

    //加载csid 插入消息
    public List loadCsidMessages(int userId) {
        // In LIKE, '_' matches any single character, so this matches any data text containing one
        // character followed by "csid". Results come newest seq_id first.
        String sql = "select * from t_match_message where user_id = " + userId + " and media_type = 0 and sms_type = 0 and data like '%_csid%' order by seq_id desc ";
        return execRawQuery(sql, cursor -> readMessageList(cursor));
    }

    public Message findMessageBySmsId(long smsId) {
        // The id is compared as quoted text; because the column is declared BIGINT, SQLite gives
        // it integer affinity and converts the literal before comparing. Returns null when no row
        // matches.
        String sql = String.format(Locale.ENGLISH, "select * from %s where %s = '%s'",
                getTableName(), "sms_id", String.valueOf(smsId));
        return execRawQuery(sql, cursor -> readSingleMessage(cursor));
    }

    /**
     * 发送的消息数量
     */
    public int countSentMessages(int userId) {
        // execCount takes only a WHERE clause; this counts the user's rows with io_type 0.
        String sql = "user_id = " + userId + " and io_type = 0";
        return execCount(sql);
    }

    public int getMessageState(long smsId) {
        String sql = String.format(Locale.ENGLISH, "select %s from %s where %s = '%s'",
                "state", getTableName(), "sms_id", String.valueOf(smsId));
        return execRawQuery(sql, cursor -> {
            // Stays -1 when no row has this sms_id, so -1 means "not found" to the caller.
            int state = -1;
            if (cursor.moveToFirst()) {
                state = cursor.getInt(cursor.getColumnIndex("state"));
            }
            cursor.close();
            return state;
        });
    }

    public List loadTipsMessages(int targetUserId) {
        // Selects the user's media_type 8 rows; readTipsMessages then narrows them by tips type.
        String sql = "select * from t_match_message where user_id = " + targetUserId
                + " and media_type = 8";
        return execRawQuery(sql, cursor -> readTipsMessages(cursor));
    }

    /**
     * 未读消息数量
     */
    public int countUnreadMessages(int userId) {
        // These are exactly the rows that updateMatchStates moves to state 4 or 6.
        String sql = "user_id = " + userId + " and io_type = 1 and state = 0";
        return execCount(sql);
    }

    /**
     * 查询特殊消息
     */
    public Message findSpecialMessage(int targetUserId) {
        // Only the first matching row is returned, even when the user has several media_type 44
        // rows.
        String sql = "select * from t_match_message where user_id = " + targetUserId
                + " and media_type = 44";
        return execRawQuery(sql, cursor -> readSingleMessageOfType(cursor));
    }

    private List readMessageList(Cursor cursor) {
        List messageList = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext visits every row. The cursor is
        // closed afterwards, so callers must not use it again.
        while (cursor.moveToNext()) {
            Message message = readMessage(cursor);
            messageList.add(message);
        }
        cursor.close();
        return messageList;
    }

    private Message readSingleMessage(Cursor cursor) {
        Message message = null;
        // Only the first row is read; null is returned for an empty result.
        if (cursor.moveToFirst()) {
            message = readMessage(cursor);
        }
        cursor.close();
        return message;
    }

    private List readTipsMessages(Cursor cursor) {
        List messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message message = readMessage(cursor);
            // Rows whose data does not yield TipsData are skipped.
            TipsData tipsData = message.getData(TipsData.class);
            if (tipsData != null) {
                // Only tips of type 28 go into the result.
                if (tipsData.getTipsType() == 28) {
                    message = readMessage(cursor);
                    messageList.add(message);
                }
            }
        }
        cursor.close();
        return messageList;
    }

    private Message readSingleMessageOfType(Cursor cursor) {
        Message message = null;
        if (cursor.moveToFirst()) {
            message = readMessage(cursor);
        }
        cursor.close();
        return message;
    }

    private List readMessagesReversed(Cursor cursor) {
        List messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message message = readMessage(cursor);
            messageList.add(message);
        }
        // Reverses the descending query order so the list runs from oldest to newest.
        Collections.reverse(messageList);
        cursor.close();
        return messageList;
    }

    private List readGroupedMessages(Cursor cursor) {
        List messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message message = readMessage(cursor);
            messageList.add(message);
        }
        cursor.close();
        return messageList;
    }

    private List readMessageListForMatch(Cursor cursor) {
        List messageList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Message message = readMessage(cursor);
            messageList.add(message);
        }
        cursor.close();
        return messageList;
    }

    private Message readMessage(Cursor cursor) {
        // Columns are looked up by name, so this works for SELECT * whatever the column order.
        long smsId = cursor.getLong(cursor.getColumnIndex("sms_id"));
        int seqId = cursor.getInt(cursor.getColumnIndex("seq_id"));
        int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        String userName = cursor.getString(cursor.getColumnIndex("user_name"));
        int msgType = cursor.getInt(cursor.getColumnIndex("sms_type"));
        int mediaType = cursor.getInt(cursor.getColumnIndex("media_type"));
        int ioType = cursor.getInt(cursor.getColumnIndex("io_type"));
        int state = cursor.getInt(cursor.getColumnIndex("state"));
        // leave_dt and reach_dt are read as int, the same width toContentValues stores them from.
        int leaveDT = cursor.getInt(cursor.getColumnIndex("leave_dt"));
        int reachDT = cursor.getInt(cursor.getColumnIndex("reach_dt"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        String dataString = cursor.getString(cursor.getColumnIndex("data"));
        long sendStaID = cursor.getLong(cursor.getColumnIndex("send_sta_id"));

        Message message = new Message();
        message.setSmsId(smsId);
        message.setSeqId(seqId);
        message.setUserId(userId);
        message.setUserName(userName);
        message.setMsgType(msgType);
        message.setMediaType(mediaType);
        message.setIOType(ioType);
        message.initState(state);
        message.setLeaveDT(leaveDT);
        message.setReachDT(reachDT);
        message.setDescription(description);
        message.setSendStaID(sendStaID);
        // The data text is parsed into the message's data object, which getData later returns (as
        // readTipsMessages relies on).
        message.parseDataString(dataString);

        return message;
    }

    private ContentValues toContentValues(Message message) {
        ContentValues values = new ContentValues();
        values.put("sms_id", message.getSmsId());
        values.put("seq_id", message.getSeqId());
        values.put("user_id", message.getUserId());
        values.put("user_name", message.getUserName());
        values.put("sms_type", message.getMsgType());
        values.put("media_type", message.getMediaType());
        values.put("io_type", message.getIOType());
        values.put("state", message.getState());
        values.put("leave_dt", message.getLeaveDT());
        values.put("reach_dt", message.getReachDT());
        values.put("description", message.getDescription());
        // data holds the serialized payload from buildDataString, which parseDataString reads back
        // in readMessage.
        values.put("data", message.buildDataString());
        values.put("send_sta_id", message.getSendStaID());

        // For media types other than 0, or a 0 without TextData, the sms_content key is left out
        // of the values entirely.
        if (message.getMediaType() == 0) {
            TextData textData = message.getData(TextData.class);
            if (textData != null) values.put("sms_content", textData.getText());
        }
        return values;
    }


    @Override
    public void upgradeTableToV90(SQLiteDatabase db) {
        // Runs createTable again with the full column set.
        createTable(db);
    }
}
