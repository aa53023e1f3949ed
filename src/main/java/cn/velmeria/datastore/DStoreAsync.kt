package cn.velmeria.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

/**
 * 提供针对DataStore所有的异步api
 */
object DStoreAsync {

    /**
     * 清除指定的DataStore所有数据，异步方式
     *
     * @param store DataStore
     */
    @JvmStatic
    suspend fun clear(store: DataStore<Preferences>) {
        // edit applies the change as one atomic update and suspends until it is written. Every key
        // in this store is removed, whatever its type.
        store.edit { prefs ->
            prefs.clear()
        }
    }

    // IO errors while reading fall back to empty preferences, so the default value is emitted
    @JvmStatic
    private fun <T> get(
        store: DataStore<Preferences>,
        key: Preferences.Key<T>,
        defaultValue: T
    ): Flow<T> = store.data
        .catch { ex ->
            if (ex is IOException) {
                // Once catch handles an error the upstream is finished. The flow emits the default
                // once and then completes, so this collector sees no later changes.
                ex.printStackTrace()
                emit(emptyPreferences())
            } else {
                // Any error other than IOException still reaches the collector.
                throw ex
            }
        }
        .map { prefs -> prefs[key] ?: defaultValue }

    /**
     * 获取指定DataStore中的对应key的值，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun getBoolean(store: DataStore<Preferences>, key: String, defaultValue: Boolean) =
        get(store, booleanPreferencesKey(key), defaultValue)

    /**
     * 获取指定DataStore中的对应key的值，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun getDouble(store: DataStore<Preferences>, key: String, defaultValue: Double) =
        get(store, doublePreferencesKey(key), defaultValue)

    /**
     * 获取指定DataStore中的对应key的值，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun getFloat(store: DataStore<Preferences>, key: String, defaultValue: Float) =
        get(store, floatPreferencesKey(key), defaultValue)

    /**
     * 获取指定DataStore中的对应key的值，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun getInt(store: DataStore<Preferences>, key: String, defaultValue: Int) =
        get(store, intPreferencesKey(key), defaultValue)

    /**
     * 获取指定DataStore中的对应key的值，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun getLong(store: DataStore<Preferences>, key: String, defaultValue: Long) =
        get(store, longPreferencesKey(key), defaultValue)

    /**
     * 获取指定DataStore中的对应key的值，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param defaultValue 默认值，如果无法从DataStore中获取到
     * @return 从DataStore中获取到值，如果不存在将返回默认值，返回的Flow必须手动收集
     */
    @JvmStatic
    fun getString(store: DataStore<Preferences>, key: String, defaultValue: String) =
        get(store, stringPreferencesKey(key), defaultValue)

    /**
     * Each call is its own edit. Saving several keys this way writes the store once per key and is
     * not atomic across them.
     */
    @JvmStatic
    private suspend fun <T> put(store: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
        // The key carries the value type, so the compiler ties each typed wrapper below to its
        // matching value.
        store.edit { prefs ->
            prefs[key] = value
        }
    }

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun putBoolean(store: DataStore<Preferences>, key: String, value: Boolean) {
        // The name is wrapped in a booleanPreferencesKey here. Reading it back needs getBoolean with the same
        // name and the same type of default.
        put(store, booleanPreferencesKey(key), value)
    }

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun putDouble(store: DataStore<Preferences>, key: String, value: Double) {
        put(store, doublePreferencesKey(key), value)
    }

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun putFloat(store: DataStore<Preferences>, key: String, value: Float) {
        put(store, floatPreferencesKey(key), value)
    }

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun putInt(store: DataStore<Preferences>, key: String, value: Int) {
        put(store, intPreferencesKey(key), value)
    }

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun putLong(store: DataStore<Preferences>, key: String, value: Long) {
        put(store, longPreferencesKey(key), value)
    }

    /**
     * 将数据保存到指定的DataStore中，异步方式
     *
     * @param store DataStore
     * @param key Key
     * @param value Value
     */
    @JvmStatic
    suspend fun putString(store: DataStore<Preferences>, key: String, value: String) {
        // An empty String is stored as a value, so a later getString returns it rather than the
        // default.
        put(store, stringPreferencesKey(key), value)
    }

}
