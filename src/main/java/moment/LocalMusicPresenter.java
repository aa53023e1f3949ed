/*
 * A presenter for the local music list. It queries device music through MusicFileUtils and opens
 * the music explorer for manual picking. Picked tracks are merged into the current list by file
 * path on a common background thread. The sorted result is then posted back through the handler,
 * where musicList is refilled and the adapter updated.
 */
package moment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.music.MusicExplorerUI;
import common.music.model.Music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import music.scan.MusicFileUtils;

public class LocalMusicPresenter extends BaseMusicSelectUI {
    public LocalMusicPresenter(LocalMusicFragment fragment) {
        super(fragment);
        selectedPosition = 9999;
    }

    @Override
    List queryMusicList() {
        return MusicFileUtils.queryMusic(((LocalMusicFragment) getContainer()).getContext());
    }

    @Override
    void onHandWorkClicked() {
        MusicExplorerUI.startActivityForPlayListWithFragment((Fragment) getContainer());
    }

    @Override
    void onDataRefreshed() {
        showEmptyView(R.string.vst_string_room_music_add_local_no_data_tip_an, 0);
    }

    @Override
    void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        // Only result code 303 is read as carrying picked music; any other result, including a
        // cancel, reloads the list.
        if (resultCode == 303)
            onPickedMusic(data);
        else
            reloadMusic();
    }

    @Override
    void initSubViews() {
        showEmptyView(R.string.vst_string_room_music_add_local_no_data_tip_an, 0);
    }

    @Override
    void onMusicChanged() {

    }

    protected void onPickedMusic(Intent intent) {
        // The intent must carry extras, and the picks are read from its extra_music_list entry.
        final ArrayList<Music> localSelectedList = intent.getExtras().getParcelableArrayList("extra_music_list");
        Dispatcher.runOnCommonThread(() -> mergeLocalMusic(localSelectedList));
    }


    private void mergeLocalMusic(ArrayList<Music> localSelectedList) {
        // Paths act as identity: with existing paths a and b and picks b and c, only c is added.
        // The work happens on a copy, so the live list is not touched off the main thread.
        Set<String> pathSet = new HashSet<>();
        ArrayList<Music> allList = new ArrayList<>(musicList);
        for (Music music : allList) {
            pathSet.add(music.getPath());
        }
        // A null pick list posts nothing and leaves the list unchanged.
        if (localSelectedList != null) {
            for (Music music : localSelectedList) {
                if (!pathSet.contains(music.getPath())) {
                    allList.add(music);
                }
            }
            // The merged list is sorted by Music's natural ordering.
            Collections.sort(allList);
            getHandler().post(() -> onMusicListLoaded(allList));
        }
    }

    private void onMusicListLoaded(ArrayList<Music> musicList) {
        // musicList is cleared and refilled in place instead of being reassigned.
        this.musicList.clear();
        this.musicList.addAll(musicList);
        updateAdapter();
        onMusicChanged();
    }

}
