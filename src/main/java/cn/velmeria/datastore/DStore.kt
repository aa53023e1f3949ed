/*
 * Wraps Preferences DataStore access behind one entry point that takes plain string keys and picks
 * the typed call from the runtime type of the value or default passed in. Each generic method
 * branches over Boolean, Int, Long, Float, Double and String, then hands off to DStoreAsync for
 * suspending or Flow-based work or to DStoreSync for blocking work. Reads default to the blocking
 * path and writes default to the suspending path. Every step is traced through a shared log switch
 * that all methods check before writing to Logcat.
 */
package cn.velmeria.datastore

import android.util.Log
import androidx.annotation.WorkerThread
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Stateless apart from enableLog, so callers can use it from any thread, but getSync, putSync and
 * clearSync block and belong on a worker thread.
 */
object DStore {

    private const val TAG = "DStore"

    /**
     * 是否启用日志打印，默认不启用
     */
    var enableLog = false

    /**
     * 清除指定的DataStore所有数据，异步方式
     *
     * @param store DataStore
     */
    @JvmStatic
    suspend fun clear(store: DataStore<Preferences>) {
        // Clearing has only a suspending form here, so this just forwards to clearAsync.
        clearAsync(store)
    }

    /**
     * 清除指定的DataStore所有数据，异步方式
     *
     * @param store DataStore
     */
    @JvmStatic
    suspend fun clearAsync(store: DataStore<Preferences>) {
        log("clearAsync() start")
        DStoreAsync.clear(store)
        log("clearAsync() end")
    }

    /**
     * 清除指定的DataStore所有数据，同步方式
     *
     * @param store DataStore
     */
    @WorkerThread
    @JvmStatic
    fun clearSync(store: DataStore<Preferences>) {
        log("clearSync() start")
        DStoreSync.clear(store)
        log("clearSync() end")
    }

    /**
     * 获取指定DataStore中的对应key的值，默认同步方式，[getSync]
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值
     */
    @JvmStatic
    fun <T> get(
        store: DataStore<Preferences>,
        key: String,
        defaultValue: T
    ): T = getSync(store, key, defaultValue)

    /**
     * 获取指定DataStore中的所有数据的Key-Value的Pair
     *
     * @return DataStore所有数据的Key-Value的Pair，如果DataStore里面没有任何数据，返回空Map
     */
    @JvmStatic
    fun getAll(store: DataStore<Preferences>) = DStoreSync.getAll(store)

    /**
     * 获取指定DataStore中的对应key的值，此方法为异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到的值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun <T> getAsync(
        store: DataStore<Preferences>,
        key: String,
        defaultValue: T
    ): Flow<*> {
        log("getAsync($key, $defaultValue) start")
        // The branch is chosen from the default's runtime type, so getAsync(store, "n", 0) reads
        // an Int key and getAsync(store, "n", 0L) reads a Long key. A null default matches no
        // branch and throws.
        return when (defaultValue) {

            is Boolean -> DStoreAsync.getBoolean(store, key, defaultValue)

            is Int -> DStoreAsync.getInt(store, key, defaultValue)

            is Long -> DStoreAsync.getLong(store, key, defaultValue)

            is Float -> DStoreAsync.getFloat(store, key, defaultValue)

            is Double -> DStoreAsync.getDouble(store, key, defaultValue)

            is String -> DStoreAsync.getString(store, key, defaultValue)

            else -> throw IllegalArgumentException("This type can be saved into DataStore")

        }.apply { log("getAsync($key, $defaultValue) end") }

    }

    /**
     * 获取指定DataStore中的对应key的值，此方法为同步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值
     */
    @WorkerThread
    @JvmStatic
    fun <T> getSync(
        store: DataStore<Preferences>,
        key: String,
        defaultValue: T
    ): T {
        log("getSync($key, $defaultValue) start")
        // Typed as Any because each branch returns a different primitive wrapper. The branch is
        // always the one matching T's runtime class, so the later cast holds for the supported
        // types.
        val result: Any = when (defaultValue) {

            is Boolean -> DStoreSync.getBoolean(store, key, defaultValue)

            is Int -> DStoreSync.getInt(store, key, defaultValue)

            is Long -> DStoreSync.getLong(store, key, defaultValue)

            is Float -> DStoreSync.getFloat(store, key, defaultValue)

            is Double -> DStoreSync.getDouble(store, key, defaultValue)

            is String -> DStoreSync.getString(store, key, defaultValue)

            else -> throw IllegalArgumentException("This type can be saved into DataStore")

        }
        // The result is logged before the cast, so the log shows the stored value or the default
        // that came back.
        log("getSync($key, $defaultValue) end, result: $result")
        // The cast is unchecked under erasure. It is sound only because the branch above was
        // picked from defaultValue, which has type T.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun log(message: String) {
        // When logging is off, this returns early so that no Logcat call is made. The message
        // strings are still built by the caller.
        if (!enableLog) {
            return
        }
        Log.i(TAG, message)
    }

    /**
     * Preload of the DataStore
     *
     * @param store DataStore
     */
    @JvmStatic
    suspend fun preload(store: DataStore<Preferences>) {
        log("preload()")
        // Suspends until the store emits its first snapshot and discards it. This forces the
        // initial load from disk, so later reads find data already in memory.
        store.data.first()
    }

    /**
     * 将数据保存到指定的DataStore中，默认异步方式，[putSync]
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun <T> put(store: DataStore<Preferences>, key: String, value: T) =
        putAsync(store, key, value)

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun <T> putAsync(store: DataStore<Preferences>, key: String, value: T) {
        log("putAsync($key, $value) start")
        // As with reads, the runtime type of value decides the typed key. For example, put(store,
        // "count", 3) writes an Int key. Unsupported types and null throw before anything is
        // written.
        when (value) {

            is Boolean -> DStoreAsync.putBoolean(store, key, value)

            is Int -> DStoreAsync.putInt(store, key, value)

            is Long -> DStoreAsync.putLong(store, key, value)

            is Float -> DStoreAsync.putFloat(store, key, value)

            is Double -> DStoreAsync.putDouble(store, key, value)

            is String -> DStoreAsync.putString(store, key, value)

            else -> throw IllegalArgumentException("This type can be saved into DataStore")

        }
        log("putAsync($key, $value) end")
    }

    /**
     * 将数据保存到指定的DataStore中，同步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @WorkerThread
    @JvmStatic
    fun <T> putSync(store: DataStore<Preferences>, key: String, value: T) {
        log("putSync($key, $value) start")
        // This is the blocking counterpart of the branch in putAsync, with the same type rules. It
        // runs the write through DStoreSync and returns only when that call returns.
        when (value) {

            is Boolean -> DStoreSync.putBoolean(store, key, value)

            is Int -> DStoreSync.putInt(store, key, value)

            is Long -> DStoreSync.putLong(store, key, value)

            is Float -> DStoreSync.putFloat(store, key, value)

            is Double -> DStoreSync.putDouble(store, key, value)

            is String -> DStoreSync.putString(store, key, value)

            else -> throw IllegalArgumentException("This type can be saved into DataStore")

        }
        log("putSync($key, $value) end")
    }
}
