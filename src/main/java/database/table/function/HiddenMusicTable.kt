/*
 * Records which music file paths are hidden for each user power value, in a three-column table of
 * user power, path and a drag sort number. Callers save or remove paths for a given power, while
 * saveMusics, getAllMusic and clearCurrentUser take that power from PlaylistManager's current room
 * type code. getAllMusic and getPaths read the paths back for one power. upgradeTableToV66
 * rewrites every stored path through MediaPathResolver.
 */
package database.table.function

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import app.context.FileUtils
import app.playlist.PlaylistManager
import chatroom.music.MusicListUtils
import common.music.MediaPathResolver
import common.music.model.Music
import cn.velmeria.common.torvedor.db.DatabaseTable
import java.util.HashSet

class HiddenMusicTable : DatabaseTable() {

    /**
     * 建表
     */
    override fun createTable(db: SQLiteDatabase) {
        val values = ContentValues().apply {
            put(Field.MUSIC_USER_POWER, "INTEGER")
            put(Field.MUSIC_PATH, "TEXT")
            put(Field.MUSIC_DRAG_SORT_ID, "INTEGER")
        }
        // The user power and path columns are both passed as the extra arguments, the same pair
        // that deletePath matches on.
        execCreateTable(db, values, Field.MUSIC_USER_POWER, Field.MUSIC_PATH)
    }

    override fun getTableName(): String = "table_hide_music_collect"

    /**
     * Inserts each path for one power in list order inside one transaction; a null or empty list
     * returns before anything is written.
     */
    fun saveUserPaths(userPower: Int, paths: List<String?>?) {
        if (paths.isNullOrEmpty()) {
            return
        }
        execTransaction {
            // 排序号从 1 开始，按列表顺序递增
            var sortId = 0
            paths.forEach {
                // Incremented before the insert, so paths [a, b, c] get sort ids 1, 2 and 3, and
                // an ignored or failed insert still uses up its number.
                sortId++
                try {
                    val values = ContentValues().apply {
                        put(Field.MUSIC_USER_POWER, userPower)
                        put(Field.MUSIC_PATH, it)
                        put(Field.MUSIC_DRAG_SORT_ID, sortId)
                    }
                    // CONFLICT_IGNORE leaves an already conflicting row untouched, so it keeps its
                    // old sort id instead of taking the new one.
                    execInsertWithOnConflict(
                        values,
                        /**
                         * 插入操作遵循规则：
                         * SQLiteDatabase.CONFLICT_NONE                    // 无冲突处理
                         * SQLiteDatabase.CONFLICT_ROLLBACK                // 回滚事务
                         * SQLiteDatabase.CONFLICT_ABORT                   // 终止当前操作，回滚语句
                         * SQLiteDatabase.CONFLICT_FAIL                    // 失败，保留已执行的修改
                         * SQLiteDatabase.CONFLICT_IGNORE                  // 忽略冲突
                         * SQLiteDatabase.CONFLICT_REPLACE                 // 替换
                         *
                         */
                        SQLiteDatabase.CONFLICT_IGNORE
                    )
                } catch (ex: Exception) {
                    // A failing path is printed and skipped, so the rest of the list is still
                    // inserted.
                    ex.printStackTrace()
                }
            }
        }
    }

    fun saveMusics(musics: List<Music?>?) {
        // The current room type code serves as the user power, and a null Music contributes a null
        // path.
        val roomType = PlaylistManager.getRoomTypeCode()
        val paths = musics?.map { it?.path }
        saveUserPaths(roomType, paths)
    }

    /**
     * 根据隐藏类型和路径删除数据
     */
    fun deletePath(userPower: Int,path:String){
        // userPower is an Int written straight into the SQL text, while the path is bound as an
        // argument.
        execDelete("${Field.MUSIC_USER_POWER} = $userPower and ${Field.MUSIC_PATH} = ?", arrayOf(path))
    }

    fun removePaths(userPower: Int, paths: HashSet<String>?) {
        if (paths.isNullOrEmpty()) {
            return
        }
        // All deletes share one transaction; a null or empty set returns before it opens.
        execTransaction {
            paths.forEach {
                deletePath(userPower,it)
            }
        }
    }

    fun clearCurrentUser() {
        // Relies on the default argument, the current room type code.
        deleteByUserPower()
    }

    /**
     * 根据隐藏类型删除数据
     *
     * userPower 隐藏类型 PlaylistManager.getRoomTypeCode()
     */
    fun deleteByUserPower(userPower: Int = PlaylistManager.getRoomTypeCode()) {
        // With no path condition, every hidden row for this power is removed.
        execDelete("${Field.MUSIC_USER_POWER} = $userPower", null)
    }

    fun getAllMusic(): List<Music> {
        val roomType = PlaylistManager.getRoomTypeCode()
        // Each Music gets only a path and a display name stripped from the file name; the sort id
        // column is not read here.
        return execQuery(null, "${Field.MUSIC_USER_POWER} = $roomType", null, { cursor ->
            val musics = mutableListOf<Music>()
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex(Field.MUSIC_PATH))
                val music = Music().apply {
                    this.path = path
                    name = MusicListUtils.stripTag(FileUtils.getFileName(this.path))
                }
                musics.add(music)
            }
            musics
        }) ?: emptyList()
    }

    /**
     * Returns the raw stored paths for any given power, without building Music objects; a null
     * query result becomes an empty list.
     */
    fun getPaths(userPower: Int): List<String> {
        return execQuery(null, "${Field.MUSIC_USER_POWER} = $userPower", null, { cursor ->
            val paths = mutableListOf<String>()
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex(Field.MUSIC_PATH))
                paths.add(path)
            }
            paths
        }) ?: emptyList()
    }

    override fun upgradeTableToV66(db: SQLiteDatabase?) {
        // use closes the cursor once every row has been copied into memory, before the table is
        // emptied below.
        val musicList = db?.query(tableName, null, null, null, null, null, null)?.use {
            val list = mutableListOf<Pair<Int, Music>>()
            while (it.moveToNext()) {
                // Null columns fall back to power 0, an empty path and sort id 0, so every row
                // yields a pair.
                val roomType = if (!it.isNull(it.getColumnIndex(Field.MUSIC_USER_POWER))) {
                    it.getInt(it.getColumnIndex(Field.MUSIC_USER_POWER))
                } else 0
                val music = Music().apply {
                    val originalPath = if (!it.isNull(it.getColumnIndex(Field.MUSIC_PATH))) {
                        it.getString(it.getColumnIndex(Field.MUSIC_PATH))
                    } else ""
                    // The resolved path, not the stored one, is what gets written back below.
                    path = with(MediaPathResolver) { originalPath.resolveFilePath() }
                    sortId = if (!it.isNull(it.getColumnIndex(Field.MUSIC_DRAG_SORT_ID))) {
                        it.getInt(it.getColumnIndex(Field.MUSIC_DRAG_SORT_ID))
                    } else 0
                }
                list.add(roomType to music)
            }
            list
        } ?: emptyList()

        if (musicList.isNotEmpty()) {
            // The table is emptied and refilled from the in-memory list; an empty table skips both
            // steps.
            db?.delete(tableName, null, null)
            musicList.forEach {
                val values = contentValuesOf(
                    Field.MUSIC_USER_POWER to it.first,
                    Field.MUSIC_PATH to it.second.path,
                    Field.MUSIC_DRAG_SORT_ID to it.second.sortId
                )
                db?.insert(tableName, null, values)
            }
        }
    }

    object Field {
        const val MUSIC_USER_POWER = "music_user_power"
        const val MUSIC_PATH = "music_path"
        const val MUSIC_DRAG_SORT_ID = "music_drag_sort_id"
    }
}
