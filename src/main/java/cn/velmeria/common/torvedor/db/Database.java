/*
 * Abstract base that owns one SQLite database through an inner SQLiteOpenHelper and a list of
 * DatabaseTable objects from the subclass's getTables plus optional reserved tables. Calls must
 * follow init() then open(): init builds the helper, the table list and a class-to-table map, and
 * open obtains the writable database, which may first run onCreate or onUpgrade, then turns on
 * write-ahead logging and hands the connection to every table; initAndOpen does both. onCreate has
 * each table create itself, onUpgrade runs each table's chain of versioned migration steps, and
 * onGlobalInitComplete later passes the old and new versions to every table.
 */
package cn.velmeria.common.torvedor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

public abstract class Database implements DbConst {

    /**
     * Set during construction from the runtime subclass's simple name through getClassName;
     * mClassName has no initializer, so the name cached there by this call is kept.
     */
    protected final String TAG = getClassName();
    private Context mContext;
    private String mClassName;
    private String mName;
    private int mVersion;
    /**
     * Equal to mVersion unless upgradeTable ran in this process, so onGlobalInitComplete sees
     * differing values only after an upgrade.
     */
    private int mOldVersion;
    private PPSQLiteOpenHelper mSQLiteOpenHelper;
    private List<DatabaseTable> mTableList;
    private List<DatabaseTable> mReservedTables;

    /**
     * Keyed by each table's exact runtime class; two tables of the same class leave only the later
     * one.
     */
    private Map<Class, DatabaseTable> sTableMap;

    public Database(Context context, String name, int version) {
        mContext = context;
        mName = name;
        mVersion = version;
        mOldVersion = version;
    }

    public void close() {
        // Needs init() first, since the helper is created there.
        mSQLiteOpenHelper.close();
    }

    protected void createTable(SQLiteDatabase db) {
        if (mTableList != null) {
            // Tables are created in list order: the order from getTables followed by the reserved
            // tables.
            for (DatabaseTable table : mTableList) {
                Logger2.log("table: " + table.getTableName() + " will create");
                table.createTable(db);
                Logger2.log("table: " + table.getTableName() + " will create successful");
            }
        }
    }

    public List<DatabaseTable> getAllTables(){
        // Returns the live combined list of getTables and reserved tables, or null before init().
        return mTableList;
    }

    protected String getClassName() {
        if (TextUtils.isEmpty(mClassName)) {
            mClassName = getClass().getSimpleName();
        }
        return mClassName;
    }

    public abstract List<DatabaseTable> getTables();

    public <E> E getDataTable(Class<E> clazz) {
        // Rejects any class that does not extend DatabaseTable with IllegalArgumentException
        // before the map is touched.
        if (!DatabaseTable.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("only support class extends DataTable.");
        }
        E table = null;
        try {
            // The cast is unchecked and cannot fail here; a class with no registered table,
            // including a subclass of a registered one, yields null, and a call before init makes
            // the lookup throw, which is logged and also yields null.
            table = (E) sTableMap.get(clazz);
        } catch (Exception e) {
            Logger2.exception(e, "Database.getDataTable", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return table;
    }

    public String getName() {
        return mName;
    }

    public void init() {
        // Building the helper does not open the file; that waits for getWritableDatabase in
        // open().
        mSQLiteOpenHelper = new PPSQLiteOpenHelper(mContext, mName, null, mVersion);
        mTableList = getTables();
        if (mReservedTables != null) {
            // Reserved tables are appended to the list that getTables returned, so that list must
            // accept additions; an unmodifiable list would throw UnsupportedOperationException
            // here.
            mTableList.addAll(mReservedTables);
        }
        sTableMap = new HashMap<>();
        for (DatabaseTable t : mTableList) {
            sTableMap.put(t.getClass(), t);
        }
    }

    public void initAndOpen() {
        init();
        open();
    }

    public void onGlobalInitComplete() {
        // Reports an upgrade only when called after open(), because mOldVersion is set during the
        // upgrade that open() may trigger.
        if (mTableList != null) {
            for (DatabaseTable table : mTableList) {
                table.onGlobalInitComplete(mOldVersion, mVersion);
            }
        }
    }

    public boolean open() {
        // Creates or upgrades the file first when needed, so onCreate or onUpgrade finishes before
        // any table receives the connection.
        SQLiteDatabase db = mSQLiteOpenHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // Write-ahead logging lets reads proceed on other connections while a write is in
        // progress.
        db.enableWriteAheadLogging();
        if (mTableList != null) {
            for (DatabaseTable table : mTableList) {
                table.setSQLiteDatabase(db);
            }
        }
        return db.isOpen();
    }

    protected void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Records both versions for onGlobalInitComplete before any migration runs.
        mOldVersion = oldVersion;
        mVersion = newVersion;
        if (mTableList != null) {
            // Each table runs its whole migration chain before the next table starts, in list
            // order.
            for (DatabaseTable table : mTableList) {
                if (table == null) {
                    continue;
                }
                Logger2.log("table: " + table.getTableName() + " will upgrade");
                // Each step runs when the on-disk version is below its target, so steps accumulate
                // in ascending order and newVersion is not consulted; for example oldVersion 113
                // runs only the V114 and V115 steps for each table, while 49 runs every step.
                if (oldVersion < 50) {
                    table.upgradeTableToV50(db);
                }
                if (oldVersion < 51) {
                    table.upgradeTableToV51(db);
                }
                if (oldVersion < 52) {
                    table.upgradeTableToV52(db);
                }
                if (oldVersion < 53) {
                    table.upgradeTableToV53(db);
                }
                if (oldVersion < 54) {
                    table.upgradeTableToV54(db);
                }
                if (oldVersion < 55) {
                    table.upgradeTableToV55(db);
                }
                if (oldVersion < 56) {
                    table.upgradeTableToV56(db);
                }
                if (oldVersion < 57) {
                    table.upgradeTableToV57(db);
                }
                if (oldVersion < 58) {
                    table.upgradeTableToV58(db);
                }
                if (oldVersion < 59) {
                    table.upgradeTableToV59(db);
                }
                if (oldVersion < 60) {
                    table.upgradeTableToV60(db);
                }
                if (oldVersion < 61) {
                    table.upgradeTableToV61(db);
                }
                if (oldVersion < 62) {
                    table.upgradeTableToV62(db);
                }
                if (oldVersion < 63) {
                    table.upgradeTableToV63(db);
                }
                if (oldVersion < 64) {
                    table.upgradeTableToV64(db);
                }
                if (oldVersion < 65) {
                    table.upgradeTableToV65(db);
                }
                if (oldVersion < 66) {
                    table.upgradeTableToV66(db);
                }
                if (oldVersion < 67) {
                    table.upgradeTableToV67(db);
                }
                if (oldVersion < 68) {
                    table.upgradeTableToV68(db);
                }
                if (oldVersion < 69) {
                    table.upgradeTableToV69(db);
                }
                if (oldVersion < 70) {
                    table.upgradeTableToV70(db);
                }
                if (oldVersion < 71) {
                    table.upgradeTableToV71(db);
                }
                if (oldVersion < 72) {
                    table.upgradeTableToV72(db);
                }
                if (oldVersion < 73) {
                    table.upgradeTableToV73(db);
                }
                if (oldVersion < 74) {
                    table.upgradeTableToV74(db);
                }
                if (oldVersion < 75) {
                    table.upgradeTableToV75(db);
                }
                if (oldVersion < 76) {
                    table.upgradeTableToV76(db);
                }
                // Runs only when the on-disk version is exactly 76, and no step targets 77: old 75
                // runs V76 then jumps to V78, old 76 runs FromV76 then V78 onward, old 77 starts
                // at V78.
                if (oldVersion == 76) {
                    table.upgradeTableFromV76(db);
                }
                if (oldVersion < 78) {
                    table.upgradeTableToV78(db);
                }
                if (oldVersion < 79) {
                    table.upgradeTableToV79(db);
                }
                if (oldVersion < 80) {
                    table.upgradeTableToV80(db);
                }
                if (oldVersion < 81) {
                    table.upgradeTableToV81(db);
                }
                if (oldVersion < 82) {
                    table.upgradeTableToV82(db);
                }
                if (oldVersion < 83) {
                    table.upgradeTableToV83(db);
                }
                if (oldVersion < 84) {
                    table.upgradeTableToV84(db);
                }
                if (oldVersion < 85) {
                    table.upgradeTableToV85(db);
                }
                if (oldVersion < 86) {
                    table.upgradeTableToV86(db);
                }
                if (oldVersion < 87) {
                    table.upgradeTableToV87(db);
                }
                if (oldVersion < 88) {
                    table.upgradeTableToV88(db);
                }
                if (oldVersion < 89) {
                    table.upgradeTableToV89(db);
                }
                if (oldVersion < 90) {
                    table.upgradeTableToV90(db);
                }
                if (oldVersion < 91) {
                    table.upgradeTableToV91(db);
                }
                if (oldVersion < 92) {
                    table.upgradeTableToV92(db);
                }
                if (oldVersion < 93) {
                    table.upgradeTableToV93(db);
                }
                if (oldVersion < 94) {
                    table.upgradeTableToV94(db);
                }
                if (oldVersion < 95) {
                    table.upgradeTableToV95(db);
                }
                if (oldVersion < 96) {
                    table.upgradeTableToV96(db);
                }
                if (oldVersion < 97) {
                    table.upgradeTableToV97(db);
                }
                if (oldVersion < 98) {
                    table.upgradeTableToV98(db);
                }
                if (oldVersion < 99) {
                    table.upgradeTableToV99(db);
                }
                if (oldVersion < 100) {
                    table.upgradeTableToV100(db);
                }
                if (oldVersion < 101) {
                    table.upgradeTableToV101(db);
                }
                if (oldVersion < 102) {
                    table.upgradeTableToV102(db);
                }
                if (oldVersion < 103) {
                    table.upgradeTableToV103(db);
                }
                if (oldVersion < 104) {
                    table.upgradeTableToV104(db);
                }
                if (oldVersion < 105) {
                    table.upgradeTableToV105(db);
                }
                if (oldVersion < 106) {
                    table.upgradeTableToV106(db);
                }
                if (oldVersion < 107) {
                    table.upgradeTableToV107(db);
                }
                if (oldVersion < 108) {
                    table.upgradeTableToV108(db);
                }
                if (oldVersion < 109) {
                    table.upgradeTableToV109(db);
                }
                if (oldVersion < 110) {
                    table.upgradeTableToV110(db);
                }
                if (oldVersion < 111) {
                    table.upgradeTableToV111(db);
                }
                if (oldVersion < 112) {
                    table.upgradeTableToV112(db);
                }
                if (oldVersion < 113) {
                    table.upgradeTableToV113(db);
                }
                if (oldVersion < 114) {
                    table.upgradeTableToV114(db);
                }
                if (oldVersion < 115) {
                    table.upgradeTableToV115(db);
                }
                // Logged only after every step for this table succeeded; an exception skips it and
                // propagates to onUpgrade.
                Logger2.log("table: " + table.getTableName() + " upgrade success");
            }
        }
    }

    public Database(Context context, String name, int version, List<DatabaseTable> reservedTables) {
        // Reserved tables are stored here and only merged into the table list by init().
        this(context, name, version);
        mReservedTables = reservedTables;
    }

    /**
     * Inner, non-static class, so its callbacks reach the enclosing database's createTable and
     * upgradeTable.
     */
    private class PPSQLiteOpenHelper extends SQLiteOpenHelper {

        public PPSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            super(context, name, cursorFactory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the file has no version yet; upgradeTable is
            // then skipped, so each table's createTable must build the current schema directly.
            Logger2.log(TAG, "onCreate database.");
            createTable(db);
            Logger2.log(TAG, "onCreate database complete.");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion is the version stored in the file and newVersion the one passed to the
            // helper's constructor.
            Logger2.log(TAG, "onUpgrade database from " + oldVersion + " to " + newVersion + ".");
            try {
                // An exception is logged and rethrown, so SQLiteOpenHelper rolls back and keeps
                // the old version. The upgrade runs again on the next open.
                upgradeTable(db, oldVersion, newVersion);
            } catch (Exception e) {
                Logger2.log(TAG, "onUpgrade database failed.");
                e.printStackTrace();
                throw e;
            }
            Logger2.log(TAG, "onUpgrade database complete.");
        }
    }
}
