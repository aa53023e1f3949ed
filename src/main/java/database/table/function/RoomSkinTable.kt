/*
 * Stores chat room skin resources in t_room_skin, one row for each pair of skin_id and room_type,
 * each row holding a resource file name and its md5. skinToValues and readSkin convert between
 * SkinBean and rows. Saves go through execReplace, either one at a time or as a batch in one
 * transaction, and getAllSkins reads back the whole table.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import chatroom.skin.model.SkinBean
import cn.velmeria.common.torvedor.db.DatabaseTable

class RoomSkinTable : DatabaseTable() {

    fun truncate() {
        execTruncateTable()
    }

    override fun getTableName(): String {
        return "t_room_skin"
    }

    public override fun createTable(database: SQLiteDatabase) {
        val columns = ContentValues()
        columns.put("skin_id", "INTEGER")
        columns.put("room_type", "INTEGER")
        columns.put("res_filename", "TEXT")
        columns.put("res_md5", "TEXT")
        // Both names are spread as key columns, so one skin id can have a separate row for each
        // room type.
        execCreateTable(database, columns, *arrayOf("skin_id", "room_type"))
    }

    fun getAllSkins(): List<SkinBean> {
        // A null result from execQueryFullAll becomes an empty list, so callers never receive
        // null.
        return execQueryFullAll { cursor ->
            readSkins(this@RoomSkinTable, cursor)
        } ?: emptyList()
    }

    fun saveSkin(skinBean: SkinBean) {
        val columns = skinToValues(skinBean)
        execReplace(columns)
    }

    fun saveSkins(skinBeanList: List<SkinBean>) {
        // The whole list is written inside one execTransaction block, and an empty list writes
        // nothing.
        execTransaction {
            insertSkins(skinBeanList, this@RoomSkinTable)
        }
    }

    private fun readSkins(table: RoomSkinTable, cursor: Cursor): List<SkinBean> {
        val items = ArrayList<SkinBean>()
        while (cursor.moveToNext()) {
            items.add(table.readSkin(cursor))
        }
        return items
    }

    private fun insertSkins(skinBeanList: List<SkinBean>, table: RoomSkinTable) {
        for (skinBean in skinBeanList) {
            val columns = table.skinToValues(skinBean)
            table.execReplace(columns)
        }
    }

    private fun readSkin(cursor: Cursor): SkinBean {
        val skinId = cursor.getInt(cursor.getColumnIndex("skin_id"))
        val roomType = cursor.getInt(cursor.getColumnIndex("room_type"))
        val filename = cursor.getString(cursor.getColumnIndex("res_filename"))
        val md5 = cursor.getString(cursor.getColumnIndex("res_md5"))
        // SkinBean takes the file name and md5 first and the two ids last, unlike the column
        // order.
        return SkinBean(filename, md5, skinId, roomType)
    }

    private fun skinToValues(skinBean: SkinBean): ContentValues {
        val columns = ContentValues()
        columns.put("skin_id", skinBean.skinId)
        columns.put("room_type", skinBean.roomType)
        columns.put("res_filename", skinBean.filename)
        columns.put("res_md5", skinBean.md5)
        return columns
    }

    public override fun upgradeTableToV62(database: SQLiteDatabase) {
        // Creates the table with its current schema.
        createTable(database)
    }

    companion object
}
