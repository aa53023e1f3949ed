/*
 * Lets the user pick local tracks and hands them back to the caller as an edited music list,
 * without writing to any database. The constructor seeds selectableKeys with the paths of the list
 * passed in under "extra_music_list". Tracks imported from the file explorer (result 303) are
 * merged on the common thread into a copy of musicList, then selected and swapped in on the
 * handler thread. Committing drops selected tracks with an empty name on the common thread and
 * returns result 205 with the rest.
 */
package chatroom.music;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import common.music.MusicExplorerUI;
import common.music.model.Music;

import music.scan.MusicFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MusicListEditPresenter extends MusicModifyListBase {

    public MusicListEditPresenter(MusicModifyListUI activity) {
        super(activity);
        maxSelectCount = 9999;
        Intent intent = getContainer().getIntent();
        // Null when the caller passes no list. In that case selectableKeys keeps whatever the base
        // constructor left in it.
        List<Music> editMusic = intent.getParcelableArrayListExtra("extra_music_list");
        if(editMusic != null){
            selectableKeys.addAll(
                    DataUtils.convertListByItemValue(editMusic, Music::getPath));
        }
    }

    @Override
    void refreshButtons(){
        // Commit is enabled only with a non-empty selection, and the delete button is hidden on
        // every refresh.
        commitButton.setEnabled(!selectedMusic.isEmpty());
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    void commitCollect(){
        Dispatcher.runOnCommonThread(this::saveInBackground);
    }

    // 后台整理选中的音乐（去掉没有名称的）并返回结果
    private void saveInBackground(){
        Intent intent = new Intent();
        // With nothing selected, the intent carries no list extra at all rather than an empty
        // list.
        if(selectedMusic.size() != 0) {
            ArrayList<Music> addedMusicList = (ArrayList<Music>) DataUtils.mapToValueList(selectedMusic);
            Iterator<Music> iterator = addedMusicList.iterator();
            while (iterator.hasNext()) {
                // For example, 4 selected tracks with one nameless track leave 3 in the extra.
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                if (TextUtils.isEmpty(iterator.next().getName())) {
                    iterator.remove();
                }
            }

            intent.putParcelableArrayListExtra("extra_music_list", addedMusicList);
        }
        // Result and finish touch the activity, so they are posted back to the UI thread after the
        // filtering.
        Dispatcher.runOnUiThread(()-> setResultAndFinish(intent));
    }

    private void setResultAndFinish(Intent intent){
        getContainer().setResult(205, intent);
        getContainer().finish();
    }

    @Override
    void updateFooter(){
        setEmptyOverlay(R.string.vst_string_room_music_add_local_no_data_tip_an, 0);
    }

    @Override
    List getMusicList(){
        return MusicFileUtils.queryMusic(getContainer());
    }
    @Override
    void handManualAdd(){
        MusicExplorerUI.startActivityForPlayList(getContainer());
    }
    @Override
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 303){
            handleIncomingIntent(data);
        }else{
            reloadLocalMusic();
        }
    }

    @Override
    protected void handleIncomingIntent(Intent data) {
        Bundle bundle = data.getExtras();
        List<Music> manualAddedMusicList = bundle.getParcelableArrayList("extra_music_list");
        // The list read from the bundle is captured and merged on the common thread.
        Dispatcher.runOnCommonThread(()-> mergeLocalMusic(manualAddedMusicList));
    }

    private void mergeLocalMusic(List<Music> manualAddMusic){
        // 当前列表中已有音乐的路径
        Set<String> localMusicNames = new HashSet<>();

        // The background thread works on a copy. musicList itself is only replaced in
        // updateMusicList, on the handler thread.
        ArrayList<Music> mergedList = new ArrayList<>(musicList);
        for (Music music : mergedList) {
            localMusicNames.add(music.getPath());
        }

        // A null import list does nothing further: nothing is selected, no sort runs and no list
        // update is posted.
        if (manualAddMusic != null) {
            // 遍历手动导入的音乐
            for (Music music : manualAddMusic) {
                // Path is the dedupe key. An imported track whose path is already listed is not
                // appended again, but it is still posted for selection below.
                if (!localMusicNames.contains(music.getPath())) {
                    mergedList.add(music);
                }
                // 手动导入也设置为选中
                getHandler().post(() -> addMusic(music));
            }
            // 将合并后的列表排序
            Collections.sort(mergedList);
            // The copy is sorted on the common thread with Collections.sort, which needs Music to
            // be Comparable, and only the finished list is posted.
            getHandler().post(()->updateMusicList(mergedList));
        }
    }


    @Override
    void initAdapterData(){
        commitButton.setText(R.string.vst_string_moment_record_add_music);
        deleteButton.setVisibility(View.GONE);
        getContainer().getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_local_store);
        // The empty overlay is set here as well as in updateFooter.
        setEmptyOverlay(R.string.vst_string_room_music_add_local_no_data_tip_an, 0);
    }
}
