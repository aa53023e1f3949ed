/*
 * Keeps the scanned local music both as an ordered list and as a map keyed by file path, with most
 * methods synchronized on the instance. getList checks that each file still exists, drops missing
 * ones from both structures, and queues removal of their collection records on the common thread.
 * It then returns a copy of what remains. addAll also maintains a set of paths treated as present
 * before the latest batch.
 */
package chatroom.music.model;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.text.HanziToPinyinEx;

import common.music.model.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.playlist.PlaylistManager;

/**
 * 已经扫描到的音乐
 *
 */
public class Musics {
    private List<Music> mMusicList = new ArrayList<Music>();
    /**
     * The map lets add reject duplicate paths and gives direct lookup by path; add and
     * removeByMusicPath keep it in step with the list.
     */
    private Map<String, Music> mMusicMap = new HashMap<String, Music>();

    /**
     * Null until the first addAll; clearOldMusic resets it to null, and neither that method nor
     * getOldMusics is synchronized.
     */
    private Set<String> mOldMusics;//更新歌曲前已存在的歌曲

    public synchronized void clear() {
        mMusicList.clear();
        mMusicMap.clear();
    }

    public void clearOldMusic(){
        mOldMusics=null;
    }

    /**
     * 通过音乐路径判断音乐是否在本地列表中
     */
    public synchronized boolean containsByMusicPath(String path) {
        return mMusicMap.get(path) != null;
    }

    /**
     * 通过下标获得音乐
     */
    public synchronized Music getByIndex(int index) {
        return mMusicList.get(index);
    }

    /**
     * 通过音乐路径获得音乐
     */
    public synchronized Music getByMusicPath(String path) {
        return mMusicMap.get(path);
    }

    public synchronized int getIndexByMusicPath(String musicPath){
        for(int i=0;i<mMusicList.size();i++){
            if(mMusicList.get(i).pathEquals(musicPath)){
                return i;
            }
        }
        return -1;
    }


    /**
     * 获取音乐列表，并且剔除同时在本地缓存中已删除的音乐
     */
    public synchronized List<Music> getList(int collectId) {
        List<Music> deleteMusicList = null;
        for (Music music : mMusicList) {
            File file = new File(music.getPath());
            //已被删除的音乐，需要在列表和合集中均剔除
            if (!file.exists()) {
                // Missing files are gathered first and removed after the loop, because removing
                // from mMusicList during the for-each would break the iteration.
                if (deleteMusicList == null) {
                    deleteMusicList = new ArrayList<>();
                }
                deleteMusicList.add(music);
            } else {
                // Surviving songs get a pinyin sort key computed from the name on each call.
                music.setSortKey(HanziToPinyinEx.getInstance().getPinyin(music.getName()));
            }
        }
        //剔除已在缓存中被删除的音乐
        if (deleteMusicList != null) {
            for (Music music : deleteMusicList) {
                removeByMusicPath(music.getPath());
                // One task per deleted path runs later on the common thread, outside this lock,
                // and removes that path from collection collectId.
                Dispatcher.runOnCommonThread(()->{
                    HashSet<String> deleteMusicSet = new HashSet<>();
                    deleteMusicSet.add(music.getPath());
                    PlaylistManager.removeCollectMusicRecords(collectId, deleteMusicSet);
                });
            }
        }
        return new ArrayList<>(mMusicList);
    }

    /**
     * 添加音乐
     */
    public synchronized void add(Music music) {
        if (music == null) {
            return;
        }
        if (!mMusicMap.containsKey(music.getPath())) {
            mMusicList.add(music);
            mMusicMap.put(music.getPath(), music);
        }
    }

    /**
     * 添加集合
     */
    public synchronized void addAll(List<Music> list, boolean isOldMusic) {
        if (list != null) {
            // On later calls, the old set is rebuilt from every path present before this batch. On
            // the first call, it starts empty and isOldMusic is forced true. For example,
            // addAll([a, b], false) followed by addAll([c], false) leaves old = {a, b}.
            if(mOldMusics!=null){
                mOldMusics.clear();
                for (Map.Entry<String, Music> entry : mMusicMap.entrySet()) {
                    String entryKey = entry.getKey();
                    mOldMusics.add(entryKey);
                }
            }else{
                mOldMusics=new HashSet<>();

                isOldMusic=true;
            }
            for (Music music : list) {
                // There is no duplicate check here: a repeated path is listed twice, while the map
                // keeps the later Music.
                mMusicList.add(music);
                mMusicMap.put(music.getPath(), music);
                if(isOldMusic){
                    mOldMusics.add(music.getPath());
                }
            }
        }
    }

    /**
     * 移除音乐
     */
    public synchronized boolean removeByMusicPath(String path) {
        Music music = mMusicMap.get(path);
        if (music != null) {
            mMusicList.remove(music);
            mMusicMap.remove(music.getPath());
            return true;
        }
        return false;
    }

    public synchronized int size() {
        // Counts through getList(0), so it also prunes missing files and queues their record
        // removal with collection id 0.
        return getList(0).size();
    }

    public Set<String> getOldMusics(){
        return mOldMusics;
    }
}
