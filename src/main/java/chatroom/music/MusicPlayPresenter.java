/*
 * Drives the chat room's music player screen. It reacts to player and playlist messages, handles
 * taps on the player controls and lets the current user delete their own playlist entries. The
 * constructor prepares views and listeners, then syncs the current track, player info, scroll
 * position, disc animation and progress. Most messages reload musicAdapter from
 * PlaylistManager.getAllPlayMusicList() or redraw the current-track state, and the room-closed and
 * exit messages finish the activity. Control taps send requests through ChatRoomRequest, and a
 * pending-refresh flag set by one message is consumed in onPause.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.chatroom.room.ChatRoomManager;
import app.zenlario.MusicCommentHelper;
import app.playlist.MusicPlayer;
import app.playlist.PlaylistManager;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import chatroom.music.model.AddPlayMusicInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.ui.MessageHandlerList;

import database.table.function.HiddenMusicTable;

import music.scan.MusicPathCache;

import toast.ToastUtils;

import java.util.List;

public class MusicPlayPresenter extends ChatRoomMusicPlayer implements View.OnClickListener {
    /**
     * Set by the message bound to onPendingRefresh and cleared in onPause, where it triggers one
     * updateCurrentMusic(true).
     */
    private boolean pendingRefresh;

    public MusicPlayPresenter(MusicPlayFragment fragment) {
        super(fragment);
        initPlayerViews();
        initPlayer();
    }
    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Each message id is bound to exactly one handler below, and the returned list holds the
        // bindings collected by MessageHandlerList.
        return messageHandlerList.bind(40121057, msg -> onPlayListRefresh(msg))
                .bind(40120033, msg -> onRoomClosed(msg))
                .bind(40121003, msg -> onPlayerReady(msg))
                .bind(40121025, msg -> onLocalPlayResult(msg))
                .bind(40121001, msg -> onPlaybackStopped(msg))
                .bind(40121038, msg -> onPlayListChanged(msg))
                .bind(40121039, msg -> onPlaybackError(msg))
                .bind(40121040, msg -> onMusicSwitched(msg))
                .bind(40120016, msg -> onExitRequest(msg))
                .bind(40121043, msg -> onDataChanged(msg))
                .bind(40121041, msg -> onMusicChanged(msg))
                .bind(40121042, msg -> onMusicReset(msg))
                .bind(40121046, msg -> onPlayStateSync(msg))
                .bind(40121047, msg -> onPlayerStarted(msg))
                .bind(40121049, msg -> onPlayCompleted(msg))
                .bind(40121050, msg -> onSeekFailed(msg))
                .bind(40121061, msg -> onPendingRefresh(msg))
                .getBindings();
    }

    private void onPlayListRefresh(Message message) {
        // Replaces the adapter's items with the full playlist before redrawing. onPlayListChanged,
        // onPlaybackError and onMusicSwitched do the same alongside their current-track updates.
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
    }
    private void onRoomClosed(Message message){
        getActivity().finish();
    }
    private void onMusicChanged(Message message){
        startRotateAnimation();
        musicAdapter.notifyDataSetChanged();
    }
    private void onMusicReset(Message message){
        startRotateAnimation();
        musicAdapter.notifyDataSetChanged();
    }
    private void onPlayStateSync(Message message){
        updateShareIcon();
    }
    private void onPlayerStarted(Message message){
        updateShareIcon();
    }
    private void onPlayCompleted(Message message){
        scrollToCurrentMusic();
    }
    private void onSeekFailed(Message message){
        int errCode = message.arg1;
        // Error code 1020052 is ignored here. Any other code hides the waiting spinner and shows
        // the seek toast.
        if(errCode != 1020052) {
            waitingProgressBar.setVisibility(View.GONE);
            showToast(R.string.chat_room_music_seek_low_tip);
        }
    }

    private void onPendingRefresh(Message msg) {
        pendingRefresh = true;
    }

    private void onPlayerReady(Message message){
        updateProgress();
        // Progress always updates, but the list redraw is skipped while PlaylistManager reports a
        // cooldown or a load in progress.
        if(!PlaylistManager.isInCooldown() && !PlaylistManager.isLoading()) {
            musicAdapter.notifyDataSetChanged();
        }
    }
    private void onLocalPlayResult(Message message){
        int result = message.arg1;
        // An arg1 of 0 refreshes the current track with false and shows the seek bar. Any other
        // value only shows a toast.
        if(result == 0){
            updateCurrentMusic(false);
            progressSeekBar.setVisibility(View.VISIBLE);
        } else {
            showToast(R.string.music_room_start_Local_music_result);
        }
    }
    private void onPlaybackStopped(Message message){
        updateCurrentMusic(true);
    }
    private void onPlayListChanged(Message message){
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
        updateCurrentMusic(true);
    }
    private void onPlaybackError(Message message){
        int retCode = message.arg1;
        // A non-zero code resets the player display: both times become 00:00, stored position and
        // duration become 0, the last played path is cleared and lastProgress is zeroed. In both
        // cases the list is then reloaded and the current track and info refreshed.
        if (retCode != 0) {
            updateCurrentMusic(true);
            updatePlayerInfo();
            currentPlayTime.setText("00:00");
            totalPlayTime.setText("00:00");
            MusicPlayer.setPositionAndDuration(0, 0);
            startRotateAnimation();
            UserSettings.setChatRoomMusicLastPlayMusicPath("");
            lastProgress = 0;
        }
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
        updateCurrentMusic(true);
        updatePlayerInfo();
    }

    private void onMusicSwitched(Message message){
        updateCurrentMusic(true);
        updatePlayerInfo();
        startRotateAnimation();
        updateProgress();
        // Room owners and managers pin the playlist on every switch.
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            PlaylistManager.setPinned(true);
        }
        lastProgress = 0;
        // The last action time is stamped with the current time only when the new track's id is
        // absent from MusicPathCache.
        if (!MusicPathCache.containsId(PlaylistManager.getLocalPlayingMusic().getMusicId())) {
            PlaylistManager.setLastActionTime(System.currentTimeMillis());
        }
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
    }

    private void onExitRequest(Message message){
        getActivity().finish();
    }
    private void onDataChanged(Message message){
        musicAdapter.notifyDataSetChanged();
    }

    // 播放顺序依次切换：0 -> 1 -> 2 -> 0
    private void switchPlayOrder() {
        int index = MusicPlayer.getPlayIndex();
        if (index == 0) {
            index = 1;
        }else if (index == 1) {
            index = 2;
        }else {
            index = 0;
        }
        // The new index goes to MusicPlayer.sendVolume and is saved through
        // ChatRoomRequest.saveMusicPlayOrder. Any index other than 0 or 1 maps to 0, for example 2
        // or an unexpected 5.
        MusicPlayer.sendVolume(index);
        ChatRoomRequest.saveMusicPlayOrder(index);
    }

    protected void initPlayer(){
        // Run once from the constructor, after initPlayerViews.
        updateCurrentMusic(true);
        updatePlayerInfo();
        scrollToCurrentMusic();
        startRotateAnimation();
        updateProgress();
    }


    @Override
    public void onItemClick(AddPlayMusicInfo data, int position, View view) {
        super.onItemClick(data, position, view);
    }

    @Override
    public boolean onItemLongClick(final AddPlayMusicInfo data, int position, View view) {
        boolean isConsumed = false;
        // Only entries whose user id is the current user get the delete dialog. Entries in the
        // temp list return false, so the long press is not consumed.
        if(null != data && data.getUserId()== MasterManager.getMasterId()) {
            if(PlaylistManager.getTempMusicList().contains(data)){
                return false;
            }

            String[] items = new String[]{getContext().getString(R.string.vst_string_default_delete)};
            // The single item sits at index 0, which is the only index deleteMusic acts on.
            Dialog delDialog = new AlertDialogEx.Builder(getContext())
                    .setTitle(R.string.common_prompt)
                    .setItems(items, (dialog, which) -> deleteMusic(data, dialog, which))
                    .create();
            isConsumed = true;
            delDialog.setCanceledOnTouchOutside(true);
            delDialog.show();
        }
        return isConsumed;
    }

    private void deleteMusic(AddPlayMusicInfo data, DialogInterface dialog, int which) {
        // Without a network only the toast is shown and nothing is removed.
        if (!NetworkHelper.isAvailable(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }

        switch (which) {
            case 0:
                // The server removal is requested first. If this track's cached path equals the
                // stored last-played path, that path is then cleared, so the play button falls
                // back to the first playlist entry.
                PlaylistManager.removeMusicOnServer(1, data.getMusicId());
                if(MusicPathCache.getPathById(data.getMusicId())!=null && MusicPathCache.getPathById(data.getMusicId()).equals(UserSettings.getChatRoomMusicLastPlayMusicPath())){
                    UserSettings.setChatRoomMusicLastPlayMusicPath("");
                }
                Dispatcher.runOnCommonThread(()->{
                    // Runs on the common thread. The table kind is 2 for room type 1 and 1
                    // otherwise. The key comes from the name cache, which addLocalMusics fills with
                    // the file path.
                    DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).deletePath(ChatRoomManager.getRoom().getRoomType() == 1 ? 2 : 1, MusicPathCache.getNameById(data.getMusicId()));});
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.chat_room_bgm_player_play_order){
            switchPlayOrder();
        }else if(id == R.id.chat_room_bgm_player_play){
            if (PlaylistManager.getLocalPlayingMusic().getMusicId() != 0) { //正在播放
                // While a track is loaded, a pending update sends a pause, and otherwise a resume
                // that also shows the seek bar.
                if (PlaylistManager.hasPendingUpdate()) {
                    ChatRoomRequest.pauseMusic();
                }else {
                    ChatRoomRequest.resumeMusic();
                    progressSeekBar.setVisibility(View.VISIBLE);
                }
            }else {
                if (TextUtils.isEmpty(UserSettings.getChatRoomMusicLastPlayMusicPath())) {//没有上次播放记录时，播放列表第一首
                    if (PlaylistManager.getPlayMusicCount() > 0) {
                        ChatRoomRequest.playMusic(PlaylistManager.getPlayMusicInfo(0).getMusicId());
                    }
                }else {
                    // If PlaylistManager maps the stored path to -1, playback falls back to the
                    // first entry. An empty playlist sends nothing.
                    long musicId = PlaylistManager.getMusicIdByPath(UserSettings.getChatRoomMusicLastPlayMusicPath());
                    if (musicId != -1) {
                        ChatRoomRequest.playMusic(musicId);
                    }else if (PlaylistManager.getPlayMusicCount() > 0) {
                        ChatRoomRequest.playMusic(PlaylistManager.getPlayMusicInfo(0).getMusicId());
                    }
                }
            }
        }else if(id == R.id.chat_room_bgm_player_next){
            ChatRoomRequest.nextMusic();
        }else if (id == R.id.chat_room_bgm_player_music_name) {
            if (musicAdapter.isCollectMusicPlaying()) {
                // Opens the collection screen only while the adapter reports that a collection
                // track is playing.
                MusicUserCollectUI.startActivity(getActivity(), UserSettings.getChatRoomMusicLastPlayMusicCollectId());
            }
        }else if (id == R.id.chat_room_bgm_player_share_icon) {
            // Toggles the setting: power 0 is sent while operator permission is held, and 1
            // otherwise.
            if (PlaylistManager.isOperatorPermission()) {
                ChatRoomRequest.setMusicPower(0);
            }else {
                ChatRoomRequest.setMusicPower(1);
            }
        }else if (id == R.id.chat_room_bgm_player_accompany_click) {
            // The accompaniment panel opens only while a track is loaded, and tapping the panel or
            // the layer closes both.
            if (PlaylistManager.getLocalPlayingMusic().getMusicId() != 0) {
                accompanyLayout.setVisibility(View.VISIBLE);
                musicLayer.setVisibility(View.VISIBLE);
            }
        }else if (id == R.id.chat_room_bgm_player_accompany_layout || id == R.id.chat_room_music_layer) {
            accompanyLayout.setVisibility(View.GONE);
            musicLayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rotation animation is stopped and the avatar animation cleared after the base
        // teardown.
        stopRotateAnimation();
        userAvatar.clearAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio focus is resumed on every pause, before any pending refresh runs.
        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        if (pendingRefresh) {
            pendingRefresh = false;
            updateCurrentMusic(true);
        }
    }

    public void initPlayerViews() {
        // Inside the region, the playback control children are hidden and the comment view is
        // shown aligned to the end. Outside it, the whole control row is hidden.
        if (!MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            // 播放控制按钮
            for (int i = 0; i< musicPlayFunc.getChildCount(); i++) {
                musicPlayFunc.getChildAt(i).setVisibility(View.GONE);
            }
            commentView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commentView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_END, musicPlayFunc.getId());
            commentView.setLayoutParams(lp);
        } else {
            findViewById(R.id.music_play_func).setVisibility(View.GONE);
        }
        // 音乐名字
        musicNameView.setOnClickListener(this);;
        shareIcon.setOnClickListener(this);
        accompanyLayout.setOnClickListener(this);
        musicLayer.setOnClickListener(this);
        // The seek bar does not take touch input here; other handlers only show or hide it.
        progressSeekBar.setEnabled(false);
        playlistButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View download) {
                // Without operator permission, only a toast is shown. With it, a user who is not a
                // room member in a room of a type other than 1 gets a prompt dialog, and everyone
                // else opens the member collection screen.
                if(PlaylistManager.isOperatorPermission()){
                    if(!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId()) && ChatRoomManager.getRoom().getRoomType() != 1){
                        DialogUtil.showPromptDialog(getContext(), getContext().getString(R.string.common_prompt), getContext().getString(R.string.vst_string_in_speak_list_share_music_right_now), getContext().getString(R.string.vst_string_common_got_it));
                    }else {
                        MusicUserCollectUI.startActivity(getActivity(), UserSettings.getChatRoomMusicLastPlayMemberCollectId());
                    }
                }else {
                    ToastUtils.showResourceDefault(R.string.vst_string_roomer_close_music_power);
                }
            }
        });
    }
}
