/*
 * Stores moment news entries with a read state, keyed on user_id, moment_id, root_moment_id and
 * type. saveNews writes one entry in a transaction that first trims the table once it holds more
 * than 1000 rows, and the getters rebuild MomentNews objects through parseMomentNews. The markRead
 * methods flip state from 1 to 0 for chosen types. toContentValues and parseMomentNews must keep
 * the same column mapping; upgradeTableToV114 rebuilds the table under its current key columns,
 * and restoreOldTable and tableExists handle a failed or interrupted rebuild.
 */
package database.table.function;

import app.moment2.MomentManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import moment.model.MomentNews;

/**
 * MomentNews表
 *
 */

public class MomentNewsTable extends DatabaseTable {

    private static final String TAG = "TableMomentNews";
    private static final String TABLE_NAME = "t_moment_news";
    private static final String TABLE_FIELD_USER_ID         = "user_id";            // 用户ID
    private static final String TABLE_FIELD_USER_NAME       = "user_name";          // 用户name
    private static final String TABLE_FIELD_AUTHOR_ID       = "author_id";          // 作者ID
    private static final String TABLE_FIELD_TYPE            = "type";               // 消息类型
    private static final String TABLE_FIELD_CONTENT         = "content";            // 消息内容
    private static final String TABLE_FIELD_EXINFO          = "ex_info";            // 消息扩展字段
    /**
     * Holds MomentNews.getContentId, not getMomentId; the root_moment_id column holds getMomentId.
     */
    private static final String TABLE_FIELD_MOMENT_ID       = "moment_id";          // 动态ID
    private static final String TABLE_FIELD_ROOT_MOMENT_ID  = "root_moment_id";     // 根动态ID
    private static final String TABLE_FIELD_UPLINK_MOMENT_ID= "uplink_moment_id";   // 上行动态ID
    private static final String TABLE_FIELD_COMMIT_TIME     = "commit_dt";          // 时间戳
    /**
     * Rows with state 1 are the ones getUnreadNews returns and the markRead methods set to 0.
     */
    private static final String TABLE_FIELD_STATE           = "state";              // 状态

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_USER_ID,         "INTEGER");
        values.put(TABLE_FIELD_USER_NAME,       "TEXT");
        values.put(TABLE_FIELD_AUTHOR_ID,       "INTEGER");
        values.put(TABLE_FIELD_TYPE,            "INTEGER");
        values.put(TABLE_FIELD_CONTENT,         "TEXT");
        values.put(TABLE_FIELD_EXINFO,          "TEXT");
        values.put(TABLE_FIELD_MOMENT_ID,       "TEXT");
        values.put(TABLE_FIELD_ROOT_MOMENT_ID,  "TEXT");
        values.put(TABLE_FIELD_UPLINK_MOMENT_ID, "TEXT");
        values.put(TABLE_FIELD_COMMIT_TIME,     "BIGINT");
        values.put(TABLE_FIELD_STATE,           "INTEGER");
        // upgradeTableToV114 recreates the table through this method, so existing data moves under
        // these four key columns.
        execCreateTable(db, values,
                TABLE_FIELD_USER_ID,
                TABLE_FIELD_MOMENT_ID,
                TABLE_FIELD_ROOT_MOMENT_ID,
                TABLE_FIELD_TYPE);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    private String[] buildKeyArgs(MomentNews news) {
        // The order matches the where clause of deleteNews: user id, content id for moment_id,
        // moment id for root_moment_id, then type.
        return new String[]{
                String.valueOf(news.getUserId()),
                news.getContentId(),
                news.getMomentId(),
                String.valueOf(news.getType())
        };
    }

    public void deleteNews(MomentNews news) {
        execDelete(TABLE_FIELD_USER_ID + " = ? and "
                        + TABLE_FIELD_MOMENT_ID + " = ? and "
                        + TABLE_FIELD_ROOT_MOMENT_ID + " = ? and "
                        + TABLE_FIELD_TYPE + " = ?",
                buildKeyArgs(news));
    }

    public void deleteByRootMomentId(String rootMomentId) {
        // Removes every entry, for any user and type, that belongs to the given root moment.
        execDelete(TABLE_FIELD_ROOT_MOMENT_ID + " = ? ", new String[]{rootMomentId});
    }

    public void clearAll() {
        execTruncateTable();
    }

    public List<MomentNews> getAllNews() {
        // Newest first by commit_dt; both read and unread entries are included.
        String sql = "select * from " + TABLE_NAME + " order by " + TABLE_FIELD_COMMIT_TIME + " desc ";
        return execRawQuery(sql, this::parseAllNews);
    }

    public List<MomentNews> getUnreadNews() {
        String sql = "select * from " + TABLE_NAME + " where " + TABLE_FIELD_STATE + " = ? ";
        // The literal 1 selects only unread entries; no order by is given, so their order is
        // unspecified.
        return execRawQuery(sql, new String[]{String.valueOf(1)}, this::parseUnreadNews);
    }

    /**
     * Rows that parseMomentNews cannot read are skipped instead of failing the whole list;
     * parseUnreadNews does the same work.
     */
    private List<MomentNews> parseAllNews(Cursor cursor) {
        List<MomentNews> newsList = new ArrayList<>();
        while (cursor.moveToNext()) {
            MomentNews news = parseMomentNews(cursor);
            if (news != null) {
                newsList.add(news);
            }
        }
        return newsList;
    }

    private List<MomentNews> parseUnreadNews(Cursor cursor) {
        List<MomentNews> newsList = new ArrayList<>();
        while (cursor.moveToNext()) {
            MomentNews news = parseMomentNews(cursor);
            if (news != null) {
                newsList.add(news);
            }
        }
        return newsList;
    }

    private MomentNews parseMomentNews(Cursor cursor) {
        // Returns null for a null cursor or any read error, and the callers treat null as a row to
        // skip.
        if (cursor == null) return null;
        try {
            MomentNews momentNews = new MomentNews();
            momentNews.setUserId(           cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_USER_ID)));
            momentNews.setUserName(         cursor.getString(cursor.getColumnIndex(TABLE_FIELD_USER_NAME)));
            momentNews.setAuthorId(         cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_AUTHOR_ID)));
            momentNews.setType(             cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_TYPE)));
            momentNews.setContent(          cursor.getString(cursor.getColumnIndex(TABLE_FIELD_CONTENT)));
            momentNews.setExInfo(           cursor.getString(cursor.getColumnIndex(TABLE_FIELD_EXINFO)));
            // moment_id fills contentId and root_moment_id fills momentId, mirroring
            // toContentValues.
            momentNews.setContentId(        cursor.getString(cursor.getColumnIndex(TABLE_FIELD_MOMENT_ID)));
            momentNews.setMomentId(         cursor.getString(cursor.getColumnIndex(TABLE_FIELD_ROOT_MOMENT_ID)));
            momentNews.setUplinkContentId(  cursor.getString(cursor.getColumnIndex(TABLE_FIELD_UPLINK_MOMENT_ID)));
            momentNews.setCommitDT(         cursor.getLong(cursor.getColumnIndex(TABLE_FIELD_COMMIT_TIME)));
            momentNews.setState(            cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_STATE)));
            return momentNews;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse moment news data error." + e.toString());
            return null;
        }
    }

    public void markReadForTypes(int... types) {
        // With no types there is nothing to mark, so the call returns without an update.
        if (types == null || types.length == 0) return;
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_STATE, 0);

        // For types 2 and 5 this builds state = ? AND type IN (?,?) with the arguments "1", "2",
        // "5".
        String whereClause = TABLE_FIELD_STATE + " = ? AND " + TABLE_FIELD_TYPE + " IN (" + buildPlaceholders(types.length) + ")";
        String[] whereArgs = new String[1 + types.length];
        whereArgs[0] = String.valueOf(1);
        for (int i = 0; i < types.length; i++) {
            whereArgs[i + 1] = String.valueOf(types[i]);
        }
        execUpdate(values, whereClause, whereArgs);
    }

    public void markReadExceptTypes(int... types) {
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_STATE, 0);

        // With no types to exclude, every unread entry of any type is marked read.
        if (types == null || types.length == 0) {
            String whereClause = TABLE_FIELD_STATE + " = ? ";
            String[] whereArgs = new String[]{String.valueOf(1)};
            execUpdate(values, whereClause, whereArgs);
            return;
        }
        // For excluded types 3 and 4 the clause is state = ? AND type NOT IN (?,?) with the
        // arguments 1, 3, 4, so unread entries of every other type become 0.
        String whereClause = TABLE_FIELD_STATE + " = ? AND " + TABLE_FIELD_TYPE + " NOT IN (" + buildPlaceholders(types.length) + ")";
        String[] whereArgs = new String[1 + types.length];
        whereArgs[0] = String.valueOf(1);
        for (int i = 0; i < types.length; i++) {
            whereArgs[i + 1] = String.valueOf(types[i]);
        }
        execUpdate(values, whereClause, whereArgs);
    }

    /**
     * Produces count question marks joined by commas; for example 3 gives ?,?,? and zero or less
     * gives an empty string.
     */
    private String buildPlaceholders(int count) {
        if (count <= 0) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i != count - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public void saveNews(MomentNews news) {
        // A null entry is ignored before logging; otherwise the trim and the write run together
        // inside execTransaction.
        if (news == null) return;
        Logger2.log(TAG, "save moment news: userId=" + news.getUserId()
                + ", contentId=" + news.getContentId()
                + ", rootMomentId=" + news.getMomentId()
                + ", type=" + news.getType());
        // 写入新数据：超过上限时自动删除最早记录，再插入新记录
        execTransaction(() -> insertNews(news));
    }

    private void insertNews(MomentNews news) {
        // The trim runs only when more than 1000 rows already exist, before the new row is
        // written; at exactly 1000 rows the insert proceeds and the table reaches 1001.
        if (execCount() > 1000) {
            // The subquery picks the single oldest commit_dt, but the IN match deletes every row
            // with that timestamp, so one call can remove several rows.
            String sql = "delete from t_moment_news where commit_dt in (select commit_dt from t_moment_news order by commit_dt asc limit 0,1)";
            MomentManager.logMoment("delete moment news sql : " + sql);
            execSQL(sql);
        }
        // execReplace also runs when the entry's key already exists and replaces that row; the
        // count check above still includes it.
        execReplace(toContentValues(news));
    }

    private ContentValues toContentValues(MomentNews news) {
        if (news == null) return null;
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_USER_ID, news.getUserId());
        values.put(TABLE_FIELD_USER_NAME, news.getUserName());
        values.put(TABLE_FIELD_AUTHOR_ID, news.getAuthorId());
        values.put(TABLE_FIELD_TYPE, news.getType());
        values.put(TABLE_FIELD_CONTENT, news.getContent());
        values.put(TABLE_FIELD_EXINFO, news.getExInfo());
        values.put(TABLE_FIELD_MOMENT_ID, news.getContentId());
        values.put(TABLE_FIELD_ROOT_MOMENT_ID, news.getMomentId());
        values.put(TABLE_FIELD_UPLINK_MOMENT_ID, news.getUplinkContentId());
        values.put(TABLE_FIELD_COMMIT_TIME, news.getCommitDT());
        values.put(TABLE_FIELD_STATE, news.getState());
        return values;
    }

    @Override
    public void upgradeTableToV109(SQLiteDatabase db) {
        try {
            // Older tables gain ex_info with an empty-string default; any failure, such as the
            // column already existing, is only logged.
            db.execSQL("alter table " + TABLE_NAME + " add column " + TABLE_FIELD_EXINFO + " text default ''");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(TAG, "upgrade moment news add ex_info error." + e);
        }
    }

    @Override
    public void upgradeTableToV114(SQLiteDatabase db) {
        // The current table is moved to this name while it is rebuilt; a table with this name
        // found at the start is treated as left over from an earlier attempt.
        final String oldTableName = TABLE_NAME + "_v113";
        // Records whether the rename below has happened, which tells restoreOldTable which table
        // holds the real data.
        boolean oldTableRenamed = false;
        Logger2.log(TAG, "upgrade moment news primary key start: version=114");
        try {
            if (db == null) {
                Logger2.log(TAG, "upgrade moment news primary key skipped: database is null");
                return;
            }
            boolean hasOldTable = tableExists(db, TABLE_NAME);
            boolean hasLeftoverOld = tableExists(db, oldTableName);
            // With no current table, a leftover renamed copy is moved back, otherwise an empty
            // table is created; in both cases no copy step runs.
            if (!hasOldTable) {
                if (hasLeftoverOld) {
                    db.execSQL("alter table " + oldTableName + " rename to " + TABLE_NAME);
                    Logger2.log(TAG, "upgrade moment news primary key: restored old table");
                } else {
                    createTable(db);
                    Logger2.log(TAG, "upgrade moment news primary key: created missing table");
                }
                return;
            }

            // The upgrade ends here after restoring; the current table's rows are lost and the
            // rebuild is not attempted in this call.
            if (hasLeftoverOld) {
                // 旧表残留时：丢弃当前表，以旧表恢复
                db.execSQL("drop table " + TABLE_NAME);
                db.execSQL("alter table " + oldTableName + " rename to " + TABLE_NAME);
                Logger2.log(TAG, "upgrade: restored leftover old table");
                return;
            }

            // From here the current table is renamed to the _v113 name, the table is created with
            // the new key, all eleven columns are copied by name, and then the copy is dropped.
            db.execSQL("drop table if exists " + oldTableName);
            db.execSQL("alter table " + TABLE_NAME + " rename to " + oldTableName);
            oldTableRenamed = true;
            Logger2.log(TAG, "upgrade moment news primary key: old table renamed");

            createTable(db);
            Logger2.log(TAG, "upgrade moment news primary key: new table created");

            // A plain insert, so any row that clashes with another under the new key columns
            // raises an exception and sends the method to the rollback path.
            String copySql = "insert into " + TABLE_NAME
                    + " (" + TABLE_FIELD_USER_ID
                    + ", " + TABLE_FIELD_USER_NAME
                    + ", " + TABLE_FIELD_AUTHOR_ID
                    + ", " + TABLE_FIELD_TYPE
                    + ", " + TABLE_FIELD_CONTENT
                    + ", " + TABLE_FIELD_EXINFO
                    + ", " + TABLE_FIELD_MOMENT_ID
                    + ", " + TABLE_FIELD_ROOT_MOMENT_ID
                    + ", " + TABLE_FIELD_UPLINK_MOMENT_ID
                    + ", " + TABLE_FIELD_COMMIT_TIME
                    + ", " + TABLE_FIELD_STATE
                    + ") select "
                    + TABLE_FIELD_USER_ID
                    + ", " + TABLE_FIELD_USER_NAME
                    + ", " + TABLE_FIELD_AUTHOR_ID
                    + ", " + TABLE_FIELD_TYPE
                    + ", " + TABLE_FIELD_CONTENT
                    + ", " + TABLE_FIELD_EXINFO
                    + ", " + TABLE_FIELD_MOMENT_ID
                    + ", " + TABLE_FIELD_ROOT_MOMENT_ID
                    + ", " + TABLE_FIELD_UPLINK_MOMENT_ID
                    + ", " + TABLE_FIELD_COMMIT_TIME
                    + ", " + TABLE_FIELD_STATE
                    + " from " + oldTableName;
            db.execSQL(copySql);
            Logger2.log(TAG, "upgrade moment news primary key: data copied");

            db.execSQL("drop table " + oldTableName);
            Logger2.log(TAG, "upgrade moment news primary key success: version=114");
        } catch (Exception e) {
            Logger2.log(TAG, "upgrade moment news primary key error." + e);
            try {
                restoreOldTable(db, oldTableName, oldTableRenamed);
            } catch (Exception ex) {
                Logger2.log(TAG, "restore moment news table error." + ex);
            }
        }
    }

    /**
     * If the table was renamed and the copy exists, the new table is dropped and the copy renamed
     * back; if it was not renamed and the current table exists, nothing is done; a copy found
     * without the flag is renamed back.
     */
    private void restoreOldTable(SQLiteDatabase db, String oldTableName, boolean oldTableRenamed) {
        if (db == null) return;
        try {
            if (oldTableRenamed && tableExists(db, oldTableName)) {
                db.execSQL("drop table if exists " + TABLE_NAME);
                db.execSQL("alter table " + oldTableName + " rename to " + TABLE_NAME);
                Logger2.log(TAG, "rollback moment news primary key success");
                return;
            }
            if (!oldTableRenamed && tableExists(db, TABLE_NAME)) {
                Logger2.log(TAG, "rollback skipped: original table still exists");
                return;
            }
            if (tableExists(db, oldTableName)) {
                db.execSQL("alter table " + oldTableName + " rename to " + TABLE_NAME);
                Logger2.log(TAG, "rollback restored old table");
                return;
            }
        } catch (Exception e) {
            Logger2.log(TAG, "rollback moment news primary key upgrade error." + e);
        }
        // Reached when none of those cases apply or one throws. The table under the real name is
        // dropped if the rename had happened, and an empty table is created, so saved entries are
        // lost but the table exists.
        try {
            if (oldTableRenamed) {
                db.execSQL("drop table if exists " + TABLE_NAME);
            }
            createTable(db);
            Logger2.log(TAG, "rollback moment news primary key: fallback table created");
        } catch (Exception e) {
            Logger2.log(TAG, "rollback moment news primary key fallback table error." + e);
        }
    }

    private boolean tableExists(SQLiteDatabase db, String tableName) {
        try {
            // Checks sqlite_master for a table with exactly this name; a query error is logged and
            // reported as not existing.
            String sql = "select 1 from sqlite_master where type = 'table' and name = ?";
            try (Cursor cursor = db.rawQuery(sql, new String[]{tableName})) {
                return cursor.moveToFirst();
            }
        } catch (Exception e) {
            Logger2.log(TAG, "tableExists failed: " + e);
            return false;
        }
    }
}
