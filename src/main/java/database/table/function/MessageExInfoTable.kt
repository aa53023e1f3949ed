/*
 * Keeps one MessageExInfo row per user id and type pair, with the module it came from and a
 * reference sequence id. insertIgnore adds a row, deleteByUserAndType removes the pair, and
 * queryAll returns every row through readRecords and readInfo. toContentValues and readInfo share
 * the column constants, so both must change together.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import message.model.MessageExInfo

class MessageExInfoTable : DatabaseTable() {

    companion object {
        private const val TABLE_NAME = "t_message_ex"

        private const val COL_USER_ID = "user_id"
        private const val COL_TYPE = "type"
        private const val COL_FROM_MODULE = "from_module"
        private const val COL_SEQ_ID = "ref_seq_id"

        private const val TYPE_INTEGER = "INTEGER"
        private const val TYPE_TINY_INT = "TINYINT"
        private const val TYPE_SMALL_INT = "SMALLINT"
        private const val TYPE_LONG = "BIGINT"

        /**
         * The companion has no instance, so the table is passed in to reach the private readInfo;
         * rows come back in cursor order.
         */
        private fun readRecords(table: MessageExInfoTable, cursor: Cursor): ArrayList<MessageExInfo> {
            val temp = ArrayList<MessageExInfo>()
            while (cursor.moveToNext()) {
                temp.add(table.readInfo(cursor))
            }
            return temp
        }
    }

    fun queryAll(): List<MessageExInfo> {
        // Null selection reads every row; a null result becomes an empty list.
        return execQueryAll(null) { readRecords(this@MessageExInfoTable, it) } ?: listOf()
    }

    /**
     * A null argument does nothing. With CONFLICT_IGNORE, a row that conflicts with a stored one
     * is dropped and the stored row stays unchanged, so the first fromModule and seqId stored for
     * a key stay in place.
     */
    fun insertIgnore(messageExInfo: MessageExInfo?) {
        messageExInfo?.also {
            execInsertWithOnConflict(toContentValues(it), SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    fun deleteByUserAndType(userId: Int, type: Int) {
        // Both ids are bound as strings to the placeholders; for example userId 42 and type 3
        // delete only rows that match both values, and a pair with no row deletes nothing.
        execDelete("$COL_USER_ID=? and $COL_TYPE=?", arrayOf("$userId", "$type"))
    }


    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun createTable(database: SQLiteDatabase) {
        val values = ContentValues()
        values.put(COL_USER_ID, TYPE_INTEGER)
        values.put(COL_TYPE, TYPE_TINY_INT)
        values.put(COL_FROM_MODULE, TYPE_SMALL_INT)
        values.put(COL_SEQ_ID, TYPE_LONG)
        // user_id and type are both passed as key columns, forming the pair that insertIgnore and
        // deleteByUserAndType address.
        execCreateTable(database, values, *arrayOf(COL_USER_ID, COL_TYPE))
    }

    /**
     * The table is created when the database upgrades to V68.
     */
    override fun upgradeTableToV68(database: SQLiteDatabase) {
        createTable(database)
    }

    private fun toContentValues(messageExInfo: MessageExInfo): ContentValues {
        val values = ContentValues()

        values.put(COL_USER_ID, messageExInfo.userId)
        values.put(COL_TYPE, messageExInfo.type)
        values.put(COL_FROM_MODULE, messageExInfo.fromModule)
        values.put(COL_SEQ_ID, messageExInfo.seqId)
        return values
    }

    private fun readInfo(cursor: Cursor): MessageExInfo {
        val userId = cursor.getInt(cursor.getColumnIndex(COL_USER_ID))
        val type = cursor.getInt(cursor.getColumnIndex(COL_TYPE))
        val fromModule = cursor.getInt(cursor.getColumnIndex(COL_FROM_MODULE))
        // seqId is read as Long to match the BIGINT column; the other three fields are ints.
        val seqId = cursor.getLong(cursor.getColumnIndex(COL_SEQ_ID))
        return MessageExInfo(userId, type, fromModule, seqId)
    }
}
