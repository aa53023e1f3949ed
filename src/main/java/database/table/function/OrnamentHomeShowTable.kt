/*
 * Keeps one ornament id per user id in t_ornament_home_show, with user_id passed to
 * execCreateTable as the key column. save writes a pair through execReplace, findOrnamentId reads
 * it back and deleteByUserId removes it; the table is first created in the V98 upgrade step.
 */
package database.table.function

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable

class OrnamentHomeShowTable : DatabaseTable() {
    companion object {}

    override fun getTableName(): String {
        return "t_ornament_home_show"
    }

    override fun createTable(database: SQLiteDatabase) {
        val columnsMap = ContentValues().apply {
            put("user_id", "INTEGER")
            put("ornament_id", "INTEGER")
        }
        execCreateTable(database, columnsMap, "user_id")
    }

    override fun upgradeTableToV98(database: SQLiteDatabase) {
        createTable(database)
    }

    fun save(userId: Int, ornamentId: Int) {
        val columnsMap = ContentValues().apply {
            put("user_id", userId)
            put("ornament_id", ornamentId)
        }
        execReplace(columnsMap)
    }

    fun deleteByUserId(userId: Int) {
        execDelete("user_id = $userId", null)
    }

    /**
     * Walks every matching row and keeps the last one's ornament_id. With no match the block
     * yields 0, not null, and it closes the cursor itself.
     */
    fun findOrnamentId(userId: Int): Int? {
        return execQuery(null, "user_id = ?", arrayOf("$userId")) { cursor ->
            var nOrnamentId = 0
            while (cursor.moveToNext()) {
                nOrnamentId = cursor.getInt(cursor.getColumnIndex("ornament_id"))
            }
            cursor.close()
            nOrnamentId
        }
    }
}
