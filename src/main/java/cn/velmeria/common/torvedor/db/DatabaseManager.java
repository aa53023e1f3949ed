/*
 * Keeps one process-wide registry of opened Database instances, keyed by their runtime class and
 * guarded by a single read-write lock. The init methods take the write lock. They run init and
 * open on each database, register it and close any different instance it replaces, then call
 * onGlobalInitComplete. getDatabase and getDataTable share the read lock, so lookups can run in
 * parallel but wait while an init runs. After closeAllDbAndLock the write lock is never released,
 * so every later lookup or init blocks.
 */
package cn.velmeria.common.torvedor.db;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import logging.Logger2;

public class DatabaseManager {

    /**
     * Keyed by database.getClass(), so a lookup must pass the exact runtime class; passing a
     * superclass finds nothing.
     */
    private static final Map<Class, Database> sDbsMap = new HashMap<>();

    private static final ReadWriteLock sReadWriteLock = new ReentrantReadWriteLock();

    private DatabaseManager() {
    }

    /**
     * 关闭所有数据库，并持有写锁不再释放
     */
    public static void closeAllDbAndLock() {
        // 获取写锁，锁定所有读写锁
        sReadWriteLock.writeLock().lock();
        // Entries stay in the map after close; the held write lock is what keeps callers from
        // reaching them.
        for (Database database : sDbsMap.values()) {
            database.close();
        }
    }

    /**
     * 根据Table Class 获取Database中的Table实例
     *
     * @param cls      数据库
     * @param tableCls 表
     * @param <E>      table extend DatabaseTable
     * @return 指定 table实例 或 为null
     */
    @Nullable
    public static <E> E getDataTable(Class cls, Class<E> tableCls) {
        sReadWriteLock.readLock().lock();
        try {
            // getDatabase takes the read lock again; ReentrantReadWriteLock lets the same thread
            // hold it twice.
            Database database = getDatabase(cls);
            if (database == null) {
                Logger2.error("Database not exists: " + cls.getSimpleName());
                return null;
            }
            E e = database.getDataTable(tableCls);
            return e;
        } finally {
            sReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 根据Database Class 获取已初始化的Database实例
     */
    @Nullable
    public static Database getDatabase(final Class cls) {
        // Checked before any lock is taken, so a wrong class fails with IllegalArgumentException
        // instead of returning null.
        if (!Database.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("only support class extends Database.");
        }
        sReadWriteLock.readLock().lock();
        Database database = null;
        try {
            database = sDbsMap.get(cls);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "Database.Exception", true);
        }
        sReadWriteLock.readLock().unlock();
        return database;
    }

    public static void init(List<Database> databaseList) {
        sReadWriteLock.writeLock().lock();
        try {
            for (Database database : databaseList) {
                if (database == null) {
                    continue;
                }
                Logger2.info("DatabaseManager", "DatabaseManager init dbs: " + database
                        .getClassName() +
                        " db_name: " + database.getName());

                database.init();
                database.open();
                Database oldInst = sDbsMap.put(database.getClass(), database);
                // Registering the same instance again keeps it open; only a different instance of
                // that class is closed.
                if (oldInst != null && oldInst != database) {
                    oldInst.close();
                    Logger2.info("DatabaseManager", "close previous db: " +
                            database.getClassName() +
                            " db_name: " + database.getName());
                }
            }

            // This second pass starts only after every database in the list is opened and
            // registered, so a completion hook can already look up the others.
            for (Database database : databaseList) {
                if (database != null) {
                    database.onGlobalInitComplete();
                }
            }
        } finally {
            sReadWriteLock.writeLock().unlock();
        }
    }

    public static void init(Database database) {
        sReadWriteLock.writeLock().lock();

        // Null is checked after locking, so the lock is released by hand before returning.
        if (database == null) {
            sReadWriteLock.writeLock().unlock();
            return;
        }
        try {
            Logger2.info("DatabaseManager", "DatabaseManager init db: " + database
                    .getClassName());

            database.init();
            database.open();
            Database oldInst = sDbsMap.put(database.getClass(), database);
            if (oldInst != null && oldInst != database) {
                oldInst.close();
            }

            database.onGlobalInitComplete();
        } finally {
            sReadWriteLock.writeLock().unlock();
        }
    }
}
