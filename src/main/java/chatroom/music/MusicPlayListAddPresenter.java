/*
 * Lets the user pick local tracks to add to the chat room's playlist, with a selection cap chosen
 * by whether the room id equals the current user's id. Committing saves the selection into
 * HiddenMusicTable on the common thread. It then sets result 203 on the UI thread and passes the
 * tracks to PlaylistManager.addMusicsToPlaylist; this presenter does not finish the activity
 * itself. Tracks imported from the file explorer (result 303) are merged into a copy of musicList
 * on the common thread, then selected up to the cap and swapped in on the handler thread.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.chatroom.room.ChatRoomManager;
import app.playlist.PlaylistManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import common.music.MusicExplorerUI;
import common.music.model.Music;

import database.table.function.HiddenMusicTable;

import music.scan.MusicFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MusicPlayListAddPresenter extends MusicModifyListBase {

    public MusicPlayListAddPresenter(MusicModifyListUI activity) {
        super(activity);
        // The owner limit applies when the room's id equals the master id, and the normal limit
        // applies otherwise. Both limits come from PlaylistManager.
        maxSelectCount = (ChatRoomManager.getRoom().getId()== MasterManager.getMasterId()) ? PlaylistManager.getMaxOwnerMusicCount() : PlaylistManager.getMaxNormalMusicCount();
    }

    @Override
    void refreshButtons(){
        commitButton.setEnabled(!selectedMusic.isEmpty());
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    void commitCollect(){
        // Saving runs on the common thread, and saveToPlayList posts the result back to the UI
        // thread.
        Dispatcher.runOnCommonThread(this::saveToPlayList);
    }


    // 保存选中的音乐并返回结果
    private void saveToPlayList(){
        List<Music> selectedMusicList = DataUtils.mapToValueList(selectedMusic);
        Intent intent = new Intent();
        // This save runs even when the selection is empty, since it comes before the size check
        // below.
        DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).saveMusics(selectedMusicList);
        if(selectedMusic.size() != 0) {
            // A second value list is built from selectedMusic here rather than reusing
            // selectedMusicList, and the action is set only when tracks are present.
            intent.putParcelableArrayListExtra("extra_music_list", (ArrayList) DataUtils.mapToValueList(selectedMusic));
            intent.setAction("music_play_list_quick_to_collect");
        }

        Dispatcher.runOnUiThread(()-> setResultAndAddToPlaylist(intent, selectedMusicList));
    }

    private void setResultAndAddToPlaylist(Intent intent, List<Music> selectedMusicList){
        getContainer().setResult(203, intent);
        // The playlist receives the same list that was just saved to the table.
        PlaylistManager.addMusicsToPlaylist(getContainer(), selectedMusicList);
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
        // Result code 303 carries tracks picked in the explorer. Any other result rescans local
        // music.
        if(resultCode == 303){
            handleIncomingIntent(data);
        }else{
            reloadLocalMusic();
        }
    }

    @Override
    protected void handleIncomingIntent(Intent data) {
        Bundle bundle = data.getExtras();
        ArrayList<Music> manualAddedMusicList = bundle.getParcelableArrayList("extra_music_list");
        Dispatcher.runOnCommonThread(()->mergeMusic(manualAddedMusicList));
    }

    private void mergeMusic(ArrayList<Music> manualAddMusic){
        // 当前列表中已有音乐的路径
        Set<String> localMusicNames = new HashSet<>();

        // The background thread works on a copy. musicList itself is only replaced in
        // updateMusicList, on the handler thread.
        ArrayList<Music> mergedList = new ArrayList<>(musicList);
        for (Music music : mergedList) {
            localMusicNames.add(music.getPath());
        }
        // A null import list skips the loop, but the copy is still sorted and posted back
        // unchanged.
        if (manualAddMusic != null) {
            // 遍历新列表中的音乐
            for (Music music : manualAddMusic) {
                // Path is the dedupe key. A track already listed is not appended twice, but it
                // still gets a selection post.
                if (!localMusicNames.contains(music.getPath())) {
                    mergedList.add(music);
                }
                // Once the cap is reached, each remaining imported track toasts and stays
                // unselected, but it is still appended to the list. The selection is made on the
                // handler's thread.
                getHandler().post(() -> {
                    // The cap is checked when each post runs, so it sees selections made by
                    // earlier posts. For example, with a cap of 50 and 49 selected, the first
                    // import is selected and each later one toasts.
                    if(selectedMusic.size()>=maxSelectCount){
                        getContainer().showToast(getContainer().getString(R.string.vst_string_chat_room_playlist_add_music_owner_defeated_tip,maxSelectCount));
                        return;
                    }
                    // 手动导入也设置为选中
                    addMusic(music);
                });
            }
        }
        // 将合并后的列表排序
        Collections.sort(mergedList);
        // Posted after every selection post from the loop, so on the same handler the list
        // replacement runs after them.
        getHandler().post(()->updateMusicList(mergedList));
    }

    @Override
    void initAdapterData(){
        commitButton.setText(R.string.vst_string_chat_room_music_add_play_list);
        deleteButton.setVisibility(View.GONE);
        getContainer().getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_local_store);
        setEmptyOverlay(R.string.vst_string_room_music_add_local_no_data_tip_an, 0);
    }
}
