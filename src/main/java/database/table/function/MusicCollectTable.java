/*
 * Keeps the user's music playlists, each a database-assigned id, a name and a power value, in a
 * local table. createCollect, renameCollect and loadAll each run their work through
 * execTransaction. loadAll also fills each playlist's song count from MusicCollectMappingTable,
 * fetched through DatabaseManager. When createCollect cannot return a stored row it gives back a
 * new blank MusicCollect instead of null.
 */
package database.table.function;

import farm.friend.diff.AppDatabase;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import common.music.model.MusicCollect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音乐收藏歌单表
 */

public class MusicCollectTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "table_music_collect_power_list";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("music_list_collect_id", "INTEGER");
        values.put("music_list_collect_name", "TEXT");
        values.put("music_list_collect_power", "INTEGER");

        execCreateTable(db, values, "music_list_collect_id");
    }

    public MusicCollect createCollect(String name, int power) {
        // An empty name inserts nothing and returns a blank MusicCollect, the same result as a
        // failed insert.
        if (name.isEmpty()) return new MusicCollect();

        return execTransaction(() -> insertCollect(name, power));
    }

    public void deleteCollect(int id) {
        // The id is joined into the clause, and an unknown id deletes nothing. Only the playlist
        // row is removed here; MusicCollectMappingTable is not touched.
        execDelete("music_list_collect_id = " + id, null);
    }

    public void renameCollect(MusicCollect collect, String newName) {
        if (collect == null) return;

        execTransaction(() -> updateCollectName(collect, newName));
    }

    public List<MusicCollect> loadAll() {
        List<MusicCollect> list = execTransaction(this::queryAllCollects);

        // A null result from the transaction becomes an empty immutable list.
        if (list == null) return Collections.emptyList();
        return list;
    }

    private MusicCollect insertCollect(String name, int power) {
        ContentValues values = new ContentValues();
        values.put("music_list_collect_name", name);
        values.put("music_list_collect_power", power);
        long id = execInsert(values);

        MusicCollect musicCollect = null;
        // Only a successful insert returns a row id other than -1. The row is then read back by
        // that id, so the result holds the id the database assigned.
        if (id != -1) {
            musicCollect = execQuery(null, "music_list_collect_id = " + id, cursor -> {
                if (cursor.moveToNext()) {
                    MusicCollect collect = new MusicCollect();
                    collect.setId(cursor.getInt(cursor.getColumnIndex("music_list_collect_id")));
                    collect.setName(cursor.getString(cursor.getColumnIndex("music_list_collect_name")));
                    collect.setPower(cursor.getInt(cursor.getColumnIndex("music_list_collect_power")));
                    return collect;
                }
                return null;
            });
        }

        if (musicCollect == null) return new MusicCollect();
        return musicCollect;
    }

    private List<MusicCollect> queryAllCollects() {
        List<MusicCollect> list = execQueryFullAll(cursor -> {
            List<MusicCollect> collects = new ArrayList<>();
            while (cursor.moveToNext()) {
                MusicCollect collect = new MusicCollect();
                collect.setId(cursor.getInt(cursor.getColumnIndex("music_list_collect_id")));
                collect.setName(cursor.getString(cursor.getColumnIndex("music_list_collect_name")));
                collect.setPower(cursor.getInt(cursor.getColumnIndex("music_list_collect_power")));
                collects.add(collect);
            }
            return collects;
        });

        // Each playlist runs one extra count query, so N playlists cost N more queries inside the
        // same transaction.
        for (MusicCollect collect : list) {
            int count = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class)
                    .countMusic(collect.getId());
            collect.setMusicCount(count);
        }

        return list;
    }

    private void updateCollectName(MusicCollect collect, String newName) {
        String selection = "music_list_collect_id = " + collect.getId();
        // A playlist whose id is no longer in the table is left alone. The id is written back
        // unchanged next to the new name.
        if (execCount(selection) > 0) {
            ContentValues values = new ContentValues();
            values.put("music_list_collect_id", collect.getId());
            values.put("music_list_collect_name", newName);
            execUpdate(values, selection, null);
        }
    }
}
