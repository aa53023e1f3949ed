/*
 * Persists message drafts, one row per user id, peer id and draft type, which createTable passes
 * as the key columns. saveDraft flattens a DraftBoxData into a row and writes it with execReplace,
 * deleteDraft removes a row by the same three values, and getDrafts rebuilds every draft of one
 * user. A quoted message is kept only as its id in f_draft_quote2, and upgradeTableToV87 adds that
 * column to tables created before it existed.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import message.model.DraftBoxData;
import message.quote.MessageQuoteBean;

public class DraftBoxTable extends DatabaseTable {

    private static final String TABLE_NAME = "t_draft_box";
    private static final String FIELD_DRAFT_MSG = "f_draft_msg";
    private static final String FIELD_DRAFT_EXT_INFO = "f_draft_ext_info";
    private static final String FIELD_DRAFT_LAST_UPDATE_TIME = "f_draft_last_update_time";
    private static final String FIELD_DRAFT_USER_ID = "f_draft_user_id";
    private static final String FIELD_DRAFT_PEER_ID = "f_draft_peer_id";
    private static final String FIELD_DRAFT_TYPE = "f_draft_type";
    /**
     * Holds the id returned by getMessageSmsId of the quoted message; a value of 0 or NULL means
     * the draft quotes nothing.
     */
    private static final String FIELD_DRAFT_QUOTE2 = "f_draft_quote2";

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(FIELD_DRAFT_MSG, "TEXT");
        contentValues.put(FIELD_DRAFT_EXT_INFO, "TEXT");
        contentValues.put(FIELD_DRAFT_USER_ID, "INTEGER");
        contentValues.put(FIELD_DRAFT_PEER_ID, "INTEGER");
        contentValues.put(FIELD_DRAFT_TYPE, "INTEGER");
        contentValues.put(FIELD_DRAFT_LAST_UPDATE_TIME, "BIGINT");
        contentValues.put(FIELD_DRAFT_QUOTE2, "BIGINT");
        execCreateTable(db, contentValues, FIELD_DRAFT_USER_ID, FIELD_DRAFT_PEER_ID, FIELD_DRAFT_TYPE);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public void saveDraft(DraftBoxData draftBoxData) {
        // A null draft is ignored without touching the table.
        if (draftBoxData == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(FIELD_DRAFT_MSG, draftBoxData.getMsg());
        contentValues.put(FIELD_DRAFT_USER_ID, draftBoxData.getUserId());
        contentValues.put(FIELD_DRAFT_PEER_ID, draftBoxData.getPeerId());
        contentValues.put(FIELD_DRAFT_TYPE, draftBoxData.getDraftType());
        contentValues.put(FIELD_DRAFT_LAST_UPDATE_TIME, draftBoxData.getLastUpdateTime());
        contentValues.put(FIELD_DRAFT_EXT_INFO, draftBoxData.getExtInfo());
        // Without a quote the column is left out of the row, so the replaced row gets the column's
        // default instead of a stale quote id.
        if(draftBoxData.getMessageQuoteBean() != null) {
            contentValues.put(FIELD_DRAFT_QUOTE2, draftBoxData.getMessageQuoteBean().getMessageSmsId());
        }
        execReplace(contentValues);
    }

    public void deleteDraft(DraftBoxData draftBoxData) {
        if (draftBoxData == null) {
            return;
        }
        // The where clause matches all three key columns, so only the draft with the same user,
        // peer and type is removed; the values are bound as strings.
        execDelete(FIELD_DRAFT_USER_ID + " = ? and " + FIELD_DRAFT_PEER_ID + " = ? and " + FIELD_DRAFT_TYPE + " = ?",
                new String[]{String.valueOf(draftBoxData.getUserId()), String.valueOf(draftBoxData.getPeerId()), String.valueOf(draftBoxData.getDraftType())});
    }

    public List<DraftBoxData> getDrafts(int userId) {
        // Only the given user's rows are selected, in no set order because the query has no order
        // by clause.
        String newPlaySql = "select * from " + getTableName() + " where " + FIELD_DRAFT_USER_ID + " = ?";
        return execRawQuery(newPlaySql, new String[]{String.valueOf(userId)}, cursor -> {
            List<DraftBoxData> cardBoxList = new ArrayList<>();
            while (cursor.moveToNext()) {
                long lastUpdateTime = cursor.getLong(cursor.getColumnIndex(FIELD_DRAFT_LAST_UPDATE_TIME));
                int draftType = cursor.getInt(cursor.getColumnIndex(FIELD_DRAFT_TYPE));
                String msg = cursor.getString(cursor.getColumnIndex(FIELD_DRAFT_MSG));
                String extInfo = cursor.getString(cursor.getColumnIndex(FIELD_DRAFT_EXT_INFO));
                int userIdT = cursor.getInt(cursor.getColumnIndex(FIELD_DRAFT_USER_ID));
                int peerIdT = cursor.getInt(cursor.getColumnIndex(FIELD_DRAFT_PEER_ID));
                // getLong returns 0 for a NULL quote column, and the check below treats 0 as no
                // quote.
                long quote2 = cursor.getLong(cursor.getColumnIndex(FIELD_DRAFT_QUOTE2));
                DraftBoxData draftBoxData = new DraftBoxData(userIdT, peerIdT, draftType, msg, lastUpdateTime);
                draftBoxData.setExtInfo(extInfo);
                Logger2.log("消息引用", "222============" + quote2);
                if(quote2 != 0) {
                    // Only the quoted message id is restored; the first constructor argument is
                    // passed as null, so nothing else the quote bean held at save time is rebuilt
                    // here.
                    draftBoxData.setMessageQuoteBean(new MessageQuoteBean(null, quote2));
                }
                cardBoxList.add(draftBoxData);
            }
            return cardBoxList;
        });
    }

    @Override
    public void upgradeTableToV87(SQLiteDatabase db) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(FIELD_DRAFT_QUOTE2);
            // The default of 0 gives rows saved before this upgrade the no-quote value that
            // getDrafts expects.
            stringBuilder.append(" BIGINT default 0");
            db.execSQL(stringBuilder.toString());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "TableDraftBox", true);
        }
    }
}
