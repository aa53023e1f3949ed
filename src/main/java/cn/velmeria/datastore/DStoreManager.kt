/*
 * Keeps one Preferences DataStore per name for the process, creating it on first request and
 * caching it in a map. getStore checks the cache and, only on a miss, builds a store from the
 * application context and records it through putStore. All three methods lock on this object, and
 * getStore holds that lock while checking, creating and storing, so concurrent callers asking for
 * the same name receive one instance.
 */
package cn.velmeria.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.LinkedHashMap

/**
 * Dstore管理器
 */
object DStoreManager {
    /**
     * Cache keyed by store name; the code here never removes entries, and putStore can only
     * replace them.
     */
    private val MAP = LinkedHashMap<String, DataStore<Preferences>>()

    /**
     * 创建一个Preferences的DataStore
     *
     * @param context 用于构建file的context
     * @param name DataStore的名称
     * @param produceMigrations 返回Preferences的DataStoreMigrations
     * @return 创建的DataStore实例
     */
    @Synchronized
    private fun createDataStore(context: Context, name: String, produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() }): DataStore<Preferences> {
        // Both the migrations and the file location use the application context, so the cached
        // store does not hold the caller's context.
        val appContext = context.applicationContext
        // Migrations are produced only here, at creation, so a later getStore call for a cached
        // name ignores the migrations it passes.
        return PreferenceDataStoreFactory.create(migrations = produceMigrations.invoke(appContext), produceFile = { appContext.preferencesDataStoreFile(name) })
    }

    /**
     * 获取一个Preferences的DataStore 相同name会获取到同一个实例
     *
     * @param produceMigrations 返回Preferences的DataStoreMigrations
     * @return DataStore实例
     */
    @Synchronized
    fun getStore(ctx: Context, name: String, produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() }): DataStore<Preferences> =
            MAP[name] ?: createDataStore(context = ctx, name = name, produceMigrations = produceMigrations).also { putStore(name = name, store = it) }

    /**
     * Replaces any entry for the name and returns the previous store, or null if there was none;
     * later getStore calls return the store put here.
     */
    @Synchronized
    fun putStore(name: String, store: DataStore<Preferences>): DataStore<Preferences>? {
        return MAP.put(name, store)
    }
}
