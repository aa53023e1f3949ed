/*
 * Declares the app's preference DataStores and the SharedPreferences migrations that seed them.
 * The two app-wide stores use the preferencesDataStore delegate, which keeps one instance per
 * name. Per-user stores come from DStoreManager under a file name prefixed with the current master
 * id, so each account gets separate files.
 */
@file:JvmName("SettingsStores")

package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.datastore.DStoreManager

/**
 * The migration reads the SharedPreferences file of the same name, "app_settings".
 */
val Context.appSettingStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_settings", //文件名
    produceMigrations = ::appSettingsMigration, //从同名sharedPreferences迁移数据
)

val Context.commonSettingStore: DataStore<Preferences> by preferencesDataStore(
    name = "system_settings",  //文件名
    produceMigrations = ::systemSettingsMigration, //从同名sharedPreferences迁移数据
)

private fun redDotMigration(filename: String, context: Context) = listOf(SharedPreferencesMigration(context, filename))

private fun userMigration(filename: String, context: Context) = listOf(SharedPreferencesMigration(context, filename))

private fun appSettingsMigration(context: Context) = listOf(SharedPreferencesMigration(context, "app_settings"))

private fun systemSettingsMigration(context: Context) = listOf(SharedPreferencesMigration(context, "system_settings"))


fun Context.getRedDotSettingStore(): DataStore<Preferences> {
    // For example, a master id of 42 gives "42_user_red_dot_settings", and the migration reads the
    // SharedPreferences file of that same name.
    val fileName = "${MasterManager.getMasterId()}_user_red_dot_settings"
    return DStoreManager.getStore(this, fileName) {
        redDotMigration(fileName, it)
    }
}

fun Context.getUserSettingStore(): DataStore<Preferences> {
    val fileName = "${MasterManager.getMasterId()}_user_settings"
    return DStoreManager.getStore(this, fileName) {
        userMigration(fileName, it)
    }
}
