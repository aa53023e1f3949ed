/*
 * Wraps DataStore Preferences reads and writes in blocking calls, so code without coroutines can
 * use them, and @JvmStatic lets Java code call them as static methods. Each typed getter or setter
 * builds a key of the matching type from the string name and forwards it to the private generic
 * get or put. Each of those runs one runBlocking call per operation. Reads take the first snapshot
 * emitted by the store's data flow, writes wait for edit to finish, and in both cases the calling
 * thread stays blocked until the DataStore work completes.
 */
package cn.velmeria.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * DStore的一些协程方法的阻塞方式封装 无错误处理
 * 方法名的对应类型如下
 * double -> Double
 * float -> Float
 * Long -> Long
 * Int -> Int
 * String -> String
 * Boolean -> Boolean
 */
object DStoreSync {
    /**
     * Clear all
     *
     * @param store the store should be cleared
     */
    @JvmStatic
    fun clear(store: DataStore<Preferences>) {
        // Returns only after edit has finished clearing every key in the store.
        runBlocking {
            store.edit { it.clear() }
        }
    }

    @JvmStatic
    private fun <T> get(store: DataStore<Preferences>, key: Preferences.Key<T>, default: T): T {
        // Receives the value read inside the coroutine and stays null when the key is absent.
        var result: T? = null
        runBlocking {
            // The predicate always returns true, so first stops at the first emitted snapshot
            // instead of collecting further updates.
            store.data.first { result = it[key];true }
        }
        // An absent key falls back to default; for example, getInt with default 5 on a store
        // without that key returns 5.
        return result?:default
    }

    /**
     * Gets all the data from the store
     *
     * @param store the store to read
     * @return all the data with the store
     */
    @JvmStatic
    fun getAll(store: DataStore<Preferences>): Map<Preferences.Key<*>, Any> {
        var resultMap: Map<Preferences.Key<*>, Any>? = null
        runBlocking {
            store.data.first {
                // toMap copies the snapshot's entries into a new map before it is returned.
                resultMap = it.asMap().toMap()
                true
            }
        }
        // Non-null here because first returns only after the predicate has run once and assigned
        // resultMap.
        return resultMap!!
    }

    /**
     * Each typed getter only picks the key type and passes the caller's default through to get.
     */
    @JvmStatic
    fun getBoolean(store: DataStore<Preferences>, key: String, default: Boolean): Boolean {
        return get(store, booleanPreferencesKey(key), default)
    }

    @JvmStatic
    fun getDouble(store: DataStore<Preferences>, key: String, default: Double): Double {
        return get(store, doublePreferencesKey(key), default)
    }

    @JvmStatic
    fun getFloat(store: DataStore<Preferences>, key: String, default: Float): Float {
        return get(store, floatPreferencesKey(key), default)
    }

    @JvmStatic
    fun getInt(store: DataStore<Preferences>, key: String, default: Int): Int {
        return get(store, intPreferencesKey(key), default)
    }

    @JvmStatic
    fun getLong(store: DataStore<Preferences>, key: String, default: Long): Long {
        return get(store, longPreferencesKey(key), default)
    }

    @JvmStatic
    fun getString(store: DataStore<Preferences>, key: String, default: String): String {
        return get(store, stringPreferencesKey(key), default)
    }


    @JvmStatic
    private fun <T> put(store: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
        runBlocking {
            // Sets or overwrites the single key; edit returns after the updated preferences are
            // written.
            store.edit { it[key] = value }
        }
    }

    /**
     * Setters mirror the getters: each builds the typed key from the name and blocks in put until
     * the write completes.
     */
    @JvmStatic
    fun putBoolean(store: DataStore<Preferences>, key: String, data: Boolean) {
        put(store, booleanPreferencesKey(key), data)
    }

    @JvmStatic
    fun putDouble(store: DataStore<Preferences>, key: String, data: Double) {
        put(store, doublePreferencesKey(key), data)
    }

    @JvmStatic
    fun putFloat(store: DataStore<Preferences>, key: String, data: Float) {
        put(store, floatPreferencesKey(key), data)
    }

    @JvmStatic
    fun putInt(store: DataStore<Preferences>, key: String, data: Int) {
        put(store, intPreferencesKey(key), data)
    }

    @JvmStatic
    fun putLong(store: DataStore<Preferences>, key: String, data: Long) {
        put(store, longPreferencesKey(key), data)
    }

    @JvmStatic
    fun putString(store: DataStore<Preferences>, key: String, value: String) {
        put(store, stringPreferencesKey(key), value)
    }

}
