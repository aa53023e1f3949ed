package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.SparseIntArray
import farm.friend.diff.AppDatabase
import app.chat.grouphistory.GroupChatManager
import app.device.DayTimeCalculator
import chat.message2.QuoteMessageData
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.db.DatabaseTable
import group.chat.model.GroupMessage
import logging.Logger2
import message.model.Message
import java.util.ArrayList
import java.util.Locale
import profile.label.LabelManager

/**
 * 群消息存储
 */
class GroupMessageTable : DatabaseTable() {
    override fun getTableName(): String {
        return "t_group_sms"
    }

    override fun createTable(database: SQLiteDatabase) {
        val table = ContentValues()
        table.put("group_id", "INTEGER")
        table.put("owner_id", "INTEGER")
        table.put("sms_id", "BIGINT")
        table.put("seq_id", "INTEGER")
        table.put("user_id", "INTEGER")
        table.put("user_name", "TEXT")
        table.put("sms_type", "INTEGER")
        table.put("media_type", "INTEGER")
        table.put("io_type", "TINYINT")
        table.put("state", "INTEGER")
        table.put("leave_dt", "INTEGER")
        table.put("reach_dt", "INTEGER")
        table.put("description", "TEXT")
        table.put("data", "TEXT")
        execCreateTable(database, table, "seq_id", true)
        execCreateIndex(database, "index_sms_seq_id", arrayOf("sms_id", "seq_id"))
    }

    fun deleteByGroup(groupId: Int) {
        getMaxSmsId(groupId)
        DatabaseManager.getDataTable(AppDatabase::class.java, BaseTable::class.java)
        execDelete("group_id=?", arrayOf(groupId.toString()))
    }

    fun deleteBySeq(groupId: Int, seqId: Int): Int {
        getMaxSmsId(groupId)
        DatabaseManager.getDataTable(AppDatabase::class.java, BaseTable::class.java)
        return execDelete("group_id=? and seq_id=?", arrayOf(groupId.toString(), seqId.toString()))
    }

    fun deleteAll() {
        execDelete(null, null)
    }

    private fun toContentValues(message: GroupMessage): ContentValues {
        val values = ContentValues()
        values.put("group_id", message.groupId)
        values.put("owner_id", message.ownerId)
        values.put("sms_id", message.smsId)
        values.put("user_id", message.userId)
        values.put("user_name", message.userName)
        values.put("sms_type", message.msgType)
        values.put("media_type", message.mediaType)
        values.put("io_type", message.ioType)
        values.put("state", message.state)
        values.put("leave_dt", message.leaveDT)
        values.put("reach_dt", message.reachDT)
        values.put("description", message.description)
        values.put("data", message.buildDataString())
        return values
    }

    fun insertMessage(message: GroupMessage) {
        execInsertWithOnConflict(toContentValues(message), SQLiteDatabase.CONFLICT_ROLLBACK)
    }

    fun saveMessages(smsList: List<GroupMessage>) {
        if (smsList.isEmpty()) return
        execTransaction { for (message in smsList) {
            if (execUpdate(toContentValues(message), "group_id=? and sms_id=?", arrayOf(message.groupId.toString(), message.smsId.toString())) == 0)
                execInsertWithOnConflict(toContentValues(message), SQLiteDatabase.CONFLICT_ROLLBACK) }
        }
    }

    fun updateBySeq(contentValues: ContentValues, seqId: Int) {
        execUpdate(contentValues, "seq_id=?", arrayOf(seqId.toString()))
    }

    fun updateData(message: Message) {
        execUpdate(ContentValues().also { it.put("data", message.buildDataString()) }, "seq_id = ${message.seqId}", null)
    }

    fun getGroupedMessages(groupId: Int): List<GroupMessage> {
        val sql = String.format(Locale.ENGLISH, "select * from %s where %s = %d and (%s = %d or %s = %d or %s = %d) group by %s order by %s",
                *arrayOf(tableName, "group_id", groupId, "media_type", 2,
                        "media_type", 27, "media_type", 6, "sms_id", "sms_id"))
        return execRawQuery(sql) { cursor -> readMessagesAll(cursor) } ?: emptyList()
    }

    fun findBySmsId(smsId: Long): GroupMessage? {
        val sql = String.format(Locale.ENGLISH, "select * from %s where %s = '%s'",
                *arrayOf(tableName, "sms_id", smsId.toString()))
        return execRawQuery(sql) { cursor -> readFirstBySmsIdOrNull(cursor) }
    }

    private fun readFirstBySmsIdOrNull(cursor: Cursor): GroupMessage? {
        return if (cursor.moveToFirst()) parseMessage(cursor) else null
    }

    fun updateMessageBySeq(message: GroupMessage, seqId: Int) {
        execUpdate(toContentValues(message), "group_id=? and seq_id=?", arrayOf(message.groupId.toString(), seqId.toString()))
    }

    fun updateMessageBySmsId(message: GroupMessage, messageId: Long) {
        execUpdate(toContentValues(message), "group_id=? and sms_id=?", arrayOf(message.groupId.toString(), messageId.toString()))
    }

    fun deleteBySmsId(smsId: Long) {
        execDelete("sms_id = $smsId", null)
    }

    fun getMaxSmsId(groupId: Int): Long {
        var maxSmsId = 0L
        execRawQuery("select max(sms_id) from $tableName where group_id=?;", arrayOf(groupId.toString())) {
            cursor -> maxSmsId = readMaxSmsId(cursor)
        }
        return maxSmsId
    }

    private fun readMaxSmsId(cursor: Cursor): Long {
        return if (cursor.moveToFirst()) cursor.getLong(0) else 0
    }

    fun getLatestPerGroup(): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        execRawQuery("select b.* from (select group_id, max(seq_id) as maxSeqId from $tableName " +
                "group by group_id) a, $tableName as b where a.group_id = b.group_id and a.maxSeqId = b.seq_id;") {
            cursor -> addAllMessages(smsList, cursor)
        }
        return smsList
    }

    fun getUnreadCounts(): SparseIntArray {
        val sql = "select group_id, count(seq_id) as unread_cnt from $tableName where io_type=1 and state=0 group by group_id;"
        val countMap = SparseIntArray()
        execRawQuery(sql) { cursor -> fillUnreadCounts(countMap, cursor) }
        return countMap
    }

    private fun fillUnreadCounts(sparseArray: SparseIntArray, cursor: Cursor) {
        while (cursor.moveToNext()) {
            sparseArray.put(cursor.getInt(cursor.getColumnIndex("group_id")),
                    cursor.getInt(cursor.getColumnIndex("unread_cnt")))
        }
    }

    fun getLeaveTimes(groupId: Int): List<Long> {
        val times = mutableListOf<Long>()
        val sql = " select * from t_group_sms where group_id = $groupId order by leave_dt"
        val messageList = execRawQuery(sql) { cursor -> readMessages(cursor) }
        if (messageList?.isNotEmpty() == true) {
            for (message in messageList) {
                times.add(message.leaveDT * 1000L)
            }
        }
        return times
    }

    fun getMessagesByDay(groupId: Int, time: Long): ArrayList<GroupMessage>? {
        val startTime = DayTimeCalculator.INSTANCE.dayStart(time)
        val endTime = startTime + 86400
        val sql = " select * from t_group_sms where group_id = $groupId and leave_dt >= $startTime and leave_dt < $endTime order by seq_id"
        val messages = execRawQuery(sql) { cursor -> readMessagesArrayList(cursor) }
        if (messages != null && messages.size <= 20) {
            val seqId = messages[messages.size - 1].seqId
            val answers = getMessagesFromSeq(groupId, seqId, 50 - messages.size)
            if (answers?.isNotEmpty() == true) {
                answers.removeAt(0)
                messages.addAll(answers)
            }
        }
        return messages
    }

    fun getFirstUnread(groupId: Int): GroupMessage? {
        var sms: GroupMessage? = null
        val sql = "select * from $tableName where group_id=? and io_type=1 and state=0 order by seq_id asc limit 1;"
        execRawQuery(sql, arrayOf(groupId.toString())) { cursor -> sms = readFirstUnread(cursor) }
        return sms
    }

    private fun readFirstUnread(cursor: Cursor): GroupMessage? {
        return if (cursor.moveToFirst()) parseMessage(cursor) else null
    }

    fun getMessageBySmsId(groupId: Int, smsId: Long): GroupMessage? {
        var message: GroupMessage? = null
        execRawQuery("select * from $tableName where group_id=? and sms_id=?", arrayOf(groupId.toString(), smsId.toString())) {
            cursor -> message = readFirstBySmsId(cursor)
        }
        return message
    }

    private fun readFirstBySmsId(cursor: Cursor): GroupMessage? {
        return if (cursor.moveToFirst()) parseMessage(cursor) else null
    }

    fun getMessageCount(groupId: Int, unreadOnly: Boolean = false): Int {
        var count = 0
        val sql = if (unreadOnly) "select count(seq_id) from $tableName where group_id=? and io_type=1 and state=0;"
        else "select count(seq_id) from $tableName where group_id=?;"
        execRawQuery(sql, arrayOf(groupId.toString())) {
            cursor -> count = readCount(cursor)
        }
        return count
    }

    private fun readCount(cursor: Cursor): Int {
        return if (cursor.moveToFirst()) cursor.getInt(0) else 0
    }

    fun getLatestMessage(groupId: Int): GroupMessage? {
        val sql = String.format(Locale.ENGLISH, "select * from %s where %s = %d order by %s desc limit 1",
                *arrayOf("t_group_sms", "group_id", groupId, "leave_dt"))
        return execRawQuery(sql) { cursor -> readFirstOrNull(cursor) }
    }

    private fun readFirstOrNull(cursor: Cursor): GroupMessage? {
        return if (cursor.moveToFirst()) parseMessage(cursor) else null
    }

    fun getMessagesFromSeq(groupId: Int, seqId: Int, limit: Int): MutableList<GroupMessage>? {
        val sql = "select * from t_group_sms where group_id = $groupId and seq_id>=$seqId limit $limit"
        return execRawQuery(sql) { cursor -> readMessagesList(cursor) }
    }

    fun getMessagesInSeqRange(groupId: Int, seqId: Int, seqIdEnd: Int): List<GroupMessage>? {
        val smsList = mutableListOf<GroupMessage>()
        execQuery(null, "group_id=? and seq_id>=?", arrayOf(groupId.toString(), seqIdEnd.toString()),
                null, null, "seq_id asc", seqId.toString()) {
            cursor -> addMessages(smsList, cursor)
        }
        return smsList
    }

    fun getMessagesPage(groupId: Int, seqId: Int, seqIdEnd: Int, forward: Boolean): List<GroupMessage>? {
        val smsList = mutableListOf<GroupMessage>()

        val order = if (forward) "seq_id asc" else "seq_id desc"
        val selection = if (forward) "group_id=? and seq_id>?" else "group_id=? and seq_id<?"

        execQuery(null, selection, arrayOf(groupId.toString(), seqIdEnd.toString()),
                null, null, order, seqId.toString()){ cursor -> addUnfilteredMessages(smsList, cursor) }
        return smsList
    }

    private fun addUnfilteredMessages(smsList: MutableList<GroupMessage>, cursor: Cursor) {
        while (cursor.moveToNext()) {
            val message = parseMessage(cursor)
            if (!GroupChatManager.shouldMarkFamily(message)) smsList.add(message)
        }
    }

    fun searchMessages(groupId: Int, keyword: String): List<GroupMessage>? {
        val sql = "select * from t_group_sms where group_id = $groupId and media_type = 0 and sms_type = 0 " +
                "and data like ? escape '\\' order by seq_id desc "
        return execRawQuery(sql, arrayOf(likeContains(keyword))) { cursor -> readMessagesCollected(cursor) }
    }

    fun getMediaMessages(groupId: Int): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        execRawQuery("select * from $tableName where group_id = ? and (media_type = ? or media_type = ?) order by seq_id",
                arrayOf(groupId.toString(), "2", "27")) {
            cursor -> addMediaMessages(smsList, cursor)
        }
        return smsList
    }

    fun updateStates() {
        execUpdate(ContentValues().also { it.put("state", 4) }, "io_type = ? and state = ? and media_type <> 31", arrayOf("1", "0"))
        execUpdate(ContentValues().also { it.put("state", 6) }, "io_type = ? and state = ? and media_type = 31", arrayOf("1", "0"))
    }

    fun updateStatesForGroup(groupId: Int) {
        execUpdate(ContentValues().also { it.put("state", 4) }, "group_id = ? and io_type = ? and state = ? and media_type <> 31;", arrayOf(groupId.toString(), "1", "0"))
        execUpdate(ContentValues().also { it.put("state", 6) }, "group_id = ? and io_type = ? and state = ? and media_type = 31;", arrayOf(groupId.toString(), "1", "0"))
    }

    fun getCsidMessages(groupId: Int): List<GroupMessage>? {
        return execRawQuery("select * from $tableName where group_id = $groupId and media_type = 0 and sms_type = " +
                "0 and data like '%_csid%' order by seq_id desc ") { cursor -> readMessageListNoCheck(cursor) }
    }

    fun updateStateBySeq(groupId: Int, seqId: Int) {
        execUpdate(ContentValues().also { it.put("state", 4) }, "group_id = ? and seq_id = ? and io_type = ? and media_type = ?"
                , arrayOf(groupId.toString(), seqId.toString(), "1", "31"))
    }

    fun resolveQuotes(groupId: Int) {
        val start = System.currentTimeMillis()
        val quoteMessages = execRawQuery("select * from t_group_sms where group_id = $groupId and media_type = 0 and sms_type = " +
                "0 and data like '%_csid%'") { cursor -> readMessageListClosed(cursor) } ?: listOf()
        val itemList = mutableListOf<GroupMessage>()

        for (message in quoteMessages) {
            val data = message.getData(QuoteMessageData::class.java) ?: continue
            if (data.quoteType != -3) continue

            val csId = data.csid

            val foundMessage = getMessageBySmsId(groupId, csId)

            val quoteMessageData = if (foundMessage != null) QuoteMessageData(csId, foundMessage)
            else QuoteMessageData(csId, message).also { it.quoteType = -2 }

            message.removeData(data)
            message.addData(quoteMessageData)
            itemList.add(message)
        }

        if (itemList.isNotEmpty()) itemList.forEach { updateMessageBySmsId(it, it.smsId) }

        Logger2.log("t_group_sms", "setQuoteUnprocessed#costTime:${System.currentTimeMillis() - start} size:${itemList.size}")
    }

    fun loadMessages(groupId: Int, seqId: Int, forward:Boolean, limit: Int): List<GroupMessage>? {
        val sql = if (forward) "select * from t_group_sms where group_id = $groupId and seq_id > $seqId order by seq_id limit $limit"
        else "select * from t_group_sms where user_id = ${LabelManager.currentId} and seq_id < $seqId order by seq_id desc limit $limit"
        return execRawQuery(sql) { cursor -> readMessagesSorted(forward, cursor) }
    }

    override fun upgradeTableToV50(database: SQLiteDatabase) {
        createTable(database)
    }

    override fun upgradeTableFromV76(database: SQLiteDatabase?) {
        Logger2.log(tableName, "upgradeTableFromV76")
        checkThread()
        try {
            val mediaType = 1302
            database?.delete(tableName, "media_type=$mediaType", null)
            Logger2.log(tableName, "upgradeTableFromV76#deleteMediaType($mediaType)")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(tableName, "upgradeTableFromV76#$e")
        }
    }

    private fun parseMessage(cursor: Cursor): GroupMessage {
        val ownerId = cursor.getInt(cursor.getColumnIndex("group_id"))
        val userId = cursor.getInt(cursor.getColumnIndex("owner_id"))
        val smsId = cursor.getLong(cursor.getColumnIndex("sms_id"))
        val seqId = cursor.getInt(cursor.getColumnIndex("seq_id"))
        val senderId = cursor.getInt(cursor.getColumnIndex("user_id"))
        val senderName = cursor.getString(cursor.getColumnIndex("user_name"))
        val msgType = cursor.getInt(cursor.getColumnIndex("sms_type"))
        val mediaType = cursor.getInt(cursor.getColumnIndex("media_type"))
        val ioType = cursor.getInt(cursor.getColumnIndex("io_type"))
        val state = cursor.getInt(cursor.getColumnIndex("state"))
        val leaveDT = cursor.getInt(cursor.getColumnIndex("leave_dt"))
        val reachDT = cursor.getInt(cursor.getColumnIndex("reach_dt"))
        val content = cursor.getString(cursor.getColumnIndex("description"))
        val data = cursor.getString(cursor.getColumnIndex("data"))
        val sms = GroupMessage(ownerId, userId)
        sms.groupId = ownerId
        sms.smsId = smsId
        sms.seqId = seqId
        sms.userId = senderId
        sms.userName = senderName
        sms.msgType = msgType
        sms.mediaType = mediaType
        sms.ioType = ioType
        sms.initState(state)
        sms.leaveDT = leaveDT
        sms.reachDT = reachDT
        sms.description = content
        sms.parseDataString(data)
        return sms
    }

    private fun readMessageListClosed(cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun readMessagesCollected(cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun readMessageListNoCheck(cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun readMessagesAll(cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun readMessagesSorted(first: Boolean, cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        // older messages are read newest-first; flip them back to ascending order
        if (!first) smsList.reverse()
        cursor.close()
        return smsList
    }

    private fun readMessages(cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun readMessagesArrayList(cursor: Cursor): ArrayList<GroupMessage> {
        val smsList = arrayListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun readMessagesList(cursor: Cursor): MutableList<GroupMessage> {
        val smsList = mutableListOf<GroupMessage>()
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
        cursor.close()
        return smsList
    }

    private fun addMessages(smsList: MutableList<GroupMessage>, cursor: Cursor) {
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
    }

    private fun addAllMessages(smsList: MutableList<GroupMessage>, cursor: Cursor) {
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
    }

    private fun addMediaMessages(smsList: MutableList<GroupMessage>, cursor: Cursor) {
        while (cursor.moveToNext()) smsList.add(parseMessage(cursor))
    }

    fun getGroupIds(): MutableList<Int> {
        val groupIds = mutableListOf<Int>()
        execRawQuery("select distinct group_id from $tableName") { cursor -> addGroupIds(groupIds, cursor) }
        return groupIds
    }

    private fun addGroupIds(groupIds: MutableList<Int>, cursor: Cursor) {
        while (cursor.moveToNext()) groupIds.add(cursor.getInt(0))
    }
}
