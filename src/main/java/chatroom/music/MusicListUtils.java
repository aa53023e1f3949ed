/*
 * Static helpers for music lists. sortByPinyin fills in a missing sort key for each track from the
 * pinyin of its name, holding one shared lock across calls. It only assigns keys and leaves the
 * list order unchanged. stripTag removes every occurrence of a fixed tag from a name and returns
 * null or empty input as given.
 */
package chatroom.music;

import android.text.TextUtils;

import cn.velmeria.lmkit.text.HanziToPinyinEx;

import common.music.model.Music;

import java.util.List;

public abstract class MusicListUtils {
    private static final Object lock = new Object();

    public static void sortByPinyin(List<? extends Music> list){
        synchronized (lock) {
            HanziToPinyinEx converter = HanziToPinyinEx.getInstance();
            for (Music music : list) {
                if (TextUtils.isEmpty(music.getSortKey())) {
                    music.setSortKey(converter.getPinyinEx(music.getName()));
                }
            }
        }
    }

    public static String stripTag(String name){
        if(!TextUtils.isEmpty(name) && name.contains("[mqms2]")){
            return name.replace("[mqms2]", "");
        }
        return name;
    }
}
