/*
 * Maps FamilyFriendRecord objects to rows of a three-column integer table keyed by friend id, and
 * maps rows back again. The untyped base-class hooks cast their Any? model to FamilyFriendRecord
 * and go through toContentValues and cursor2Model. Deletion is always handed to runOnThread, so
 * callers do not block on it.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import cn.velmeria.common.torvedor.db.BaseDatabaseTable
import family.viewmodel.FamilyFriendRecord

class FamilyFriendTable : BaseDatabaseTable<Any?>() {

    companion object {
        private const val TABLE_NAME = "t_family_friend"

        private const val COLUMN_FRIEND_ID = "friend_id"
        private const val COLUMN_INVITE_STATE = "invite_state"
        private const val COLUMN_LAST_INVITE_TIME = "last_invite_time"
    }

    override fun createTable(database: SQLiteDatabase) {
        val contentValues = contentValuesOf(
            Pair(COLUMN_FRIEND_ID, "INTEGER"),
            Pair(COLUMN_INVITE_STATE, "INTEGER"),
            Pair(COLUMN_LAST_INVITE_TIME, "INTEGER")
        )
        execCreateTable(database, contentValues, COLUMN_FRIEND_ID)
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * Any model that is not a FamilyFriendRecord, including null, fails here with a cast exception
     * before any values are built.
     */
    override fun model2ContentValues(model: Any?): ContentValues {
        return toContentValues(model as FamilyFriendRecord)
    }

    override fun cursor2Model(cursor: Cursor): FamilyFriendRecord {
        return FamilyFriendRecord(
            friendID = cursor.getInt(cursor.getColumnIndex(COLUMN_FRIEND_ID)),
            inviteState = cursor.getInt(cursor.getColumnIndex(COLUMN_INVITE_STATE)),
            lastInviteTime = cursor.getLong(cursor.getColumnIndex(COLUMN_LAST_INVITE_TIME)),
        )
    }

    override fun query(userId: Int): FamilyFriendRecord? {
        return null
    }

    fun deleteFriendAsync(friendLocal: FamilyFriendRecord) {
        // The delete runs inside runOnThread, so this method returns before the row is removed;
        // the id is bound as a string argument.
        runOnThread {
            execDelete("$COLUMN_FRIEND_ID=?", arrayOf(friendLocal.friendID.toString()))
        }
    }

    override fun delete(model: Any?) {
        deleteFriendAsync(model as FamilyFriendRecord)
    }

    /**
     * Creating the table is the whole upgrade step; a null database is skipped, and any failure is
     * only printed, so the upgrade carries on.
     */
    override fun upgradeTableToV75(database: SQLiteDatabase?) {
        try {
            database?.let {
                createTable(database)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun toContentValues(model: FamilyFriendRecord): ContentValues {
        return contentValuesOf(
            Pair(COLUMN_FRIEND_ID, model.friendID),
            Pair(COLUMN_INVITE_STATE, model.inviteState),
            Pair(COLUMN_LAST_INVITE_TIME, model.lastInviteTime),
        )
    }
}
