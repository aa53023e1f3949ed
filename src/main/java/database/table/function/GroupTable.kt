/*
 * Stores chat group records in the t_group SQLite table, one row per group id, mapping each Group
 * field to a column through the GroupField names. Writes go through getContentValues, which fills
 * every column, and reads go through getGroupFromCursor, which rebuilds a Group from one cursor
 * row. saveGroup, setIndisturb and setMember first look the group up with getGroup and then decide
 * what to write, while setMemberJson and deleteGroup act on the id alone. The upgradeTableTo
 * methods add the columns that later schema steps introduced, each with a default so older rows
 * stay readable.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import group.model.Group

class GroupTable : DatabaseTable() {
    /**
     * Builds a column-name to SQL-type map for all eighteen columns and hands it to
     * execCreateTable with GROUP_ID as the extra argument, the same column that every lookup,
     * update and delete here filters on.
     */
    override fun createTable(database: SQLiteDatabase) {
        val values = ContentValues()
        values.put(GroupField.GROUP_ID, "INTEGER")
        values.put(GroupField.GROUP_TYPE, "INTEGER")
        values.put(GroupField.GROUP_NAME, "TEXT")
        values.put(GroupField.MASTER_ID, "INTEGER")
        values.put(GroupField.FIELD_GROUP_AVATAR, "TEXT")
        values.put(GroupField.CURRENT_MEMBER_COUNT, "INTEGER")
        values.put(GroupField.MAX_MEMBER_COUNT, "INTEGER")
        values.put(GroupField.INDISTURB, "INTEGER")
        values.put(GroupField.INVITE_STATE, "INTEGER")
        values.put(GroupField.SEND_MESSAGE_STATE, "INTEGER")
        values.put(GroupField.CREATE_DT, "INTEGER")
        values.put(GroupField.IS_MEMBER, "INTEGER")
        values.put(GroupField.IS_EXIST, "INTEGER")
        values.put(GroupField.PUBLIC_MSG, "TEXT")
        values.put(GroupField.PUBLIC_MSG_DT, "INTEGER")
        values.put(GroupField.PUBLIC_MSG_USERID, "INTEGER")
        values.put(GroupField.MEMBER_NAME, "TEXT")
        values.put(GroupField.MEMBER_JSON, "TEXT")
        execCreateTable(database, values, GroupField.GROUP_ID)
    }

    override fun getTableName() = "t_group"

    /**
     * Upserts by probing for an existing row first: a found id updates every column, otherwise a
     * new row is inserted.
     */
    fun saveGroup(group: Group) {
        if (getGroup(group.groupID) != null) {
            updateGroup(group)
        } else {
            insertGroup(group)
        }
    }

    fun deleteGroup(groupId: Int) {
        // The id is bound as a string argument; an unknown id deletes nothing.
        execDelete("${GroupField.GROUP_ID} = ?", arrayOf(groupId.toString()))
    }

    private fun insertGroup(group: Group) {
        execInsert(getContentValues(group))
    }

    /**
     * Rewrites every column, group_id included, on the row whose group_id matches; if no row
     * matches nothing is written, so callers that may need an insert use saveGroup instead.
     */
    fun updateGroup(group: Group) {
        execUpdate(getContentValues(group), "${GroupField.GROUP_ID} = ?", arrayOf(group.groupID.toString()))
    }

    /**
     * Each value is keyed by its GroupField name, so a new column has to be added here, in
     * createTable, in getGroupFromCursor and in an upgrade method.
     */
    private fun getContentValues(group: Group): ContentValues {
        return ContentValues().apply {
            put(GroupField.GROUP_ID, group.groupID)
            put(GroupField.GROUP_TYPE, group.groupType)
            put(GroupField.GROUP_NAME, group.groupName)
            put(GroupField.MASTER_ID, group.masterID)
            put(GroupField.FIELD_GROUP_AVATAR, group.groupAvatar)
            put(GroupField.CURRENT_MEMBER_COUNT, group.curMemberCnt)
            put(GroupField.MAX_MEMBER_COUNT, group.maxMemberCnt)
            put(GroupField.INDISTURB, group.indisturb)
            put(GroupField.INVITE_STATE, group.inviteState)
            put(GroupField.SEND_MESSAGE_STATE, group.sendMessageState)
            put(GroupField.CREATE_DT, group.createDT)
            put(GroupField.IS_MEMBER, group.isMember)
            put(GroupField.IS_EXIST, group.exist)
            put(GroupField.PUBLIC_MSG, group.publicMsg)
            put(GroupField.PUBLIC_MSG_DT, group.publicMsgDT)
            put(GroupField.PUBLIC_MSG_USERID, group.publicMsgUserID)
            put(GroupField.MEMBER_NAME, group.memberName)
            put(GroupField.MEMBER_JSON, group.memberJson)
        }
    }

    fun getGroup(groupId: Int): Group? {
        // Only the first matching row is read; an empty result gives null, which saveGroup and the
        // set methods treat as a missing group.
        return execQuery(null, "${GroupField.GROUP_ID} = ?", arrayOf(groupId.toString())) { cursor ->
            if (cursor.moveToFirst()) {
                return@execQuery getGroupFromCursor(cursor)
            }
            return@execQuery null
        }
    }

    private fun getGroupFromCursor(cursor: Cursor): Group {
        // Each column is looked up by name, so the reads do not depend on the table's physical
        // column order.
        val groupId = cursor.getInt(cursor.getColumnIndex(GroupField.GROUP_ID))
        val type = cursor.getInt(cursor.getColumnIndex(GroupField.GROUP_TYPE))
        val groupName: String = cursor.getString(cursor.getColumnIndex(GroupField.GROUP_NAME))
        val groupAvatar: String = cursor.getString(cursor.getColumnIndex(GroupField.FIELD_GROUP_AVATAR))
        val indisturb = cursor.getInt(cursor.getColumnIndex(GroupField.INDISTURB))
        val inviteState = cursor.getInt(cursor.getColumnIndex(GroupField.INVITE_STATE))
        val masterId = cursor.getInt(cursor.getColumnIndex(GroupField.MASTER_ID))
        val isMember = cursor.getInt(cursor.getColumnIndex(GroupField.IS_MEMBER))
        val curMemberCnt = cursor.getInt(cursor.getColumnIndex(GroupField.CURRENT_MEMBER_COUNT))
        val maxMemberCnt = cursor.getInt(cursor.getColumnIndex(GroupField.MAX_MEMBER_COUNT))
        val sendMessageState = cursor.getInt(cursor.getColumnIndex(GroupField.SEND_MESSAGE_STATE))
        // create_dt is read with getInt, so the Group receives it as a 32-bit value.
        val createDT = cursor.getInt(cursor.getColumnIndex(GroupField.CREATE_DT))
        val isExist = cursor.getInt(cursor.getColumnIndex(GroupField.IS_EXIST))
        val publicMsg: String = cursor.getString(cursor.getColumnIndex( GroupField.PUBLIC_MSG))
        val publicMsgDT = cursor.getInt(cursor.getColumnIndex( GroupField.PUBLIC_MSG_DT))
        val publicMsgUserID = cursor.getInt(cursor.getColumnIndex(GroupField.PUBLIC_MSG_USERID))
        val memberName: String = cursor.getString(cursor.getColumnIndex(GroupField.MEMBER_NAME))
        val memberJson: String = cursor.getString(cursor.getColumnIndex(GroupField.MEMBER_JSON))

        // Positional arguments follow the Group constructor's parameter order, not the read order
        // above; exist is passed by name.
        val group = Group(
            createDT,
            curMemberCnt,
            groupId,
            type,
            groupName,
            indisturb,
            inviteState,
            isMember,
            masterId,
            maxMemberCnt,
            sendMessageState,
            groupAvatar, publicMsg, publicMsgDT, publicMsgUserID, memberName, memberJson, exist = isExist
        )
        return group
    }

    fun getAllGroups(): List<Group> {
        // The cursor starts before the first row, so moveToNext visits every row in turn; a null
        // result from execQueryFullAll becomes an empty list.
        return execQueryFullAll { cursor ->
            val list = mutableListOf<Group>()
            while (cursor.moveToNext()) {
                list.add(getGroupFromCursor(cursor))
            }
            return@execQueryFullAll list
        } ?: emptyList()
    }

    fun setIndisturb(groupId: Int, indisturb: Int) {
        // Read and write run in one transaction, so the copy written back is based on the row as
        // just read; an unknown id changes nothing.
        execTransaction {
            val group = getGroup(groupId)
            if (group != null) {
                updateGroup(group.copy(indisturb = indisturb))
            }
        }
    }

    /**
     * Same read, copy and write pattern as setIndisturb, changing only isMember; an unknown id
     * changes nothing.
     */
    fun setMember(groupId: Int, isMember: Int) {
        execTransaction {
            val group = getGroup(groupId)
            if (group != null) {
                updateGroup(group.copy(isMember = isMember))
            }
        }
    }

    /**
     * Writes only member_json and leaves the other columns as they are; with no matching row the
     * update affects nothing and no row is created.
     */
    fun setMemberJson(groupId: Int, sparseIntToJson: String) {
        execUpdate(ContentValues().apply {
            put(GroupField.MEMBER_JSON, sparseIntToJson)
        }, "${GroupField.GROUP_ID} = ?", arrayOf(groupId.toString()))
    }

    /**
     * This step builds the table with the full current column set, so the later ALTER steps can
     * throw on columns that already exist, which their catch blocks print and skip.
     */
    override fun upgradeTableToV50(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun upgradeTableToV62(db: SQLiteDatabase?) {
        try {
            // The default of 1 makes rows written before this column existed read back as existing
            // groups.
            db?.execSQL("alter table $tableName add column ${GroupField.IS_EXIST} INTEGER default 1")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun upgradeTableToV75(db: SQLiteDatabase?) {
        try {
            // Rows written before this step read back with group type 0.
            db?.execSQL("alter table $tableName add column ${GroupField.GROUP_TYPE} INTEGER default 0")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun upgradeTableToV86(db: SQLiteDatabase?) {
        try {
            // The three ALTER statements share one try, so if one throws, the ones after it are
            // skipped.
            db?.execSQL("alter table $tableName add column ${GroupField.PUBLIC_MSG} TEXT default ''")
            db?.execSQL("alter table $tableName add column ${GroupField.PUBLIC_MSG_DT} INTEGER default 0")
            db?.execSQL("alter table $tableName add column ${GroupField.PUBLIC_MSG_USERID} INTEGER default 0")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun upgradeTableToV103(db: SQLiteDatabase?) {
        try {
            // Both columns default to an empty string, so older rows give getGroupFromCursor text
            // rather than SQL NULL for these columns.
            db?.execSQL("alter table $tableName add column ${GroupField.MEMBER_NAME} TEXT default ''")
            db?.execSQL("alter table $tableName add column ${GroupField.MEMBER_JSON} TEXT default ''")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Column names shared by createTable, the ContentValues builders, the cursor reads and the
     * upgrade ALTER statements.
     */
    object GroupField {
        const val GROUP_ID = "group_id"
        const val GROUP_TYPE = "group_type"
        const val GROUP_NAME = "group_name"
        const val MASTER_ID = "master_id"
        const val FIELD_GROUP_AVATAR = "field_group_avatar"
        const val CURRENT_MEMBER_COUNT = "current_member_count"
        const val MAX_MEMBER_COUNT = "max_member_count"
        const val INDISTURB = "indisturb"
        const val INVITE_STATE = "invite_state"
        const val SEND_MESSAGE_STATE = "send_message_state"
        const val CREATE_DT = "create_dt"
        const val IS_MEMBER = "is_member"
        const val IS_EXIST = "is_exist"
        const val PUBLIC_MSG = "public_msg"
        const val PUBLIC_MSG_DT = "public_msg_dt"
        const val PUBLIC_MSG_USERID = "public_msg_userid"
        const val MEMBER_NAME = "member_name"
        const val MEMBER_JSON = "member_json"
    }
}
