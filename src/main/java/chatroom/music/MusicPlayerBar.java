/*
 * Runs the chat room music player bar, tying its buttons, playlist rows and accompaniment volume
 * slider to PlaylistManager, MusicPlayer, UserSettings and ChatRoomRequest. Most user actions only
 * send a request through ChatRoomRequest, and the bar is redrawn later, when matching messages
 * reach the handlers registered in collectSubPresenters. Those handlers share a few update helpers
 * and the list adapter, which they reload from PlaylistManager.getAllPlayMusicList. The
 * constructor wires the listeners and then calls refreshAll for a first full sync. onResume
 * applies a refresh that a message flagged earlier.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import analytics2.StatisticsReporter;

import app.chatroom.room.ChatRoomManager;
import app.context.AppContext;
import app.playlist.MusicPlayer;
import app.playlist.PlaylistManager;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.PlayingMusic;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.ui.MessageHandlerList;
import common.widget.dialog.YWAlertDialog;

import database.table.function.HiddenMusicTable;

import music.scan.MusicPathCache;

import toast.ToastUtils;

import java.util.List;

/**
 * The views and musicAdapter used here are inherited from ChatRoomMusicPlayer. This one instance
 * is the click listener for every bar control, and onClick tells them apart by view id.
 */
public class MusicPlayerBar extends ChatRoomMusicPlayer implements View.OnClickListener {

    /**
     * Set by markPendingRefresh and cleared in onResume, so one updateCurrentMusic(true) runs on
     * the next resume, however many such messages arrived in between.
     */
    private boolean pendingRefresh;

    public MusicPlayerBar(MusicPlayFragment fragment) {
        // initViews must run before refreshAll so that the listeners and the empty tip exist when
        // the first sync sets the views' state.
        super(fragment);
        initViews();
        refreshAll();
    }

    /**
     * 点击搜索歌曲
     * @param addPlayMusicInfo 歌曲
     */
    private void startSearchMusic(final AddPlayMusicInfo addPlayMusicInfo, final View view, final boolean isPositive) {
        StatisticsReporter.report(9, addPlayMusicInfo.getName());
        MusicSearchUI.startActivity(getContext(), addPlayMusicInfo.getName());
    }

    /**
     * 删除此首歌曲
     * @param info 歌曲信息
     * @param dialogInterface 弹框
     * @param which 点击的位置
     */
    private void deleteMusic(final AddPlayMusicInfo info, final DialogInterface dialogInterface, final int which) {
        // The network check comes first, so nothing is removed on the server or locally while
        // offline; the user only sees a toast.
        if (!NetworkHelper.isAvailable(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        // The long-click menu has one entry, the delete option, at index 0; any other index does
        // nothing.
        switch (which) {
            case 0:
                PlaylistManager.removeMusicOnServer(1, info.getMusicId());
                //判断删除的歌曲是不是正在播的这首歌，重置播放地址
                if (MusicPathCache.getPathById(info.getMusicId()) != null && MusicPathCache.getPathById(info.getMusicId()).equals(UserSettings.getChatRoomMusicLastPlayMusicPath())) {
                    UserSettings.setChatRoomMusicLastPlayMusicPath("");
                }
                //将数据存入本地数据库
                Dispatcher.runOnCommonThread(() -> {
                    HiddenMusicTable hiddenMusicTable = DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class);
                    String musicName = MusicPathCache.getNameById(info.getMusicId());
                    if (null != hiddenMusicTable && null != musicName) {
                        // Room type 1 maps to table type 2, and every other room type maps to 1.
                        int type = ChatRoomManager.getRoom().getRoomType() == 1 ? 2 : 1;
                        hiddenMusicTable.deletePath(type, musicName);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the adapter contents with PlaylistManager's full list, then redraws the rows.
     */
    private void onPlayListUpdated(Message msg) {
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
    }

    private void onOrderChanged(Message msg) {
        updateOrderIcon();
        musicAdapter.notifyDataSetChanged();
    }

    private void onPlayStateChanged(Message msg) {
        updatePlayerControls();
        startRotateAnimation();
        musicAdapter.notifyDataSetChanged();
    }

    private void onMusicStopped(Message msg) {
        updatePlayerControls();
        startRotateAnimation();
        musicAdapter.notifyDataSetChanged();
    }

    private void onPlayerProgressUpdate(Message msg) {
        updateShareIcon();
    }

    private void onPlayerPaused(Message msg) {
        updateShareIcon();
    }

    private void onPlayerStarted(Message msg) {
        scrollToCurrentMusic();
    }

    /**
     * The toast is shown for every arg1 value except 1020052.
     */
    private void showSeekLowTip(Message msg) {
        if (msg.arg1 != 1020052) {
            ((MusicPlayFragment) getFragment()).showToast(R.string.chat_room_music_seek_low_tip);
        }
    }

    private void onQueueChanged(Message msg) {
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Calling setProgress here also fires the slider's onProgressChanged, which calls
     * MusicPlayer.setVolume again with the same value.
     */
    private void onAccompanyVolumeChanged(Message msg) {
        accompanySeekBar.setProgress(MusicPlayer.getVolume());
        accompanyPercent.setText(String.format("%s%%", MusicPlayer.getVolume()));
    }

    private void onPlaylistReset(Message msg) {
        updatePlayerControls();
        startRotateAnimation();
        musicAdapter.notifyDataSetChanged();
    }

    private void finishHostActivity(Message msg) {
        ((MusicPlayFragment) getFragment()).getActivity().finish();
    }

    private void markPendingRefresh(Message msg) {
        pendingRefresh = true;
    }

    /**
     * The progress display is always updated. The list redraw is skipped while PlaylistManager
     * reports a cooldown or a load in progress.
     */
    private void onPlaybackChanged(Message msg) {
        updateProgress();
        if (!PlaylistManager.isInCooldown() && !PlaylistManager.isLoading()) {
            musicAdapter.notifyDataSetChanged();
        }
    }

    private void onLocalMusicResult(Message msg) {
        // arg1 == 0 takes the success path: it shows the seek bar and draws the play button as not
        // selected. Any other value shows a failure toast.
        if (msg.arg1 == 0) {
            updateCurrentMusic(false);
            progressSeekBar.setVisibility(View.VISIBLE);
            playButton.setSelected(false);
        } else {
            ((MusicPlayFragment) getFragment()).showToast(R.string.music_room_start_Local_music_result);
        }
    }

    private void onMusicSwitched(Message msg) {
        updatePlayerControls();
        updateOrderIcon();
        updateCurrentMusic(true);
    }

    private void onMusicChanged(Message msg) {
        // While OtherRoomMusicListUI is the top activity, this message changes nothing in the bar.
        if (AppContext.getTopActivity() instanceof OtherRoomMusicListUI) {
            return;
        }
        updateOrderIcon();
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
        updateListVisibility();
    }

    private void onRoomMusicStopped(Message msg) {
        // A nonzero arg1 fully resets the player: both time labels show 00:00, MusicPlayer's
        // position and duration become 0, the saved last-played path is cleared, and the seek bar
        // is disabled.
        if (msg.arg1 != 0) {
            updatePlayerControls();
            updatePlayerInfo();
            updateAccompanyEnabled();
            currentPlayTime.setText("00:00");
            totalPlayTime.setText("00:00");
            MusicPlayer.setPositionAndDuration(0, 0);
            startRotateAnimation();
            UserSettings.setChatRoomMusicLastPlayMusicPath("");
            lastProgress = 0;
            progressSeekBar.setEnabled(false);
        }
        // These steps run for every arg1. updateListVisibility runs after updatePlayerControls, so
        // its adapter-size-only rule has the final say on whether play and next are shown.
        musicAdapter.replaceItems(PlaylistManager.getAllPlayMusicList());
        musicAdapter.notifyDataSetChanged();
        updateCurrentMusic(true);
        updateListVisibility();
        updatePlayerInfo();
    }

    private void onRoomMusicReset(Message msg) {
        updatePlayerControls();
        updateOrderIcon();
        updateCurrentMusic(true);
        updatePlayerInfo();
        updateAccompanyEnabled();
        startRotateAnimation();
        // Only the room owner sets the playlist as pinned.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            PlaylistManager.setPinned(true);
        }
        lastProgress = 0;
        // When the local playing song's id is not in MusicPathCache, the last action time is
        // stamped with the current time.
        if (!MusicPathCache.containsId(PlaylistManager.getLocalPlayingMusic().getMusicId())) {
            PlaylistManager.setLastActionTime(System.currentTimeMillis());
        }
        musicAdapter.notifyDataSetChanged();
    }

    private void onRoomClosed(Message msg) {
        ((MusicPlayFragment) getFragment()).getActivity().finish();
    }

    // 0 -> 1 -> 2 -> 0 循环切换播放模式
    private void togglePlayOrder() {
        // Cycles the order by value: 0 becomes 1, 1 becomes 2, and 2 or any unexpected value
        // becomes 0. For example, a current value of 7 gives 0.
        int playOrder = MusicPlayer.getPlayIndex();
        int order = 1;
        if (playOrder != 0) {
            if (playOrder == 1) {
                order = 2;
            } else {
                order = 0;
            }
        }
        // The new order goes both to MusicPlayer.sendVolume and to the server save. The icon
        // itself is redrawn later by onOrderChanged.
        MusicPlayer.sendVolume(order);
        ChatRoomRequest.saveMusicPlayOrder(order);
    }

    private void updateAccompanyEnabled() {
        accompanyClickIcon.setEnabled(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    private void updateListVisibility() {
        // Unlike updatePlayerControls, this looks only at the adapter's item count and ignores
        // whether room music is playing.
        if (musicAdapter.getItems().size() == 0) {
            playButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    //是否可以播放
    private void updatePlayerControls() {
        // Play and next are hidden only when the list is empty and no room music is playing. Room
        // music keeps them visible even with an empty list.
        boolean isListEmpty = musicAdapter.getItems().isEmpty() && !PlaylistManager.isRoomMusicPlaying();
        if (isListEmpty) {
            playButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        // A local song counts as valid when room music is not playing and the local music id is
        // nonzero. That choice sets both the play button's background and whether next is enabled.
        boolean isValidMusic = !PlaylistManager.isRoomMusicPlaying() && PlaylistManager.getLocalPlayingMusic().getMusicId() != 0;
        if (isValidMusic) {
            playButton.setBackgroundResource(R.drawable.icon_chat_room_bgm_player_play_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.icon_chat_room_bgm_player_play_stop);
        }
        // The selected state follows hasPendingUpdate, which onClick also uses to decide between
        // pause and play.
        boolean isFixed = PlaylistManager.hasPendingUpdate();
        playButton.setSelected(isFixed);// 判断是否正在播放
        nextButton.setEnabled(isValidMusic);
    }

    //判断播放模式
    private void updateOrderIcon() {
        int playOrder = MusicPlayer.getPlayIndex();
        // The order icon is disabled while room music plays. Its image is 0 for the playlist icon,
        // 1 for the track icon, and any other value for the random icon.
        boolean enable = !PlaylistManager.isRoomMusicPlaying();
        playOrderIcon.setEnabled(enable);
        if (playOrder == 0) {
            playOrderIcon.setImageResource(R.drawable.chat_room_bgm_player_order_playlist);
        } else if (playOrder == 1) {
            playOrderIcon.setImageResource(R.drawable.chat_room_bgm_player_order_track);
        } else {
            playOrderIcon.setImageResource(R.drawable.chat_room_bgm_player_order_randomize);
        }
    }

    private CharSequence buildSearchHint(String name) {
        // The width of the hint template with an empty name is measured at 14dp and taken from
        // 304dp, the same width given to the dialog. The name is cut with an end ellipsis to fit
        // the rest. At a density where 304dp is 912px and the template measures 300px, the name
        // gets 612px.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ViewHelper.dp2px(14));
        CharSequence text = Html.fromHtml(getContext().getString(R.string.vst_string_share_music_goto_search_music_an, ""));
        CharSequence maxText = TextUtils.ellipsize(name, textPaint, ViewHelper.dp2px(304) - textPaint.measureText(text.toString()), TextUtils.TruncateAt.END);
        return Html.fromHtml(getContext().getString(R.string.vst_string_share_music_goto_search_music_an, maxText));
    }

    public void initViews() {
        // The empty tip and the search hint both go through Html.fromHtml, so their string
        // resources may contain markup.
        emptyTip.setText(Html.fromHtml(getContext().getString(R.string.chat_room_music_no_music_and_goto_share)));

        playlistButton.setOnClickListener(this);
        playOrderIcon.setOnClickListener(this);// 模式切换
        playButton.setOnClickListener(this);//播放/暂停
        nextButton.setOnClickListener(this);// 点击下一首
        accompanyClickIcon.setOnClickListener(this);// 点击换伴奏
        shareIcon.setOnClickListener(this);
        accompanyLayout.setOnClickListener(this);
        musicLayer.setOnClickListener(this);
        // The accompaniment button is hidden when the room type is 1 and shown for every other
        // type.
        accompanyClickIcon.setVisibility(ChatRoomManager.getRoom().getRoomType() == 1 ? View.GONE : View.VISIBLE);// 房间类型为1时不显示换伴奏

        accompanySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the local volume and label change, and only when a song
                // with a nonzero id is playing. The server request waits for onStopTrackingTouch,
                // so each drag sends it once.
                if (PlaylistManager.getCurrentPlayingMusic().getMusicId() != 0) {
                    MusicPlayer.setVolume(progress);
                    accompanyPercent.setText(String.format("%s%%", progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {// 滑动停止的时候赋值
                if (PlaylistManager.getCurrentPlayingMusic().getMusicId() != 0) {
                    // Reports the final slider value to the server with option 1, then applies it
                    // locally.
                    ChatRoomRequest.setVoiceOpt(1, seekBar.getProgress());
                    MusicPlayer.setVolume(seekBar.getProgress());
                    accompanyPercent.setText(String.format("%s%%", seekBar.getProgress()));
                }
            }
        });

        accompanyPercent.setText(String.format("%s%%", MusicPlayer.getVolume()));

        // OnSingleClickListener wraps this click. It opens the collection whose id was saved with
        // the last played song.
        userNameView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {// 进入个人音乐
                MusicUserCollectUI.startActivity(((MusicPlayFragment) getFragment()).getActivity(), UserSettings.getChatRoomMusicLastPlayMusicCollectId());
            }
        });

        // Tapping the empty tip only broadcasts a message. Whatever handles that message does the
        // work.
        emptyTip.setOnClickListener(v -> MessageProxy.sendEmptyMessage(40121059));
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each message id is bound to one handler. Several ids share the same redraw steps
        // (controls, rotation, adapter), but each keeps its own handler method.
        return handlerList
                .bind(40121057, msg -> onPlayListUpdated(msg))// 收到更新
                .bind(40120033, msg -> finishHostActivity(msg))
                .bind(40121003, msg -> onPlaybackChanged(msg))
                .bind(40121025, msg -> onLocalMusicResult(msg))// 播放本地音乐
                .bind(40121001, msg -> onMusicSwitched(msg))
                .bind(40121038, msg -> onMusicChanged(msg))
                .bind(40121039, msg -> onRoomMusicStopped(msg))
                .bind(40121040, msg -> onRoomMusicReset(msg))
                .bind(40120016, msg -> onRoomClosed(msg))
                .bind(40121043, msg -> onOrderChanged(msg))// 播放模式改变
                .bind(40121041, msg -> onPlayStateChanged(msg))
                .bind(40121042, msg -> onMusicStopped(msg))
                .bind(40121046, msg -> onPlayerProgressUpdate(msg))
                .bind(40121047, msg -> onPlayerPaused(msg))
                .bind(40121049, msg -> onPlayerStarted(msg))
                .bind(40121050, msg -> showSeekLowTip(msg))
                .bind(40121058, msg -> onQueueChanged(msg))
                .bind(40121060, msg -> onAccompanyVolumeChanged(msg))
                .bind(40121002, msg -> onPlaylistReset(msg))
                .bind(40121061, msg -> markPendingRefresh(msg))
                .getBindings();
    }

    protected void refreshAll() {
        musicAdapter.notifyDataSetChanged();
        // The progress slider is reset to 0 before the other helpers run, and the accompaniment
        // slider is set from MusicPlayer's current volume.
        progressSeekBar.setProgress(0);
        accompanySeekBar.setProgress(MusicPlayer.getVolume());
        updateCurrentMusic(true);
        updatePlayerControls();
        updateOrderIcon();
        updatePlayerInfo();
        scrollToCurrentMusic();
        updateShareIcon();
        startRotateAnimation();
        updateAccompanyEnabled();
        updateProgress();
    }

    @Override
    public void onItemClick(AddPlayMusicInfo item, int position, View view) {
        // Songs in the temp list can't be played. Tapping one opens a dialog offering a search,
        // but only when the context is a FragmentActivity; otherwise nothing happens.
        if (PlaylistManager.getTempMusicList().contains(item)) {
            if (getContext() instanceof FragmentActivity) {
                YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                builder.setExitBtnShow2(false)
                        .setWidth(304)
                        .setMessageText(buildSearchHint(item.getName()))
                        .setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(R.string.vst_string_friends_search_friend, (button, isPositive) -> startSearchMusic(item, button, isPositive))
                        .create(true)
                        .show(((FragmentActivity) getContext()), "CantClickPlay");
            }
        } else if (item.getMusicId() != PlaylistManager.getLocalPlayingMusic().getMusicId()) {
            // Tapping the song that is already the local playing song sends no request.
            ChatRoomRequest.playMusic(item.getMusicId());// 点击选项播放
        }
    }

    @Override
    public boolean onItemLongClick(AddPlayMusicInfo info, int position, View view) {
        // Returning false for null or temp-list items leaves the long press unconsumed, so no
        // delete menu appears for them.
        if (info == null) {
            return false;
        }
        if (PlaylistManager.getTempMusicList().contains(info)) {
            return false;
        }
        // The menu's only item is delete, so deleteMusic always sees which == 0 for it.
        String[] menu = new String[]{getContext().getString(R.string.vst_string_default_delete)};
        Dialog dialog = new AlertDialogEx.Builder(getContext())
                .setTitle(R.string.common_prompt)
                .setItems(menu, (dialog1, which) -> deleteMusic(info, dialog1, which))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.chat_room_bgm_player_play_order) {
            togglePlayOrder();
        } else if (id == R.id.chat_room_bgm_player_play) {// 点击播放按钮
            PlayingMusic localMusic = PlaylistManager.getLocalPlayingMusic();// 关联我的音乐直接拿当前的
            PlayingMusic roomMusic = PlaylistManager.getRoomPlayingMusic(); //room音乐拿首位的音乐
            // The play button checks three cases in order: room music is playing, a local song is
            // set (nonzero id), or neither. In the first two cases hasPendingUpdate decides
            // between pause and play or resume.
            if (PlaylistManager.isPlayingMusic(roomMusic.getRoomId(), roomMusic.getMusicId())) {
                if (PlaylistManager.hasPendingUpdate()) {
                    ChatRoomRequest.pauseMusic();// 取消播放这首音乐
                } else {
                    ChatRoomRequest.playShareMusic(roomMusic.getRoomId(), roomMusic.getMusicId(), roomMusic.getPlaylistID());    //房间的音乐没有播放，就点击播放房间默认首位音乐
                }
            } else if (localMusic.getMusicId() != 0) {
                // The local branch redraws the controls at once instead of waiting for a message,
                // and on resume it also shows the progress bar.
                if (PlaylistManager.hasPendingUpdate()) {// 如果有在播放音乐就停止播放这首音乐
                    ChatRoomRequest.pauseMusic();// 取消播放这首音乐
                    updatePlayerControls();
                } else {
                    ChatRoomRequest.resumeMusic();
                    updatePlayerControls();
                    progressSeekBar.setVisibility(View.VISIBLE);
                }
            } else {
                // With no saved path, the first song in the list plays, if there is one. With a
                // saved path, its id is looked up, and -1 (not found) falls back to the first
                // song. An empty list sends no request.
                if (TextUtils.isEmpty(UserSettings.getChatRoomMusicLastPlayMusicPath())) {// 是否播放过音乐
                    if (PlaylistManager.getPlayMusicCount() > 0) { // 收藏的歌曲的大于0
                        ChatRoomRequest.playMusic(PlaylistManager.getPlayMusicInfo(0).getMusicId()); // 播放收藏的第一首
                    }
                } else {
                    long currentPlayMusicId = PlaylistManager.getMusicIdByPath(UserSettings.getChatRoomMusicLastPlayMusicPath());
                    if (currentPlayMusicId != -1L) {// 判断收藏列表有没有找到ID
                        ChatRoomRequest.playMusic(currentPlayMusicId);// 播放当前ID歌曲
                    } else {
                        if (PlaylistManager.getPlayMusicCount() > 0) {
                            ChatRoomRequest.playMusic(PlaylistManager.getPlayMusicInfo(0).getMusicId());
                        }
                    }
                }
            }
        } else if (id == R.id.chat_room_bgm_player_next) {
            ChatRoomRequest.nextMusic();
        } else if (id == R.id.chat_room_bgm_player_music_name) {// 点击用户名进入个人歌曲
            if (musicAdapter.isCollectMusicPlaying()) { // 判断本地歌曲
                MusicUserCollectUI.startActivity(((MusicPlayFragment) getFragment()).getActivity(), UserSettings.getChatRoomMusicLastPlayMusicCollectId());
            }
        } else if (id == R.id.chat_room_bgm_player_share_icon) {// 投歌
            // Toggles the sharing permission: if PlaylistManager reports operator permission, 0 is
            // sent, otherwise 1.
            if (PlaylistManager.isOperatorPermission()) {// 取消投歌
                ChatRoomRequest.setMusicPower(0);
            } else {// 投歌
                ChatRoomRequest.setMusicPower(1);
            }
        } else if (id == R.id.chat_room_bgm_player_accompany_click) {
            // Only the room owner can open the accompaniment panel and its cover layer. Tapping
            // either one closes both.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                accompanyLayout.setVisibility(View.VISIBLE);
                musicLayer.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.chat_room_bgm_player_accompany_layout ||
                id == R.id.chat_room_music_layer) {
            accompanyLayout.setVisibility(View.GONE);
            musicLayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the rotation animation and clears the avatar's animation after the parent's
        // teardown, so no animation keeps running on views being destroyed.
        super.onDestroy();
        stopRotateAnimation();
        userAvatar.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio focus is refreshed on every resume. The flagged update then runs once and resets
        // the flag.
        AudioSingletonProvider.getNormalRoomAudio().refreshFocus();
        if (pendingRefresh) {
            pendingRefresh = false;
            updateCurrentMusic(true);
        }
    }
}
