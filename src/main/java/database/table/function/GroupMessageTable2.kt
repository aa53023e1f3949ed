/*
 * Caches group chat messages in t_group_sms_cache, keyed on sms_id and indexed by group_id and
 * sms_id for the per-group queries. messageToValues and readMessage mirror each other, and the
 * free-form data column round-trips through buildDataString and parseDataString on GroupMessage.
 * Writes insert one row at a time. Reads page forward from a known sms_id in ascending order, and
 * getMaxSmsId gives a group's highest stored id, so the two can be combined to resume loading. The
 * suspend methods switch to Dispatchers.IO themselves.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import group.chat.model.GroupMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * 群聊消息缓存表
 */
class GroupMessageTable2 : DatabaseTable() {

    override fun getTableName(): String {
        return "t_group_sms_cache"
    }


    public override fun createTable(database: SQLiteDatabase) {
        val columns = ContentValues()
        columns.put("group_id", "INTEGER")
        columns.put("owner_id", "INTEGER")//用户所属ID
        columns.put("sms_id", "BIGINT")//消息ID
        columns.put("seq_id", "INTEGER")//消息序号
        columns.put("user_id", "INTEGER")//发送者id
        columns.put("user_name", "TEXT")//发送者昵称
        columns.put("sms_type", "INTEGER")//消息类型
        columns.put("media_type", "INTEGER")//媒体类型
        columns.put("io_type", "TINYINT")//流向类型
        columns.put("state", "INTEGER")//状态
        columns.put("leave_dt", "INTEGER")//发出时间
        columns.put("reach_dt", "INTEGER")//接收时间
        columns.put("description", "TEXT")
        columns.put("data", "TEXT")
        // sms_id alone is passed as the key column, not paired with group_id.
        execCreateTable(database, columns, "sms_id")
        // The composite index matches the group_id filter plus the sms_id range, order and max
        // used by the queries below.
        execCreateIndex(
            database,
            "index_group_sms_id",
            arrayOf("group_id", "sms_id")
        )
    }

    fun clearMessages() {
        // A null where clause with null args deletes every row of every group.
        execDelete(null, null)
    }

    fun saveMessages(groupId: Int, smsList: List<GroupMessage>) {
        for (msg in smsList) {
            // Each message is a separate insert with SQLite's ROLLBACK conflict resolution, so an
            // existing row with the same key is not overwritten. Outside a transaction, rows
            // inserted earlier from the list stay in place when a later one conflicts.
            execInsertWithOnConflict(
                messageToValues(msg),
                SQLiteDatabase.CONFLICT_ROLLBACK
            )
        }
    }

    /**
     * 查询群聊消息的最大sms_id
     */
    fun getMaxSmsId(groupId: Int): Long {
        // The LongRef lets the query callback hand out its result; it starts at 0, and that 0 is
        // returned if the cursor has no row.
        val smsId = Ref.LongRef()
        execRawQuery(
            "select max(sms_id) from $tableName where group_id=?;",
            arrayOf(groupId.toString())
        ) {
            readMaxSmsId(smsId, it)
        }
        return smsId.element
    }

    /**
     * 按limit加载群聊消息
     * @param groupId 群id
     * @param limit 加载数量
     */
    suspend fun getMessagesAfter(groupId: Int, limit: Int, smsId: Long) = withContext(Dispatchers.IO) {
        val smsList = ArrayList<GroupMessage>()
        // Keeps only ids strictly greater than smsId, ordered by sms_id ascending and capped at
        // limit rows. For example, smsId = 500 and limit = 20 return at most 20 messages, starting
        // at the first id above 500; passing the last id of that page then fetches the next page.
        execQuery(
            null,
            "group_id=? and sms_id>?",
            arrayOf(groupId.toString(), smsId.toString()),
            null,
            null,
            "sms_id",
            limit.toString()
        ) {
            appendMessages(smsList, this@GroupMessageTable2, it)
        }
        return@withContext smsList
    }

    /**
     * 删除群聊消息
     */
    suspend fun deleteMessages(groupId: Int) = withContext(Dispatchers.IO) {
        val selection = "group_id=?"
        val selectionArgs = arrayOf(groupId.toString())
        // Only rows of this group are removed; other groups stay cached.
        execDelete(selection, selectionArgs)
    }

    private fun readMaxSmsId(smsId: Ref.LongRef, cursor: Cursor) {
        if (cursor.moveToFirst()) {
            smsId.element = cursor.getLong(0)
        }
    }

    private fun messageToValues(message: GroupMessage): ContentValues {
        val columns = ContentValues()
        columns.put("group_id", message.groupId)
        columns.put("owner_id", message.ownerId)//用户所属ID
        columns.put("sms_id", message.smsId)//消息ID
        columns.put("seq_id", message.seqId)//消息序号
        columns.put("user_id", message.userId)//发送者id
        columns.put("user_name", message.userName)//发送者昵称
        columns.put("sms_type", message.msgType)//消息类型
        columns.put("media_type", message.mediaType)//媒体类型
        columns.put("io_type", message.ioType)//流向类型
        columns.put("state", message.state)//状态
        columns.put("leave_dt", message.leaveDT)//发出时间
        columns.put("reach_dt", message.reachDT)//接收时间
        columns.put("description", message.description)
        // The rest of the message content is packed into one TEXT column, which readMessage
        // restores through parseDataString.
        columns.put("data", message.buildDataString())
        return columns
    }

    private fun appendMessages(
        smsList: MutableList<GroupMessage>,
        table: GroupMessageTable2,
        cursor: Cursor
    ) {
        // A fresh cursor sits before its first row, so moveToNext visits every row starting with
        // the first.
        while (cursor.moveToNext()) {
            smsList.add(table.readMessage(cursor))
        }
    }

    private fun readMessage(cursor: Cursor): GroupMessage {
        val groupId: Int = cursor.getInt(cursor.getColumnIndex("group_id"))
        val ownerId = cursor.getInt(cursor.getColumnIndex("owner_id"))
        val smsId = cursor.getLong(cursor.getColumnIndex("sms_id"))
        // Rows without a stored seq_id hold NULL here, which getInt reads as 0.
        val seqId = cursor.getInt(cursor.getColumnIndex("seq_id"))
        val userId = cursor.getInt(cursor.getColumnIndex("user_id"))
        val userName = cursor.getString(cursor.getColumnIndex("user_name"))
        val smsType = cursor.getInt(cursor.getColumnIndex("sms_type"))
        val mediaType = cursor.getInt(cursor.getColumnIndex("media_type"))
        val ioType = cursor.getInt(cursor.getColumnIndex("io_type"))
        val state = cursor.getInt(cursor.getColumnIndex("state"))
        val leaveDt = cursor.getInt(cursor.getColumnIndex("leave_dt"))
        val reachDt = cursor.getInt(cursor.getColumnIndex("reach_dt"))
        val description = cursor.getString(cursor.getColumnIndex("description"))
        val data = cursor.getString(cursor.getColumnIndex("data"))
        // groupId and ownerId already go into the constructor; state is set through initState and
        // the data column through parseDataString rather than by plain assignment.
        val msg = GroupMessage(groupId, ownerId)
        msg.apply {
            this.groupId = groupId
            this.smsId = smsId
            this.seqId = seqId
            this.userId = userId
            this.userName = userName
            msgType = smsType
            this.mediaType = mediaType
            this.ioType = ioType
            initState(state)
            leaveDT = leaveDt
            reachDT = reachDt
            this.description = description
            parseDataString(data)
        }
        return msg
    }

    public override fun upgradeTableToV50(database: SQLiteDatabase) {
        // Creates the table and its index with the current schema rather than altering columns.
        createTable(database)
    }

    /**
     * 删除media_type为1302的消息
     */
    public override fun upgradeTableFromV76(db: SQLiteDatabase?) {
        Logger2.log("t_group_sms_cache", "upgradeTableFromV76")
        checkThread()
        try {
            // Removes every cached row whose media_type equals 1302. Errors are printed and logged
            // but not rethrown, so the upgrade goes on.
            val whereClause = "media_type=" + 1302
            db?.delete(tableName, whereClause, null)
            Logger2.log(
                "t_group_sms_cache",
                "upgradeTableFromV76#deleteMediaType(" + 1302 + ")"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log("t_group_sms_cache", "upgradeTableFromV76#$e")
        }
    }

    companion object
}
