/*
 * Keeps recent search words for each search type, each with the second it was saved. saveWord
 * writes through execReplace keyed on the word. getHistory returns the five newest entries of a
 * type and in the same call deletes older ones of that type. The delete methods remove one word or
 * a whole type.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import search.model.SearchHistory;

/**
 * 搜索历史
 */

public class SearchHistoryTable extends DatabaseTable {

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(TABLE_FILED_WORD_VALUE, "TEXT");
        values.put(TABLE_FILED_ADD_TIME, "INTEGER");
        values.put(TABLE_FILED_SEARCH_TYPE, "INTEGER");
        // word_value alone is the key column; search_type is not part of it.
        execCreateTable(db, values, TABLE_FILED_WORD_VALUE);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    private static final String TABLE_NAME = "t_search_history";
    private static final String TABLE_FILED_WORD_VALUE = "word_value";
    private static final String TABLE_FILED_ADD_TIME = "search_dt";
    private static final String TABLE_FILED_SEARCH_TYPE = "search_type";

    /**
     * 存储搜索记录
     *
     * @param word 搜索关键词
     */
    public void saveWord(String word, int searchType) {
        // Null or empty words are ignored.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(TABLE_FILED_WORD_VALUE, word);
        // Stored in seconds; parseHistoryAndTrim reads this value back with getInt.
        values.put(TABLE_FILED_ADD_TIME, System.currentTimeMillis() / 1000);
        values.put(TABLE_FILED_SEARCH_TYPE, searchType);
        execReplace(values);
    }

    /**
     * 获取搜索记录
     *
     * @return SearchHistory
     */
    public List<SearchHistory> getHistory(int searchType) {
        // An empty list is handed to the cursor callback, which fills and returns it.
        List<SearchHistory> allHistory = new ArrayList<>();
        // The limit 0,5 returns at most the five newest rows of this type, newest first.
        return execQuery(null, TABLE_FILED_SEARCH_TYPE + " = ?", new String[]{String.valueOf(searchType)},
                null,  null, TABLE_FILED_ADD_TIME + " DESC", "0,5",
                cursor -> parseHistoryAndTrim(allHistory, searchType, cursor));
    }

    /**
     * 删除搜索记录
     */
    public void deleteWord(String word, int searchType) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        execDelete(TABLE_FILED_SEARCH_TYPE + " = ? and " + TABLE_FILED_WORD_VALUE + " = ?", new String[]{String.valueOf(searchType), word});
    }

    /**
     * 删除搜索记录
     */
    public void deleteByType(int searchType) {
        execDelete(TABLE_FILED_SEARCH_TYPE + " = ?", new String[]{String.valueOf(searchType)});
    }

    @Override
    public void upgradeTableToV76(SQLiteDatabase db) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(TABLE_FILED_SEARCH_TYPE);
            // Rows from before this upgrade get search type 0.
            stringBuilder.append(" integer default 0");
            db.execSQL(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the rows are read, every row of this type older than the last one returned is deleted,
     * so reading also trims. For example, seven rows at times 10 to 70 return 70, 60, 50, 40, 30,
     * and the rows at 20 and 10 are deleted.
     */
    private List<SearchHistory> parseHistoryAndTrim(List<SearchHistory> history, int searchType, Cursor cursor) {
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex(TABLE_FILED_WORD_VALUE));
            int addTime = cursor.getInt(cursor.getColumnIndex(TABLE_FILED_ADD_TIME));
            history.add(new SearchHistory(word, addTime));
        }
        // No rows means no cutoff time, so nothing is deleted; rows with the same time as the
        // cutoff stay because the comparison is strict.
        if (history.size() > 0) {
            SearchHistory searchHistory = history.get(history.size() - 1);
            execDelete(TABLE_FILED_SEARCH_TYPE + " = ? and " + TABLE_FILED_ADD_TIME + " < ?", new String[]{String.valueOf(searchType), String.valueOf(searchHistory.getTime())});
        }
        return history;
    }
}
