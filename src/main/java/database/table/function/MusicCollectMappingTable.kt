/*
 * Stores which songs belong to which music collection, one row per collection id and file path,
 * with a name, an artist and a drag sort id. Writers build rows through buildContentValues, and
 * batch inserts and deletes run inside execTransaction. Readers turn rows back into Music objects,
 * passing the name through MusicListUtils.stripTag. Collection ids are written straight into WHERE
 * clauses, while paths go in as bound arguments. upgradeTableToV66 rewrites every stored path
 * through MediaPathResolver by reading all rows, emptying the table and inserting them again.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import chatroom.music.MusicListUtils
import cn.velmeria.common.torvedor.db.DatabaseTable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.music.MediaPathResolver
import common.music.model.Music
import logging.Logger2

class MusicCollectMappingTable : DatabaseTable() {

    companion object {
        private const val TABLE_NAME = "table_music_collect_mapping_music"

        private const val COLUMN_MUSIC_COLLECT_ID = "music_collect_id"
        private const val COLUMN_MUSIC_NAME = "music_name"
        private const val COLUMN_MUSIC_ARTIST = "music_artist"
        private const val COLUMN_MUSIC_PATH = "music_path"
        private const val COLUMN_MUSIC_DRAG_SORT_ID = "music_drag_sort_id"
    }

    override fun createTable(db: SQLiteDatabase) {
        // The collection id and path follow the column types; every single-row delete below
        // targets exactly this pair.
        execCreateTable(
            db,
            ContentValues().apply {
                put(COLUMN_MUSIC_COLLECT_ID, "INTEGER")
                put(COLUMN_MUSIC_NAME, "TEXT")
                put(COLUMN_MUSIC_ARTIST, "TEXT")
                put(COLUMN_MUSIC_PATH, "TEXT")
                put(COLUMN_MUSIC_DRAG_SORT_ID, "INTEGER")
            },
            COLUMN_MUSIC_COLLECT_ID, COLUMN_MUSIC_PATH
        )
    }


    fun insertMusic(collectId: Int, dto: Music?, dragSortId: Int) {
        if (dto == null) {
            return
        }

        // CONFLICT_IGNORE leaves an existing clashing row untouched and drops the new one instead
        // of failing or replacing it; a null Music is skipped silently.
        execInsertWithOnConflict(
            buildContentValues(collectId, dto, dragSortId),
            SQLiteDatabase.CONFLICT_IGNORE
        )
    }


    fun insertMusicList(collectId: Int, musicList: List<Music>?) {
        if (musicList.isNullOrEmpty()) {
            return
        }

        execTransaction {
            // 查询当前最大的 sortId
            val currentMaxSortId = execRawQuery("SELECT MAX(${COLUMN_MUSIC_DRAG_SORT_ID}) as $COLUMN_MUSIC_DRAG_SORT_ID FROM $TABLE_NAME") { cursor: Cursor ->
                if (cursor.moveToNext()) {
                    cursor.getInt(cursor.getColumnIndex(COLUMN_MUSIC_DRAG_SORT_ID))
                } else 0
            } ?: 0
            // 基于最大值开始新增
            var sortId = currentMaxSortId
            // Sort ids continue from the largest one anywhere in the table, not just in this
            // collection: with a maximum of 7 and three songs, they get 8, 9 and 10. An id is used
            // up even when its insert is ignored as a conflict, so gaps can appear.
            musicList.forEach { dto ->
                insertMusic(collectId, dto, ++sortId)
            }
        }
    }


    fun deleteMusicList(collectId: Int, musicList: Collection<Music>?) {
        if (musicList.isNullOrEmpty()) {
            return
        }

        execTransaction {
            musicList.forEach { dto ->
                execDelete(
                    "$COLUMN_MUSIC_COLLECT_ID = $collectId and $COLUMN_MUSIC_PATH = ?",
                    arrayOf(dto.path)
                )
            }
        }
    }

    /**
     * Same per-pair delete as deleteMusicList, but it takes raw path strings; each path is one
     * delete call inside a shared transaction.
     */
    fun deleteMusicPaths(collectId: Int, musicPaths: HashSet<String>?) {
        if (musicPaths.isNullOrEmpty()) {
            return
        }

        execTransaction {
            musicPaths.forEach { path ->
                execDelete(
                    "$COLUMN_MUSIC_COLLECT_ID = $collectId and $COLUMN_MUSIC_PATH = ?",
                    arrayOf(path)
                )
            }
        }
    }

    fun clearCollection(collectId: Int) {
        // Removes every song row of the collection in one statement; no argument array is needed
        // because the id is inlined.
        execDelete("$COLUMN_MUSIC_COLLECT_ID = $collectId", null)
    }

    fun countMusic(collectId: Int): Int {
        return execCount("$COLUMN_MUSIC_COLLECT_ID = $collectId")
    }

    // 获取music_path中第一层文件夹名
    fun getMusicFolders(): Set<String> {
        return execQueryAll<Set<String>>(
            arrayOf(COLUMN_MUSIC_PATH)
        ) { cursor: Cursor ->
            val folders = mutableSetOf<String>()
            while (cursor.moveToNext()) {
                val musicPath = cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_PATH))
                // Only the text before the first slash counts: "Rock/a.mp3" yields "Rock", a path
                // with no slash is skipped, and the set merges folders across all collections.
                val end = musicPath.indexOf("/")
                if (end < 0) continue
                val folder = musicPath.substring(0, end)
                folders.add(folder)
            }
            folders
        } ?: emptySet()
    }

    fun getMusicList(collectId: Int): List<Music> {
        return execQuery(
            null,
            "$COLUMN_MUSIC_COLLECT_ID = $collectId",
            null
        ) { cursor ->
            val musicList = mutableListOf<Music>()
            while (cursor.moveToNext()) {
                musicList.add(
                    Music().also { music ->
                        music.name = MusicListUtils.stripTag(cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_NAME)))
                        music.artist = cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_ARTIST))
                        music.path = cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_PATH))
                        music.sortId = cursor.getInt(cursor.getColumnIndex(COLUMN_MUSIC_DRAG_SORT_ID))
                    }
                )
            }
            musicList
        } ?: emptyList()
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    private fun buildContentValues(collectId: Int, dto: Music, dragSortId: Int): ContentValues {
        return ContentValues().apply {
            put(COLUMN_MUSIC_COLLECT_ID, collectId)
            put(COLUMN_MUSIC_NAME, dto.name)
            put(COLUMN_MUSIC_ARTIST, dto.artist)
            put(COLUMN_MUSIC_PATH, dto.path)
            put(COLUMN_MUSIC_DRAG_SORT_ID, dragSortId)
        }
    }


    override fun upgradeTableToV66(database: SQLiteDatabase?) {
        try {
            // All rows are read into memory and the cursor is closed before anything changes, so a
            // failure while reading leaves the table untouched; a NULL path throws here and ends
            // the upgrade.
            val collectMusicList = database?.query(tableName, null, null, null, null, null, null, null)?.use { cursor ->
                val list = mutableListOf<Pair<Int, Music>>()
                while (cursor.moveToNext()) {
                    val collectIdIndex = cursor.getColumnIndex(COLUMN_MUSIC_COLLECT_ID)
                    val collectId = if (cursor.isNull(collectIdIndex)) null else cursor.getInt(collectIdIndex)
                    // Rows without a collection id are not collected, and since the table is
                    // emptied below, they are gone after the upgrade.
                    if (collectId == null) {
                        continue
                    }
                    val music = Music().apply {
                        name = MusicListUtils.stripTag(cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_NAME)))
                        artist = cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_ARTIST))
                        sortId = cursor.getInt(cursor.getColumnIndex(COLUMN_MUSIC_DRAG_SORT_ID))
                        path = with(MediaPathResolver) { cursor.getString(cursor.getColumnIndex(COLUMN_MUSIC_PATH))!!.resolveFilePath() }
                    }
                    list.add(collectId to music)
                }
                list
            } ?: emptyList()

            if (collectMusicList.isNotEmpty()) {
                // The whole table is cleared and refilled with resolved paths, keeping each row's
                // collection id and its old sort id.
                database?.delete(tableName, null, null)
                collectMusicList.forEach { (collectId, music) ->
                    val contentValues = buildContentValues(collectId, music, music.sortId)
                    database?.insert(tableName, null, contentValues)
                }
            }
        } catch (e: Exception) {
            // Failures are reported to Crashlytics and Logger2 and then swallowed, so the database
            // upgrade continues.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "DatabaseTable.Exception", true)
        }
    }
}
