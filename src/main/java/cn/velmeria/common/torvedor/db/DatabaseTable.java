/*
 * Base class for one SQLite table: a subclass supplies the table name and createTable. In return
 * it gets helpers that build CREATE TABLE and CREATE INDEX text, and wrappers for insert, update,
 * delete, count, query and transaction calls on the SQLiteDatabase given through
 * setSQLiteDatabase. It also gets per-version upgrade hooks that do nothing by default. Every exec
 * helper runs checkThread first, which throws only when DebugConfig is enabled and the caller is
 * on the UI thread. Query and transaction helpers catch any exception, report it to Crashlytics
 * and the log and return null, while count, insert, update and delete let exceptions propagate.
 */
package cn.velmeria.common.torvedor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.debug.DebugConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.concurrent.Callable;

import logging.Logger2;

public abstract class DatabaseTable {
    private String        mClassName;
    /**
     * Set through setSQLiteDatabase; every exec helper except the create ones reads it, so it must
     * be set before they are called.
     */
    private SQLiteDatabase     mSQLiteDatabase;

    protected DatabaseTable() {
        // Runs in the base constructor before subclass fields are set; getClassName needs only
        // getClass(), which already reports the subclass.
        Logger2.debug("DatabaseManager", "create DatabaseTable table-class: " +
                getClassName());
    }

    protected void checkThread(){
        // Debug-only guard: when DebugConfig is disabled, UI-thread calls go through unchecked.
        if(DebugConfig.isEnabled() && Dispatcher.isOnUiThread()){
            //测试环境数据库操作不能在UI线程，抛出异常
            throw new DatabaseOnMainThreadError("Database Operation MUST NOT On UI Thread!!");
        }
    }

    /** The argument of "like ? escape '\'" for text that holds the keyword literally. */
    protected String likeContains(String keyword) {
        // Backslash is escaped first so the backslashes added for % and _ are not doubled again;
        // for example 50%_off becomes %50\%\_off%, matching that literal text anywhere in the
        // value.
        return "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }

    protected int execCount() {
        checkThread();

        String sql = "SELECT COUNT(1) FROM " + getTableName();
        try (SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql)) {
            // COUNT(1) comes back as a single long cell and is narrowed to int.
            return (int) statement.simpleQueryForLong();
        }
    }

    protected int execCount(String whereClause) {
        checkThread();

        // whereClause is appended verbatim with no bound arguments, so it must be a complete SQL
        // condition such as status = 1.
        String sql = "SELECT COUNT(1) FROM " + getTableName() + " WHERE " + whereClause;
        try (SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql)) {
            return (int) statement.simpleQueryForLong();
        }
    }

    /**
     * Builds on the passed db rather than the one set through setSQLiteDatabase.
     */
    protected void execCreateIndex(@NonNull SQLiteDatabase db, @NonNull String index, @NonNull String[] selection) {
        checkThread();

        StringBuilder builder = new StringBuilder();
        builder.append("CREATE INDEX IF NOT EXISTS ");
        builder.append(index);
        builder.append(" ON ");
        builder.append(getTableName());
        builder.append("(");

        for (String columnName : selection) {
            builder.append(columnName);
            builder.append(",");
        }
        // Drops the comma after the last column: index idx_ab over columns a and b gives CREATE
        // INDEX IF NOT EXISTS idx_ab ON table(a,b).
        builder.deleteCharAt(builder.length() - 1);
        builder.append(")");

        db.execSQL(builder.toString());
    }

    protected void execCreateTable(@NonNull SQLiteDatabase db, @NonNull ContentValues createSQL) {
        // A null primary key equals no column name in the four-argument overload, so the table is
        // created with no primary key.
        execCreateTable(db, createSQL, null,false);
    }

    /**
     * 建表，primaryKeys 不为空时追加联合主键
     */
    protected void execCreateTable(@NonNull SQLiteDatabase db, @NonNull ContentValues createSQL, String... primaryKeys) {
        checkThread();

        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(getTableName());
        builder.append("(");

        // Each entry becomes "column type"; column order follows the iteration order of the
        // ContentValues.
        for (Map.Entry<String, Object> entry : createSQL.valueSet()) {
            builder.append(entry.getKey());
            builder.append(' ');
            builder.append(entry.getValue());
            builder.append(',');
        }

        // Example: columns id INTEGER and name TEXT with keys id and name give CREATE TABLE IF NOT
        // EXISTS table(id INTEGER,name TEXT,PRIMARY KEY(id,name));.
        if (primaryKeys != null && primaryKeys.length > 0) {
            builder.append("PRIMARY KEY(");
            for (int i = 0; i < primaryKeys.length; i++) {
                builder.append(primaryKeys[i]);
                if (i != primaryKeys.length - 1) {
                    builder.append(",");
                }
            }
            builder.append("),");
        }

        // 去掉末尾多余的逗号
        db.execSQL(builder.substring(0, builder.length() - 1) + ");");
    }

    /**
     * 建表，primaryKey 列为主键，autoIncrement 为 true 时该列须为 INTEGER 并自增
     */
    protected void execCreateTable(@NonNull SQLiteDatabase db, @NonNull ContentValues createSQL, String primaryKey,
                                   boolean autoIncrement) {
        checkThread();

        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(getTableName());
        builder.append("(");

        for (Map.Entry<String, Object> entry : createSQL.valueSet()) {
            builder.append(entry.getKey());
            builder.append(' ');
            builder.append(entry.getValue());
            // Only the column whose key equals primaryKey gets PRIMARY KEY; if no key matches, no
            // primary key is added and autoIncrement has no effect.
            if (entry.getKey().equals(primaryKey)) {
                builder.append(" PRIMARY KEY");
                if (autoIncrement) {
                    // The type is compared case-insensitively, so integer passes while BIGINT
                    // throws before any SQL runs, because SQLite accepts AUTOINCREMENT only on an
                    // INTEGER PRIMARY KEY; a passing id column becomes id INTEGER PRIMARY KEY
                    // AUTOINCREMENT.
                    if (!FieldType.INTEGER.toLowerCase().equals(String.valueOf(entry.getValue()).toLowerCase())) {
                        throw new IllegalArgumentException("PRIMARY KEY must be of type INTEGER");
                    }
                    builder.append(" AUTOINCREMENT");
                }
            }
            builder.append(',');
        }

        // 去掉末尾多余的逗号
        db.execSQL(builder.substring(0, builder.length() - 1) + ");");
    }

    protected int execDelete(String whereClause, String[] whereArgs) {
        checkThread();

        // Returns the number of rows deleted.
        return mSQLiteDatabase.delete(getTableName(), whereClause, whereArgs);
    }

    protected long execInsert(ContentValues contentValues) {
        checkThread();

        // Returns the new row id, or -1 when the insert fails.
        return mSQLiteDatabase.insert(getTableName(), null, contentValues);
    }

    protected long execInsertWithOnConflict(ContentValues values, int conflictAlgorithm) {
        checkThread();

        // conflictAlgorithm is one of the SQLiteDatabase.CONFLICT_* constants; returns the row id
        // or -1.
        return mSQLiteDatabase.insertWithOnConflict(getTableName(), null, values, conflictAlgorithm);
    }

    @Nullable
    protected <T> T execQuery(@NonNull String[] columns, String selection, @NonNull TableQueryListener<T> listener) {
        // These overloads fill the missing query parts with null and all end in the eight-argument
        // version; null columns selects every column.
        return execQuery(columns, selection, null, null, null, null, null, listener);
    }

    @Nullable
    protected <T> T execQueryAll(String[] columns, @NonNull TableQueryListener<T> listener) {
        return execQuery(columns, null, null, null, null, null, null, listener);
    }

    @Nullable
    protected <T> T execQueryFullAll(@NonNull TableQueryListener<T> listener) {
        return execQuery(null, null, null, null, null, null, null, listener);
    }

    @Nullable
    protected <T> T execQuery(String[] columns, String selection, String[] selectionArgs, @NonNull TableQueryListener<T> listener) {
        return execQuery(columns, selection, selectionArgs, null, null, null, null, listener);
    }

    @Nullable
    protected <T> T execQuery(String[] columns, String selection, String[] selectionArgs, String groupBy, @NonNull TableQueryListener<T> listener) {
        return execQuery(columns, selection, selectionArgs, groupBy, null, null, null, listener);
    }

    @Nullable
    protected <T> T execQuery(String[] columns, String selection, String[] selectionArgs, String groupBy,
                              String having, @NonNull TableQueryListener<T> listener) {
        return execQuery(columns, selection, selectionArgs, groupBy, having, null, null, listener);
    }

    @Nullable
    protected <T> T execQuery(String[] columns, String selection, String[] selectionArgs, String groupBy,
                              String having, String orderBy, @NonNull TableQueryListener<T> listener) {
        return execQuery(columns, selection, selectionArgs, groupBy, having, orderBy, null, listener);
    }

    @Nullable
    protected <T> T execQuery(String[] columns, String selection, String[] selectionArgs, String groupBy,
                              String having, String orderBy, String limit,
                              @NonNull TableQueryListener<T> listener) {
        checkThread();

        // The cursor is closed as soon as the listener returns, so the listener must copy out what
        // it needs. A null result means either that the listener returned null or that the query
        // failed.
        try (Cursor cursor = mSQLiteDatabase.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit)) {
            return listener.onCompleted(cursor);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "DatabaseTable.Exception", true);
            return null;
        }
    }

    /**
     * 直接执行sql查询语句
     */
    @Nullable
    protected <T> T execRawQuery(String sql, @NonNull TableQueryListener<T> handler) {
        checkThread();

        // No selection arguments are bound, so sql must carry its values inline.
        try (Cursor cursor = mSQLiteDatabase.rawQuery(sql, null)) {
            return handler.onCompleted(cursor);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "DatabaseTable.Exception", true);
            return null;
        }
    }

    /**
     * 直接执行带参数的sql查询语句
     */
    @Nullable
    protected <T> T execRawQuery(String sql, String[] selectionArgs, @NonNull TableQueryListener<T> handler) {
        checkThread();

        // Values in selectionArgs bind to the ? placeholders in order.
        try (Cursor cursor = mSQLiteDatabase.rawQuery(sql, selectionArgs)) {
            return handler.onCompleted(cursor);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "DatabaseTable.Exception", true);
            return null;
        }
    }

    protected long execReplace(ContentValues contentValues) {
        checkThread();

        // Replace removes a row that conflicts on a unique key and then inserts; returns the new
        // row id or -1.
        return mSQLiteDatabase.replace(getTableName(), null, contentValues);
    }

    /**
     * @param command 请勿使用该方法执行查询操作
     */
    protected void execSQL(@NonNull String command) {
        checkThread();

        mSQLiteDatabase.execSQL(command);
    }

    protected void execTransaction(@NonNull Runnable handler) {
        checkThread();

        try {
            // Begins in IMMEDIATE mode rather than EXCLUSIVE.
            mSQLiteDatabase.beginTransactionNonExclusive();
            handler.run();
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "DatabaseTable.Exception", true);
        } finally {
            // endTransaction is skipped when the database was closed meanwhile, since it needs an
            // open database.
            if (mSQLiteDatabase.isOpen()) {
                mSQLiteDatabase.endTransaction();
            }
        }
    }

    @Nullable
    protected <T> T execTransaction(@NonNull Callable<T> handler) {
        checkThread();

        T result = null;
        try {
            mSQLiteDatabase.beginTransactionNonExclusive();
            result = handler.call();
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "DatabaseTable.Exception", true);
        } finally {
            if (mSQLiteDatabase.isOpen()) {
                mSQLiteDatabase.endTransaction();
            }
        }
        // Null both when handler.call() returned null and when the transaction failed and rolled
        // back.
        return result;
    }

    protected int execTruncateTable() {
        checkThread();

        // A null where clause deletes every row; returns how many rows were removed.
        return mSQLiteDatabase.delete(getTableName(), null, null);
    }

    protected int execUpdate(ContentValues contentValues, String whereClause, String[] whereArgs) {
        checkThread();

        // Returns the number of rows changed.
        return mSQLiteDatabase.update(getTableName(), contentValues,
                whereClause, whereArgs);
    }

    //region Getter&Setter
    protected String getClassName() {
        // Anonymous classes have an empty simple name, so for them the lookup repeats on each
        // call.
        if (TextUtils.isEmpty(mClassName)) {
            mClassName = getClass().getSimpleName();
        }

        return mClassName;
    }

    /**
     * True before setSQLiteDatabase has been called as well as after the database is closed.
     */
    public synchronized boolean isDbClose(){
        return  (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen());
    }

    /**
     * Only checks that a database was set, not that it is still open.
     */
    protected   boolean sqliteIsNotEmpty(){return mSQLiteDatabase!=null;}

    /**
     * No thread check and no error handling; the caller owns the returned Cursor and must close
     * it.
     */
    public Cursor rawQueryInDebugMode(String sql) {
        return mSQLiteDatabase.rawQuery(sql, null);
    }
    //endregion

    //region Inner Class
    public static class FieldType {
        /**
         * Column type names for createSQL values; INTEGER is the one the autoIncrement check in
         * execCreateTable compares against.
         */
        public static final String TEXT     = "TEXT";
        public static final String INTEGER  = "INTEGER";
        public static final String BIGINT   = "BIGINT";
        public static final String SMALLINT = "SMALLINT";
        public static final String TINYINT  = "TINYINT";
        public static final String REAL     = "REAL";
    }
    //endregion

    protected void setSQLiteDatabase(SQLiteDatabase sqLiteDatabase) {
        mSQLiteDatabase = sqLiteDatabase;
    }

    //region Abstract
    @NonNull
    public abstract String getTableName();

    /**
     * Implementations receive the db as an argument, matching execCreateTable and execCreateIndex,
     * which build on the passed db.
     */
    public abstract void createTable(SQLiteDatabase db);
    //endregion

    //region Upgrade
    public void onGlobalInitComplete(int oldVersion, int newVersion) {
    }

    /**
     * Upgrade hooks do nothing by default; a subclass overrides only the versions that change its
     * table.
     */
    public void upgradeTableToV50(SQLiteDatabase db) {

    }

    public void upgradeTableToV51(SQLiteDatabase db) {

    }

    public void upgradeTableToV52(SQLiteDatabase db) {

    }

    public void upgradeTableToV53(SQLiteDatabase db) {

    }

    public void upgradeTableToV54(SQLiteDatabase db) {

    }

    public void upgradeTableToV55(SQLiteDatabase db) {

    }

    public void upgradeTableToV56(SQLiteDatabase db) {

    }

    public void upgradeTableToV57(SQLiteDatabase db) {

    }

    public void upgradeTableToV58(SQLiteDatabase db) {
    }

    public void upgradeTableToV59(SQLiteDatabase db) {

    }

    public void upgradeTableToV60(SQLiteDatabase db) {
    }

    public void upgradeTableToV61(SQLiteDatabase db) {
    }

    public void upgradeTableToV62(SQLiteDatabase db) {
    }
    public void upgradeTableToV63(SQLiteDatabase db) {
    }
    public void upgradeTableToV64(SQLiteDatabase db) {
    }
    public void upgradeTableToV65(SQLiteDatabase db) {
    }
    public void upgradeTableToV66(SQLiteDatabase db) {
    }

    public void upgradeTableToV67(SQLiteDatabase db) {
    }

    public void upgradeTableToV68(SQLiteDatabase db) {

    }

    public void upgradeTableToV69(SQLiteDatabase db) {

    }

    public void upgradeTableToV70(SQLiteDatabase db) {
    }

    public void upgradeTableToV71(SQLiteDatabase db) {
    }

    public void upgradeTableToV72(SQLiteDatabase db) {
    }

    public void upgradeTableToV73(SQLiteDatabase db) {
    }

    public void upgradeTableToV74(SQLiteDatabase db) {

    }

    public void upgradeTableToV75(SQLiteDatabase db) {

    }

    public void upgradeTableToV76(SQLiteDatabase db) {

    }

    public void upgradeTableFromV76(SQLiteDatabase db) {

    }

    public void upgradeTableToV78(SQLiteDatabase db) {

    }

    public void upgradeTableToV79(SQLiteDatabase db) {
    }

    public void upgradeTableToV80(SQLiteDatabase db) {
    }

    public void upgradeTableToV81(SQLiteDatabase db) {

    }

    public void upgradeTableToV82(SQLiteDatabase db) {

    }

    public void upgradeTableToV83(SQLiteDatabase db) {

    }

    public void upgradeTableToV84(SQLiteDatabase db) {

    }

    public void upgradeTableToV85(SQLiteDatabase db) {

    }

    public void upgradeTableToV86(SQLiteDatabase db) {

    }
    public void upgradeTableToV87(SQLiteDatabase db) {

    }

    public void upgradeTableToV88(SQLiteDatabase db) {

    }

    public void upgradeTableToV89(SQLiteDatabase db) {

    }

    public void upgradeTableToV90(SQLiteDatabase db) {

    }

    public void upgradeTableToV91(SQLiteDatabase db) {

    }

    public void upgradeTableToV92(SQLiteDatabase db) {

    }

    public void upgradeTableToV93(SQLiteDatabase db) {
    }

    public void upgradeTableToV94(SQLiteDatabase db) {

    }

    public void upgradeTableToV95(SQLiteDatabase db) {

    }

    public void upgradeTableToV96(SQLiteDatabase db) {

    }

    public void upgradeTableToV97(SQLiteDatabase db) {

    }

    public void upgradeTableToV98(SQLiteDatabase db) {

    }

    public void upgradeTableToV99(SQLiteDatabase db) {

    }

    public void upgradeTableToV100(SQLiteDatabase db) {

    }

    public void upgradeTableToV101(SQLiteDatabase db) {

    }

    public void upgradeTableToV102(SQLiteDatabase db) {


    }

    public void upgradeTableToV103(SQLiteDatabase db) {


    }

    public void upgradeTableToV104(SQLiteDatabase db) {

    }

    public void upgradeTableToV105(SQLiteDatabase db) {

    }

    public void upgradeTableToV106(SQLiteDatabase db) {

    }

    public void upgradeTableToV107(SQLiteDatabase db) {

    }

    public void upgradeTableToV108(SQLiteDatabase db) {

    }

    public void upgradeTableToV109(SQLiteDatabase db) {
    }

    public void upgradeTableToV110(SQLiteDatabase db) {
    }

    public void upgradeTableToV111(SQLiteDatabase db) {
    }

    public void upgradeTableToV112(SQLiteDatabase db) {

    }

    public void upgradeTableToV113(SQLiteDatabase db) {

    }

    public void upgradeTableToV114(SQLiteDatabase db) {

    }
    /**
     * Last hook; its number equals DbConst.VERSION.
     */
    public void upgradeTableToV115(SQLiteDatabase db) {

    }
    //endregion
}
