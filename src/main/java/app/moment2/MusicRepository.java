/*
 * Keeps two in-memory music lists for the recording screen: user-added local tracks and three
 * built-in tracks copied from assets. Local changes run as tasks on the common dispatcher thread,
 * where the list is updated and sorted, message 40200011 is sent, and then the change is written
 * to MomentMusicListTable. loadLocalMusic fills the list from that table.
 */
package app.moment2;

import farm.friend.diff.AppDatabase;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;

import android.content.res.AssetManager;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.HanziToPinyinEx;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;

import database.table.function.MomentMusicListTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class MusicRepository {


    /**
     * Changed only by tasks on the common thread; getLocalMusic returns this live list, not a
     * copy.
     */
    private static List<Music> localMusic = new ArrayList<>();

    private static List<Music> builtinMusic = new ArrayList<>();

    /**
     * Earlier tracks lose their newest flag and the added ones gain it, each with a pinyin sort
     * key made from its name. The list is then sorted by Music's natural order. No duplicate check
     * is made, so adding the same path twice gives two entries.
     */
    public static void addMusic(List<Music> musicList) {
        Dispatcher.runOnCommonThread(() -> {
            for (Music music : localMusic) {
                music.setNewest(false);
            }
            for (Music music : musicList) {
                music.setNewest(true);
                music.setSortKey(HanziToPinyinEx.getInstance().getPinyinEx(music.getName()));
            }

            localMusic.addAll(musicList);
            Collections.sort(localMusic);
            MessageProxy.sendEmptyMessage(40200011);

            DatabaseManager.getDataTable(AppDatabase.class, MomentMusicListTable.class).saveMusics(musicList);
        });
    }

    public static void removeMusic(String path) {
        Set<String> pathSet = new HashSet<>();
        pathSet.add(path);
        removeMusicPaths(pathSet);
    }

    /**
     * Removes in place through the iterator, matching by exact path, and then deletes the same
     * paths from the table.
     */
    public static void removeMusicPaths(Set<String> pathSet) {
        Dispatcher.runOnCommonThread(() -> {
            Iterator<Music> it = localMusic.iterator();
            while (it.hasNext()) {
                Music music = it.next();
                if (pathSet.contains(music.getPath())) {
                    it.remove();
                }
            }

            MessageProxy.sendEmptyMessage(40200011);

            DatabaseManager.getDataTable(AppDatabase.class, MomentMusicListTable.class).deleteMusics(pathSet);
        });
    }

    public static List<Music> getLocalMusic() {
        return localMusic;
    }

    public static List<Music> getBuiltinMusic() {
        return builtinMusic;
    }

    /**
     * Each asset is copied only when its target file is missing, so later calls reuse the files.
     * The three tracks are appended on every call, so calling it twice lists each one twice.
     */
    public static void initBuiltinMusic() {
        AssetManager assetManager = AppContext.getApplication().getAssets();

        Music bgMusic1 = new Music();
        bgMusic1.setName("悲伤");
        bgMusic1.setArtist(AppContext.getApplication().getString(R.string.vst_string_moment_record_default));
        bgMusic1.setPath(CachePaths.momentMusicDir() + "/悲伤.mp3");
        if (!FileUtils.fileExists(bgMusic1.getPath())) {
            FileUtils.copyAssetToFile(assetManager, "moment_record_bg_1.mp3", bgMusic1.getPath());
        }

        Music bgMusic2 = new Music();
        bgMusic2.setName("抒情");
        bgMusic2.setArtist(AppContext.getApplication().getString(R.string.vst_string_moment_record_default));
        bgMusic2.setPath(CachePaths.momentMusicDir() + "/抒情.mp3");
        if (!FileUtils.fileExists(bgMusic2.getPath())) {
            FileUtils.copyAssetToFile(assetManager, "moment_record_bg_2.mp3", bgMusic2.getPath());
        }

        Music bgMusic3 = new Music();
        bgMusic3.setName("恐怖");
        bgMusic3.setArtist(AppContext.getApplication().getString(R.string.vst_string_moment_record_default));
        bgMusic3.setPath(CachePaths.momentMusicDir() + "/恐怖.mp3");
        if (!FileUtils.fileExists(bgMusic3.getPath())) {
            FileUtils.copyAssetToFile(assetManager, "moment_record_bg_3.mp3", bgMusic3.getPath());
        }

        builtinMusic.add(bgMusic1);
        builtinMusic.add(bgMusic2);
        builtinMusic.add(bgMusic3);
    }

    /**
     * Clears and refills the existing list instead of replacing it, so a list obtained earlier
     * from getLocalMusic still shows the loaded tracks.
     */
    public static void loadLocalMusic() {
        Dispatcher.runOnCommonThread(() -> {
            List<Music> musicList = DatabaseManager.getDataTable(AppDatabase.class, MomentMusicListTable.class).loadAll();
            for (Music music : musicList) {
                music.setSortKey(HanziToPinyinEx.getInstance().getPinyinEx(music.getName()));
            }
            localMusic.clear();
            localMusic.addAll(musicList);
            Collections.sort(localMusic);

            MessageProxy.sendEmptyMessage(40200011);
        });
    }
}
