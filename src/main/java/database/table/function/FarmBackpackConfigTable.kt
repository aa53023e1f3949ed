/*
 * Stores FarmBackpackConfig items in a four-column table keyed by item id and reads them back as a
 * list. saveAll hands the whole list to replaceAllConfigs inside execTransaction, and each item
 * becomes one execReplace built by toContentValues. queryAll walks the cursor with readAll and
 * maps each row with readConfig. createTable, toContentValues and readConfig all use the
 * companion's column names, so a rename must reach all three.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import cn.velmeria.common.torvedor.db.DatabaseTable
import app.apiurl.GsonUtils
import com.google.gson.Gson
import farm.model.backpack.FarmBackpackConfig

class FarmBackpackConfigTable : DatabaseTable() {

    companion object {
        private const val TABLE_NAME = "t_backpack_config"

        private const val TABLE_COLUMN_ID = "item_id"
        private const val TABLE_COLUMN_TYPE = "item_type"
        private const val TABLE_COLUMN_ICON = "item_icon_filename"
        private const val TABLE_COLUMN_DESC = "item_desc"

        private const val TYPE_INTEGER = "INTEGER"
        private const val TYPE_TEXT = "TEXT"
    }

    private val gson: Gson = GsonUtils.getGson()

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun createTable(database: SQLiteDatabase) {
        // Maps each column to its SQL type and passes item_id as the key column.
        execCreateTable(database, contentValuesOf(
            TABLE_COLUMN_ID to TYPE_INTEGER,
            TABLE_COLUMN_TYPE to TYPE_INTEGER,
            TABLE_COLUMN_ICON to TYPE_TEXT,
            TABLE_COLUMN_DESC to TYPE_TEXT
        ), TABLE_COLUMN_ID)
    }

    override fun upgradeTableToV72(database: SQLiteDatabase) {
        createTable(database)
    }

    fun queryAll(): List<FarmBackpackConfig> {
        // A null result from execQueryFullAll becomes an empty list, so callers never receive
        // null.
        return execQueryFullAll { readAll(this@FarmBackpackConfigTable, it) } ?: emptyList()
    }

    fun saveAll(configs: List<FarmBackpackConfig>) {
        // Empty input returns before a transaction is opened. Items missing from the list are
        // never deleted, so saving a shorter list leaves the older rows in place.
        if (configs.isEmpty()) return

        execTransaction {
            replaceAllConfigs(configs, this@FarmBackpackConfigTable)
        }
    }

    /**
     * Each cursor row becomes one config, in cursor order.
     */
    private fun readAll(table: FarmBackpackConfigTable, cursor: Cursor): List<FarmBackpackConfig> {
        val temp = ArrayList<FarmBackpackConfig>()
        while (cursor.moveToNext()) {
            temp.add(table.readConfig(cursor))
        }
        return temp
    }

    /**
     * Icon and description must hold non-null text: they are assigned to non-null String, so a
     * NULL in either column throws here.
     */
    private fun readConfig(cursor: Cursor): FarmBackpackConfig {
        val id = cursor.getInt(cursor.getColumnIndex(TABLE_COLUMN_ID))
        val type = cursor.getInt(cursor.getColumnIndex(TABLE_COLUMN_TYPE))
        val iconFileName: String = cursor.getString(cursor.getColumnIndex(TABLE_COLUMN_ICON))
        val desc: String = cursor.getString(cursor.getColumnIndex(TABLE_COLUMN_DESC))
        return FarmBackpackConfig(id, type, iconFileName, desc)
    }

    private fun replaceConfig(info: FarmBackpackConfig) {
        execReplace(toContentValues(info))
    }

    private fun toContentValues(info: FarmBackpackConfig): ContentValues {
        return contentValuesOf(
            TABLE_COLUMN_ID to info.id,
            TABLE_COLUMN_TYPE to info.type,
            TABLE_COLUMN_ICON to info.iconFileName,
            TABLE_COLUMN_DESC to info.desc
        )
    }

    /**
     * One execReplace per item, in list order, so if the list holds an id twice the later item's
     * values are the ones written last.
     */
    private fun replaceAllConfigs(list: List<FarmBackpackConfig>, table: FarmBackpackConfigTable) {
        list.forEach {
            table.replaceConfig(it)
        }
    }
}
