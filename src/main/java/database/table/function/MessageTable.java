/*
 * Stores private chat messages in an SQLite table through the DatabaseTable helpers and maps each
 * row to and from a Message. Writes enter through saveMessage, which converts a Message with
 * toContentValues, and through updates keyed by seq_id or sms_id. Reads go through queryMessages,
 * querySingle or count, which run SQL with execRawQuery and turn cursors into Messages with
 * readMessage. The sms_content column holds the plain text of text messages (media type 0) for
 * searchMessagesByContent; toContentValues fills it on save and startSmsContentBackfill fills rows
 * saved without it.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import message.model.Message;
import message.model.TextData;

import logging.Logger2;

/**
 * Local store of the private (one-to-one) chat messages. Rows are keyed by sms_id; seq_id orders
 * the messages of a conversation. io_type 0 is sent, 1 received; state 0 is an unread received
 * message, 4 (6 for media type 31) read, 1 sending and 3 failed.
 */
public class MessageTable extends DatabaseTable {
    private static final String TAG = "TableMessage";

    private static final String TABLE = "t_message";

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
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
        values.put("sms_content", "TEXT");
        execCreateTable(db, values, "sms_id");
        // The index leads with user_id and then seq_id, matching the per-user queries below that
        // filter on user_id and order by seq_id (paging, unread and media-type lists).
        execCreateIndex(db, "idx_t_message_user", new String[]{"user_id", "seq_id"});
    }

    @Override
    public void upgradeTableToV90(SQLiteDatabase db) {
        // Reuses createTable, so the v90 schema has the same columns and index as a fresh install.
        createTable(db);
    }

    // ---------------------------------------------------------------- writes

    public void saveMessage(Message message) {
        // A null message is ignored silently rather than writing an empty row.
        if (message == null) {
            return;
        }
        // Every column, including data and, for text messages, sms_content, comes from
        // toContentValues, so saving and readMessage stay symmetric except for sms_content, which
        // is never read back.
        execReplace(toContentValues(message));
    }

    /**
     * Rewrites the data column of the row with the message's seq_id.
     */
    public void updateMessageData(Message message) {
        ContentValues values = new ContentValues();
        // A null message throws NullPointerException here. The match is on seq_id, so every row
        // sharing that seq_id is rewritten, not only one sms_id.
        values.put("data", message.buildDataString());
        execUpdate(values, "seq_id = ?", new String[]{String.valueOf(message.getSeqId())});
    }

    public void updateBySeqId(int seqId, ContentValues values) {
        execUpdate(values, "seq_id = ?", new String[]{String.valueOf(seqId)});
    }

    public void updateBySmsId(long smsId, ContentValues values) {
        execUpdate(values, "sms_id = ?", new String[]{String.valueOf(smsId)});
    }

    public void updateStateBySmsId(long smsId, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        updateBySmsId(smsId, values);
    }

    /**
     * A received message that has been read: its row goes to state 4.
     */
    public void markSendingFailedBySmsId(long smsId) {
        ContentValues values = new ContentValues();
        values.put("state", 4);
        // The io_type condition limits the change to received messages; a sent message with the
        // same sms_id keeps its state.
        execUpdate(values, "sms_id = ? and io_type = ?", new String[]{String.valueOf(smsId), "1"});
    }

    /**
     * Every unread received message of the user becomes read: state 4, or 6 for media type 31.
     */
    public void markUserSendStates(int userId) {
        String user = String.valueOf(userId);
        ContentValues read = new ContentValues();
        read.put("state", 4);
        // Only rows still in state 0 change, so messages already read, sending or failed keep
        // their state.
        execUpdate(read, "user_id = ? and io_type = ? and state = ? and media_type <> ?", new String[]{user, "1", "0", "31"});
        ContentValues readMedia = new ContentValues();
        readMedia.put("state", 6);
        // The two where clauses are disjoint on media_type, so neither update touches rows the
        // other one changed and their order does not matter.
        execUpdate(readMedia, "user_id = ? and io_type = ? and state = ? and media_type = ?", new String[]{user, "1", "0", "31"});
    }

    /**
     * Every unread received message of every conversation becomes read (state 4, or 6 for media
     * type 31).
     */
    public void markStaleSendStates() {
        ContentValues read = new ContentValues();
        read.put("state", 4);
        // Same pair of updates as markUserSendStates without the user_id condition, so it covers
        // every conversation.
        execUpdate(read, "io_type = ? and state = ? and media_type <> ?", new String[]{"1", "0", "31"});
        ContentValues readMedia = new ContentValues();
        readMedia.put("state", 6);
        execUpdate(readMedia, "io_type = ? and state = ? and media_type = ?", new String[]{"1", "0", "31"});
    }

    public void deleteMessageBySmsId(long smsId) {
        Logger2.log(TAG, "deleteMessage smsId:" + smsId);
        execDelete("sms_id = ?", new String[]{String.valueOf(smsId)});
    }

    public void deleteMessagesByUser(int userId) {
        execDelete("user_id = ?", new String[]{String.valueOf(userId)});
    }

    public void clearTable() {
        execTruncateTable();
    }

    /**
     * Fills sms_content (the searchable text) of the text messages stored before the column was
     * written, then records that the pass is done.
     */
    public void startSmsContentBackfill() {
        // The candidates are read before the transaction starts; a row whose data yields no
        // TextData is skipped and still matches this query on a later run.
        List<Message> messages = queryMessages("select * from " + TABLE + " where media_type = ? and (sms_content is null or sms_content = '')",
                new String[]{"0"});
        // All the per-row updates run inside one execTransaction call instead of as separate
        // writes.
        execTransaction(() -> {
            for (Message message : messages) {
                TextData textData = message.getData(TextData.class);
                if (textData != null) {
                    ContentValues values = new ContentValues();
                    values.put("sms_content", textData.getText());
                    updateBySmsId(message.getSmsId(), values);
                }
            }
        });
        // The flag is set only after execTransaction returns, so anything checking it sees it once
        // the updates have been issued.
        UserSettings.setCheckSqlUpdateSmsContentFinished();
    }

    // ---------------------------------------------------------------- reads

    public boolean isMessageExist(Message message) {
        // A null message counts as not stored and returns false without querying.
        return message != null && count("sms_id = ?", String.valueOf(message.getSmsId())) > 0;
    }

    public boolean hasUserMessages(int userId) {
        return count("user_id = ?", String.valueOf(userId)) > 0;
    }

    /**
     * The number of messages received from the user.
     */
    public int countIncomingMessages(int userId) {
        return count("user_id = ? and io_type = ?", String.valueOf(userId), "1");
    }

    public Message getMessageBySmsId(long smsId) {
        return querySingle("select * from " + TABLE + " where sms_id = ?", new String[]{String.valueOf(smsId)});
    }

    public Message findMessageBySmsId(long smsId) {
        return getMessageBySmsId(smsId);
    }

    /**
     * The state of the message, or -1 when it is not stored.
     */
    public int getStateBySmsId(long smsId) {
        // Both a query with no row and a null result from execRawQuery give -1, which no stored
        // state uses.
        Integer state = execRawQuery("select state from " + TABLE + " where sms_id = ?", new String[]{String.valueOf(smsId)},
                cursor -> cursor.moveToFirst() ? cursor.getInt(0) : -1);
        return state == null ? -1 : state;
    }

    public int getMaxSeqId() {
        // max() over an empty table yields SQL NULL; the null check covers execRawQuery returning
        // null, and then 0 is returned.
        Integer max = execRawQuery("select max(seq_id) from " + TABLE, null,
                cursor -> cursor.moveToFirst() ? cursor.getInt(0) : 0);
        return max == null ? 0 : max;
    }

    public List<Message> loadAllMessages() {
        return queryMessages("select * from " + TABLE + " order by seq_id", null);
    }

    /**
     * A page of the user's messages in ascending seq_id order: the newest ones, or with a
     * lastSeqId the ones just before it. lastSeqMsId only tells the first page (both 0) apart.
     */
    public List<Message> loadMessagesBefore(int userId, int lastSeqId, long lastSeqMsId, int limit) {
        List<Message> list;
        // Both values zero or below selects the first page. For example, lastSeqId 100 with limit
        // 20 goes to the other branch and returns the 20 rows with the highest seq_id below 100.
        if (lastSeqId <= 0 && lastSeqMsId <= 0) {
            list = queryMessages("select * from " + TABLE + " where user_id = ? order by seq_id desc limit ?",
                    new String[]{String.valueOf(userId), String.valueOf(limit)});
        } else {
            list = queryMessages("select * from " + TABLE + " where user_id = ? and seq_id < ? order by seq_id desc limit ?",
                    new String[]{String.valueOf(userId), String.valueOf(lastSeqId), String.valueOf(limit)});
        }
        // SQL returns the page newest first so that limit keeps the newest rows; reversing gives
        // ascending seq_id, e.g. 99, 98 … 80 becomes 80 … 99.
        Collections.reverse(list);
        return list;
    }

    public List<Message> loadMessages(int userId, int lastSeqId, long lastSeqMsId, int limit) {
        return loadMessagesBefore(userId, lastSeqId, lastSeqMsId, limit);
    }

    public List<Message> loadIncomingMediaMessages(int userId, int lastSeqId, long lastSeqMsId, int limit) {
        return loadMessagesBefore(userId, lastSeqId, lastSeqMsId, limit);
    }

    /**
     * The user's image messages (media types 2 and 27), one per sms_id, in sms_id order.
     */
    public List<Message> loadSmsIdGroupedMessages(int userId) {
        // group by sms_id yields one row per distinct sms_id among the media type 2 and 27 rows.
        return queryMessages("select * from " + TABLE + " where user_id = ? and (media_type = ? or media_type = ?) group by sms_id order by sms_id",
                new String[]{String.valueOf(userId), "2", "27"});
    }

    public List<Message> loadSmsIdGroupedPairs(int userId) {
        return loadSmsIdGroupedMessages(userId);
    }

    /**
     * The user's text messages that quote another (their data holds a csid), newest first.
     */
    public List<Message> findCsidMessages(int userId) {
        // In LIKE the underscore matches any single character, so this pattern selects data
        // containing "csid" after at least one other character.
        return queryMessages("select * from " + TABLE + " where user_id = ? and media_type = ? and sms_type = ? and data like ? order by seq_id desc",
                new String[]{String.valueOf(userId), "0", "0", "%_csid%"});
    }

    public List<Message> getUnreadMessagesByUser(int userId) {
        return queryMessages("select * from " + TABLE + " where user_id = ? and io_type = ? and state = ? order by seq_id",
                new String[]{String.valueOf(userId), "1", "0"});
    }

    /**
     * The user's tips messages (media type 8).
     */
    public List<Message> loadMediaType8List(int userId) {
        return loadByMediaType(userId, 8);
    }

    public List<Message> loadMediaType45List(int userId) {
        return loadByMediaType(userId, 45);
    }

    public List<Message> loadMediaType1200Messages(int userId) {
        return loadByMediaType(userId, 1200);
    }

    /**
     * The user's latest tips message (media type 8), or null.
     */
    public Message queryByUserId(int userId) {
        return querySingle("select * from " + TABLE + " where user_id = ? and media_type = ? order by seq_id desc limit 1",
                new String[]{String.valueOf(userId), "8"});
    }

    /**
     * The user's text messages containing the keyword, newest first.
     */
    public List<Message> searchMessagesByContent(int userId, String keyword) {
        // The Java literal reaches SQL as escape '\', so a backslash in the pattern makes the
        // following % or _ match literally. Only media type 0 rows are searched, the only ones
        // whose sms_content toContentValues fills.
        return queryMessages("select * from " + TABLE + " where user_id = ? and media_type = ? and sms_content like ? escape '\\' order by seq_id desc",
                new String[]{String.valueOf(userId), "0", likeContains(keyword)});
    }

    private List<Message> loadByMediaType(int userId, int mediaType) {
        return queryMessages("select * from " + TABLE + " where user_id = ? and media_type = ? order by seq_id",
                new String[]{String.valueOf(userId), String.valueOf(mediaType)});
    }

    private int count(String whereClause, String... args) {
        // The where clause is concatenated into the SQL while its values are bound as args; a null
        // result from execRawQuery counts as 0.
        Integer count = execRawQuery("select count(*) from " + TABLE + " where " + whereClause, args,
                cursor -> cursor.moveToFirst() ? cursor.getInt(0) : 0);
        return count == null ? 0 : count;
    }

    /**
     * Never null: a failed query gives an empty list.
     */
    private List<Message> queryMessages(String sql, String[] args) {
        List<Message> list = execRawQuery(sql, args, this::readMessageList);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns null when the query has no row, and also when execRawQuery returns null.
     */
    private Message querySingle(String sql, String[] args) {
        return execRawQuery(sql, args, cursor -> cursor.moveToFirst() ? readMessage(cursor) : null);
    }

    private List<Message> readMessageList(Cursor cursor) {
        List<Message> messageList = new ArrayList<>();
        // A fresh cursor sits before the first row, so moveToNext visits every row from the first;
        // an empty result gives an empty list.
        while (cursor.moveToNext()) {
            messageList.add(readMessage(cursor));
        }
        return messageList;
    }

    private Message readMessage(Cursor cursor) {
        Message message = new Message();
        // Column indexes are looked up by name, so these reads rely on the select * queries
        // returning every column.
        message.setSmsId(cursor.getLong(cursor.getColumnIndex("sms_id")));
        message.setSeqId(cursor.getInt(cursor.getColumnIndex("seq_id")));
        message.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
        message.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
        message.setMsgType(cursor.getInt(cursor.getColumnIndex("sms_type")));
        message.setMediaType(cursor.getInt(cursor.getColumnIndex("media_type")));
        message.setIOType(cursor.getInt(cursor.getColumnIndex("io_type")));
        message.initState(cursor.getInt(cursor.getColumnIndex("state")));
        message.setLeaveDT(cursor.getInt(cursor.getColumnIndex("leave_dt")));
        message.setReachDT(cursor.getInt(cursor.getColumnIndex("reach_dt")));
        message.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        message.setSendStaID(cursor.getLong(cursor.getColumnIndex("send_sta_id")));
        // The typed payload (for example TextData) is rebuilt from the data column; sms_content is
        // not read back.
        message.parseDataString(cursor.getString(cursor.getColumnIndex("data")));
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
        values.put("data", message.buildDataString());
        values.put("send_sta_id", message.getSendStaID());
        // Only text messages whose data parses as TextData get sms_content; for other media types
        // the column is not set here, so searchMessagesByContent cannot find them.
        if (message.getMediaType() == 0) {
            TextData textData = message.getData(TextData.class);
            if (textData != null) {
                values.put("sms_content", textData.getText());
            }
        }
        return values;
    }
}
