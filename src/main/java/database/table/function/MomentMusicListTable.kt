/*
 * Keeps a flat SQLite list of music entries (name, artist, path), using the path as the lookup
 * key. saveMusics upserts each entry by first counting rows with the same path, loadAll reads
 * every row back into Music objects through readMusicList, and deleteMusics removes rows path by
 * path. Each write batch runs inside execTransaction. The version 66 upgrade skips these helpers
 * and works on the raw SQLiteDatabase: it reads all rows with re-resolved paths, empties the
 * table, and reinserts them through insertAll.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import cn.velmeria.common.torvedor.db.execTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.music.MediaPathResolver
import common.music.model.Music
import logging.Logger2

class MomentMusicListTable : DatabaseTable() {

    companion object {
        private const val MOMENT_MUSIC_LIST_TABLE = "t_moment_music_list" // 动态音乐列表

        private const val COL_MUSIC_NAME = "music_name" // 音乐名
        private const val COL_MUSIC_ARTIST = "music_artist" // 艺术家
        private const val COL_MUSIC_PATH = "music_path" // 音乐路径
    }

    override fun getTableName(): String = MOMENT_MUSIC_LIST_TABLE

    /**
     * All three columns are TEXT and no key column is passed, so saveMusics does its own path
     * check before writing.
     */
    override fun createTable(db: SQLiteDatabase) {
        val values = ContentValues().apply {
            put(COL_MUSIC_NAME, "TEXT")
            put(COL_MUSIC_ARTIST, "TEXT")
            put(COL_MUSIC_PATH, "TEXT")
        }
        execCreateTable(db, values)
    }

    /**
     * Null or empty lists do nothing, and null items are skipped. Each item is checked against
     * rows already written in this same transaction. So a list holding two entries with path "/a"
     * inserts the first, then updates that row with the second, leaving one row.
     */
    fun saveMusics(musicList: List<Music?>?) {
        if (musicList.isNullOrEmpty()) {
            return
        }
        execTransaction {
            for (music in musicList) {
                if (music != null) {
                    val selection = "$COL_MUSIC_PATH= ?"
                    val selectArgs = arrayOf(music.path)
                    // 查询
                    val count = execRawQuery(
                        "select count(*) from $MOMENT_MUSIC_LIST_TABLE where $selection",
                        selectArgs
                    ) { cursor ->
                        if (cursor.moveToNext()) cursor.getInt(0) else 0
                    } ?: 0
                    val values = ContentValues().apply {
                            put(COL_MUSIC_NAME, music.name)
                            put(COL_MUSIC_ARTIST, music.artist)
                            put(COL_MUSIC_PATH, music.path)
                        }
                    // A count of 0 also covers a query that returned null or an empty cursor, so
                    // such a path is inserted.
                    if (count > 0) {
                        // 更新
                        execUpdate(values, selection, selectArgs)
                    } else {
                        // 插入
                        execInsert(values)
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list rather than null when execQueryFullAll yields nothing.
     */
    fun loadAll(): List<Music> {
        return execQueryFullAll {
            readMusicList(it)
        } ?: emptyList()
    }

    /**
     * Each non-null path gets its own delete inside one transaction; null or empty sets are
     * ignored, and a path with no row deletes nothing.
     */
    fun deleteMusics(musicPathSet: Set<String?>?) {
        if (musicPathSet.isNullOrEmpty()) {
            return
        }
        execTransaction {
            for (path in musicPathSet) {
                if (path != null) {
                    val selection = "$COL_MUSIC_PATH= ?"
                    val selectArgs = arrayOf(path)
                    execDelete(selection, selectArgs)
                }
            }
        }
    }

    /**
     * Walks the cursor from its current position to the end, looking up column indexes by name for
     * each row.
     */
    private fun readMusicList(cursor: Cursor): List<Music> {
        val list = mutableListOf<Music>()
        while (cursor.moveToNext()) {
            val music = Music().apply {
                name = cursor.getString(cursor.getColumnIndex(COL_MUSIC_NAME))
                artist = cursor.getString(cursor.getColumnIndex(COL_MUSIC_ARTIST))
                path = cursor.getString(cursor.getColumnIndex(COL_MUSIC_PATH))
            }
            list.add(music)
        }
        return list
    }

    /**
     * Writes rows straight through the given database handle instead of the table's exec helpers;
     * a null handle inserts nothing.
     */
    private fun insertAll(list: List<Music>, db: SQLiteDatabase?) {
        for (music in list) {
            val values = ContentValues().apply {
                put(COL_MUSIC_NAME, music.name)
                put(COL_MUSIC_ARTIST, music.artist)
                put(COL_MUSIC_PATH, music.path)
            }
            db?.insert(MOMENT_MUSIC_LIST_TABLE, null, values)
        }
    }

    // 读出全部音乐并重新解析路径，清空表后再整体写回
    override fun upgradeTableToV66(db: SQLiteDatabase?) {
        try {
            // use closes the cursor before the delete below runs; a null db gives an empty list.
            val list = db?.query(MOMENT_MUSIC_LIST_TABLE, null, null, null, null, null, null)?.use {
                val list = mutableListOf<Music>()
                while (it.moveToNext()) {
                    val music = Music().apply {
                        name = it.getString(it.getColumnIndex(COL_MUSIC_NAME))
                        artist = it.getString(it.getColumnIndex(COL_MUSIC_ARTIST))
                        path = with(MediaPathResolver) { it.getString(it.getColumnIndex(COL_MUSIC_PATH)).resolveFilePath() }
                    }
                    list.add(music)
                }
                list
            } ?: emptyList()
            db?.delete(MOMENT_MUSIC_LIST_TABLE, null, null)
            db.execTransaction {
                insertAll(list, db)
            }
        } catch (e: Exception) {
            // Errors are reported and logged but not rethrown, so a failed migration does not stop
            // the upgrade.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "DatabaseTable.Exception", true)
        }
    }
}
