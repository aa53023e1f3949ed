/*
 * Edits one music collection before its tracks are added to the room playlist, filling in the
 * hooks of MusicModifyListBase. initAdapterData sets up the buttons and header, and getMusicList
 * reads the collection's tracks from the local database by mCollectId. handleActivityResult merges
 * tracks returned from the collection editor, and commitCollect saves the selection and hands it
 * to the playlist. Database work runs on the common thread, and UI changes return through
 * runOnUiThread or the handler. maxSelectCount, shared with the base class, is the limit quoted
 * when addMusic refuses a track.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import app.context.AppContext;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;

import database.table.function.HiddenMusicTable;
import database.table.function.MusicCollectMappingTable;

import app.chatroom.room.ChatRoomManager;

import app.playlist.PlaylistManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicModifyListPresenter extends MusicModifyListBase {

    /**
     * 构造函数
     *
     * @param ui 歌单编辑界面
     */
    public MusicModifyListPresenter(MusicModifyListUI ui) {
        super(ui);
        // The owner limit applies when the room's id equals the current user's id; every other
        // case gets the normal limit.
        maxSelectCount = ChatRoomManager.getRoom().getId() == MasterManager.getMasterId() ? PlaylistManager.getMaxOwnerMusicCount() : PlaylistManager.getMaxNormalMusicCount();
    }

    @Override
    void initAdapterData() {
        commitButton.setText(R.string.vst_string_chat_room_music_add_play_list);
        deleteButton.setVisibility(View.VISIBLE);
        findViewById(R.id.music_fun_tools).setVisibility(View.GONE);
        getHeader().getTitleText().setText(getContainer().mCollectName);
        getHeader().getRightTextButton().setVisibility(View.VISIBLE);
        getHeader().getRightTextButton().setText(R.string.vst_string_chat_room_music_add);
        getHeader().getRightTextButton().setTextColor(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow));
        // Opens the collection editor; the tracks it returns arrive in handleActivityResult.
        getHeader().getRightTextButton().setOnClickListener(this::openCollectEditor);

    }

    @Override
    void commitCollect() {
        Dispatcher.runOnCommonThread(() -> persistMusicList());
    }

    /**
     * Sets result code 203 with the intent, then adds the same list to the playlist on the
     * container activity.
     */
    private void finishWithResult(Intent data, List<Music> musicList) {
        getContainer().setResult(203, data);
        PlaylistManager.addMusicsToPlaylist((FragmentActivity) getContainer(), musicList);
    }

    /**
     * 保存音乐列表
     */
    private void persistMusicList() {
        // The selected tracks are flattened from the map's values once, so the intent extra and
        // the database save get the same list.
        List<Music> musicList = DataUtils.mapToValueList(selectedMusic);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_music_list", (ArrayList) musicList);
        DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).saveMusics(musicList);
        // Back on the UI thread for setResult and the playlist update, which touch the activity.
        Dispatcher.runOnUiThread(() -> finishWithResult(intent, musicList));
    }

    @Override
    void handManualAdd() {
    }

    @Override
    void updateFooter() {
        setEmptyOverlay(R.string.chat_room_music_no_music_yet, R.drawable.null_music_collect);
    }

    @Override
    List getMusicList() {
        return DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).getMusicList(getContainer().mCollectId);
    }

    @Override
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or a missing extra is ignored; requestCode and resultCode are not checked.
        if (data != null) {
            final ArrayList<Music> musicList = data.getParcelableArrayListExtra("extra_music_list");
            if (musicList != null) {
                Dispatcher.runOnCommonThread(() -> addMusicToCollect(musicList));
            }
        }
    }

    private void addMusicToCollect(ArrayList<Music> musicList) {
        // Sorted off the UI thread, first by pinyin and then by Music's natural order.
        // Collections.sort is stable, so tracks that compare equal keep their pinyin order.
        MusicListUtils.sortByPinyin(musicList);
        Collections.sort(musicList);
        getHandler().post(() -> {
            for (Music music : musicList) {

                // Adding stops at the first refused track and shows one toast quoting
                // maxSelectCount; later tracks are skipped, but reloadLocalMusic still runs.
                if (!addMusic(music)) {
                    getContainer().showToast(getContainer().getString(R.string.vst_string_chat_room_playlist_add_music_owner_defeated_tip, maxSelectCount));
                    break;
                }
            }
            reloadLocalMusic();
        });
    }

    @Override
    void refreshButtons() {
        // Both buttons are enabled only while at least one track is selected.
        commitButton.setEnabled(!selectedMusic.isEmpty());
        deleteButton.setEnabled(!selectedMusic.isEmpty());
    }

    private void openCollectEditor(View view) {
        MusicModifyListUI.startActivityForModifyCollect((Activity) getContainer(), getContainer().mCollectId);
    }

}
