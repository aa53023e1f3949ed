/*
 * Drives the room's music player panel: it shows the current song, who queued it, the play
 * progress and the comment count, and it holds the queued-song list. Each update method reads
 * PlaylistManager and MusicPlayer and writes to views that initWidget binds once in the
 * constructor. updatePlayerInfo records the sender in playUserId, which the avatar click uses.
 * updateCurrentMusic works out a song name and passes it to requestMusicMatch, whose async reply
 * sets musicId and the comment count. The comment click handler then reads musicId and musicName.
 * The cover spin keeps its angle in rotationAngle across stops and restarts.
 */
package chatroom.music;

import app.context.FileUtils;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.MusicMatchApi;
import api.web.HttpResult;

import app.analytics.UserCardManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.playlist.MusicPlayer;
import app.playlist.PlaylistManager;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import app.zenlario.MusicCommentHelper;
import app.common.util.TimeFormatter;
import music.scan.MusicPathCache;
import common.ui.BasePresenter;

import chatroom.music.adapter.NewChoosePlayMusicAdapter;
import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicMatchInfoResult;
import chatroom.zenlario.widget.MusicCommentView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

/**
 * 房间音乐播放器界面
 */

public abstract class ChatRoomMusicPlayer extends BasePresenter implements ValueAnimator.AnimatorUpdateListener, NewChoosePlayMusicAdapter.ItemActionListener {

    protected ViewGroup musicPlayFunc; //播放和排序等功能
    protected TextView currentPlayTime; //正在播放时间
    protected TextView totalPlayTime;//总时间
    protected WebImageProxyView userAvatar; //用户头像
    protected SeekBar progressSeekBar; //时间进度条
    protected ProgressBar waitingProgressBar; //进度条
    protected TextView musicNameView;//音乐名
    protected TextView userNameView;//发歌人的昵称
    protected TextView playlistButton;//点歌台按钮
    protected RecyclerView chooseList;//已点歌曲列表
    protected TextView accompanyPercent; // 伴唱的百分比进度
    protected ImageView shareIcon; // 分享按钮
    protected TextView emptyTip;//暂无点歌提示
    protected SeekBar accompanySeekBar;//伴奏声进度条
    protected ImageView playOrderIcon;//播放模式
    protected Button playButton; //播放按钮
    protected Button nextButton;//下一首按钮
    protected ImageView accompanyClickIcon;//伴奏点击按钮
    protected MusicCommentView commentView;//音乐评论
    /**
     * Progress percentage (0-100) the owner or manager last seeked to; set in the seek bar's
     * stop-tracking handler and compared against in updateProgress.
     */
    protected int lastProgress;
    protected RelativeLayout accompanyLayout; // 伴唱的布局

    /**
     * Null whenever no spin is running; stopRotateAnimation clears it so startRotateAnimation
     * builds a fresh animator.
     */
    protected ObjectAnimator rotateAnimator; //图片旋转动画
    protected View musicLayer;
    /**
     * Last rotation the animator reported through onAnimationUpdate; a new animator starts from
     * this angle so the cover resumes where it stopped.
     */
    protected float rotationAngle = 0;
    protected NewChoosePlayMusicAdapter musicAdapter; //已点歌曲列表的适配器
    protected LinearLayoutManager layoutManager; //已点歌曲列表管理器
    /**
     * Id of the user who sent the current song, set by updatePlayerInfo; 0 makes the avatar click
     * do nothing.
     */
    private int playUserId;
    /**
     * Music id from the last successful match reply, reset to 0 while a new match is in flight;
     * passed to the comment screen.
     */
    private int musicId;
    /**
     * Name sent in the last match request; empty means nothing is playing, and the comment click
     * then shows a toast instead of opening comments.
     */
    private String musicName;
    protected DisplayOptions displayOptions;

    public ChatRoomMusicPlayer(MusicPlayFragment fragment) {
        super(fragment);
        displayOptions = new DisplayOptions();
        displayOptions.setPlaceholderImageResID(R.drawable.chat_room_music_default_avatar_failed);
        displayOptions.setFailureImageResID(R.drawable.chat_room_music_default_avatar_failed);
        initWidget(fragment);
    }

    /**
     * 更新播放信息的显示（显示发歌人、歌曲名）
     */
    protected void updatePlayerInfo() {
        // Defaults to this room's own playing song; a song relayed from another room replaces it
        // below.
        PlayingMusic playingMusic = PlaylistManager.getLocalPlayingMusic();

        if (PlaylistManager.getRoomPlayingMusic().getRoomId() != 0) { //不等于0 表示来自其他房间
            playingMusic = PlaylistManager.getRoomPlayingMusic();
            findViewById(R.id.music_come_from).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.music_come_from).setVisibility(View.GONE);
        }

        // Stored so onAvatarClick can open the sender's profile.
        playUserId = playingMusic.getPlayId();
        // Service accounts get a fixed bundled avatar instead of a loaded one.
        if (UserCardManager.isServiceId(playingMusic.getPlayId())) {
            WebImageManager.INSTANCE.getPresenter().displayResource(
                    R.drawable.music_fack_user_avatar_small, userAvatar);
        } else {
            ImageLoader2.getInstance().displayAvatar(playingMusic.getPlayId(), userAvatar, "xs", displayOptions);
        }
        userNameView.setVisibility(View.VISIBLE);
        // A sender id of 0 has no user to look up, so a fixed "unknown" string is shown.
        if (playingMusic.getPlayId() == 0) {
            userNameView.setText(getContext().getString(R.string.vst_string_unknow));
        } else {
            RoomHelper.bindUserName(playingMusic.getPlayId(), userNameView);
        }

        // Checked after the name is bound, so a playlist song hides the name even when a sender id
        // is present.
        if (playingMusic.getPlaylistID() != 0) {
            //来自歌单的音乐隐藏用户名
            userNameView.setVisibility(View.GONE);
        }


    }

    /**
     * 停止封面的旋转动画
     */
    protected void stopRotateAnimation() {
        // Only a running animator is cancelled and dropped; rotationAngle is kept so the next
        // start continues from the same angle.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            userAvatar.clearAnimation();
            rotateAnimator = null;
        }
    }

    /**
     * 启动封面的旋转动画
     */
    protected void startRotateAnimation() {
        // Spins only when there is a current song (id not 0) and PlaylistManager reports a pending
        // update; otherwise any running spin is stopped.
        if (PlaylistManager.getCurrentPlayingMusic().getMusicId() == 0
                || !PlaylistManager.hasPendingUpdate()) {
            stopRotateAnimation();
        } else {
            // An animator that is already running is left alone, so repeated calls do not restart
            // the spin.
            if (rotateAnimator == null || !rotateAnimator.isRunning()) {
                // Runs a full 360° turn ending at the saved angle, so the first frame shows the
                // same orientation as before. For example, a spin stopped at 90° restarts from
                // -270° to 90°.
                rotateAnimator = ObjectAnimator.ofFloat(userAvatar, View.ROTATION, rotationAngle - 360, rotationAngle);
                // One full turn every 30 seconds, at constant speed because of the linear
                // interpolator, repeating forever.
                rotateAnimator.setDuration(30000);
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                // Lets onAnimationUpdate keep rotationAngle current for the next restart.
                rotateAnimator.addUpdateListener(this);
                rotateAnimator.start();
            }
        }
    }

    /**
     * 显示当前正在播放
     */
    protected void updateCurrentMusic(boolean isNeedRequest) {
        long currentMusicId = 0;
        String playName = "";
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        boolean isEmptyPlayingMusic = playingMusic.getMusicId() == 0;
        // With nothing playing and nothing queued, a hint replaces the song name; its wording
        // depends on whether the current user is a room member.
        if (PlaylistManager.getPlayMusicCount() == 0 && isEmptyPlayingMusic) {
            //没有在播放 并且 没有点歌
            if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())){
                musicNameView.setText(
                        ((MusicPlayFragment) getContainer()).getText(R.string.vst_string_chat_room_music_add));
            }else {
                musicNameView.setText(
                        ((MusicPlayFragment) getContainer()).getText(R.string.vst_string_chat_room_music_member_add_ui_tip));
            }
            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.room_music_null_avatar, userAvatar);
            progressSeekBar.setProgress(0);
            currentPlayTime.setText("00:00");
            totalPlayTime.setText("00:00");
            commentView.setCommentCount(0);
        } else {
            currentPlayTime.setText("00:00");
            totalPlayTime.setText("00:00");
            // Picks the displayed name in this order: the file name of the song's cached local
            // path, else the song's stored name.
            if (!isEmptyPlayingMusic) {
                //音乐正在播放
                String musicPath = MusicPathCache.getPathById(playingMusic.getMusicId());
                if (!TextUtils.isEmpty(musicPath)) {
                    playName = FileUtils.getFileName(musicPath);
                } else {
                    playName = playingMusic.getName();
                }
                musicNameView.setText(playName);
            } else if (!musicAdapter.isEmpty()) {
                long lastMusicId = PlaylistManager.getMusicIdByPath(UserSettings.getChatRoomMusicLastPlayMusicPath());
                String musicPath = MusicPathCache.getPathById(lastMusicId);
                if (!TextUtils.isEmpty(musicPath)) {
                    playName = FileUtils.getFileName(musicPath);
                } else {
                    // First-queued-item fallback; this is the only branch that sets
                    // currentMusicId, so the comment lookup targets that item.
                    currentMusicId = musicAdapter.getItem(0).getMusicId();
                    musicPath = MusicPathCache.getPathById(currentMusicId);
                    if (!TextUtils.isEmpty(musicPath)) {
                        playName = MusicListUtils.stripTag(FileUtils.getFileName(musicPath));
                    } else {
                        playName = musicAdapter.getItem(0).getName();
                    }
                    // An item with no usable name is not looked up. Resetting to 0 makes the match
                    // request clear the comment count.
                    if (TextUtils.isEmpty(playName)) {
                        currentMusicId = 0;
                    }
                }
                musicNameView.setText(playName != null ? playName : "");
            }
        }
        if (currentMusicId == 0) {
            currentMusicId = playingMusic.getMusicId();
        }
        //请求评论
        if (isNeedRequest) {
            requestMusicMatch(currentMusicId, playName);
        }

    }

    /**
     * 歌曲匹配回调
     */
    private void onMusicMatchResult(HttpResult result) {
        // With both the play queue and the temp list empty, match state is cleared even if a reply
        // arrives late, so an old song's count is not shown.
        if (PlaylistManager.getPlayMusicCount() == 0 && PlaylistManager.getTempMusicCount() == 0) {
            musicId = 0;
            musicName = "";
            commentView.setCommentCount(0);
            return;
        }
        // The comment count is shown only for a successful reply with a payload; any other outcome
        // shows 0.
        if (result.isSuccess() && commentView != null && ((MusicMatchInfoResult) result.getObject()) != null) {
            musicId = ((MusicMatchInfoResult) result.getObject()).getMusicId();
            commentView.setCommentCount(((MusicMatchInfoResult) result.getObject()).getCommentNum());
        } else {
            if (commentView != null) {
                commentView.setCommentCount(0);
            }
        }
    }

    /**
     * 请求歌曲匹配信息（用于评论数）
     */
    private void requestMusicMatch(long currentMusicId, String playName) {
        // Outside the comment region nothing is requested and the comment view is hidden in
        // initWidget, so the method returns without touching it.
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            return;
        }
        if (currentMusicId == 0) {
            musicName = "";
            commentView.setCommentCount(0);
            return;
        }
        // The queued entry's name is preferred over the displayed name, because the displayed name
        // may be a local file name.
        AddPlayMusicInfo musicInfo = PlaylistManager.findPlayMusicInfo(currentMusicId);
        if (musicInfo == null) {
            musicName = playName;
        } else {
            musicName = musicInfo.getName();
        }
        if (!TextUtils.isEmpty(musicName)) {
            // Cleared before the async request so the comment screen cannot open with the previous
            // song's id before the reply arrives.
            musicId = 0;
            MusicMatchApi.requestMusicMatchInfo(musicName, this::onMusicMatchResult);
            return;
        }
        // Reached only when no name is available, so no request is made.
        commentView.setCommentCount(0);
    }

    /**
     * 滚动到当前正在播放的歌曲
     */
    protected void scrollToCurrentMusic() {
        // Scans the whole adapter list and scrolls for each matching item, so with duplicates the
        // last match decides the final position.
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        if (playingMusic.getMusicId() != 0) {
            for (int i = 0; i < musicAdapter.getItems().size(); i++) {
                if (musicAdapter.getItems().get(i).getMusicId() == playingMusic.getMusicId()) {
                    scrollToCenter(i);
                }
            }
        } else {
            // With nothing playing, it centres the song saved as last played in settings instead.
            for (int i = 0; i < musicAdapter.getItems().size(); i++) {
                if (musicAdapter.getItems().get(i).getMusicId() == PlaylistManager.getMusicIdByPath(UserSettings.getChatRoomMusicLastPlayMusicPath())) {
                    scrollToCenter(i);
                }
            }
        }
    }

    /**
     * Example: if the list is 800 px tall, the item's top edge lands 400 px below the list's top.
     */
    private void scrollToCenter(int index) {
        if (layoutManager != null) {
            int height = chooseList.getHeight();
            layoutManager.scrollToPositionWithOffset(index, height / 2);//将index 滚动到rv可见范围垂直高度的中间
        }

    }

    /**
     * 更新分享图标
     */
    protected void updateShareIcon() {

        // Operators get the active share icon, and any running shake is cleared.
        if (PlaylistManager.isOperatorPermission()) {
            shareIcon.clearAnimation();
            shareIcon.setImageResource(R.drawable.icon_chat_room_bgm_share_on);
        } else {
            shareIcon.setImageResource(R.drawable.icon_chat_room_bgm_share_off);
            // Without permission, the off icon shakes horizontally by up to 5 px.
            // CycleInterpolator(2) gives two oscillations per 200 ms pass, and repeatCount 6 adds
            // six more passes, 1400 ms in total.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 5.0f, 0.0f, 0.0f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setInterpolator(new CycleInterpolator(2));
            animation.setRepeatCount(6);
            shareIcon.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the shake finishes, a message is posted to this presenter's handler 2
                    // seconds later.
                    getHandler().sendEmptyMessageDelayed(40121047, 2000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * 更新播放进度
     */
    protected void updateProgress() {
        int duration = MusicPlayer.getDuration();
        int position = MusicPlayer.getPosition();
        // A duration of 0 means there is no track to measure, so the else branch resets the
        // display and locks the seek bar; this also avoids dividing by zero.
        if (duration != 0) {
            String currentTimeString = TimeFormatter.formatMinSec(position);
            String totalTimeString = TimeFormatter.formatMinSec(duration);
            // Percentage played, using integer division: position 45 of duration 180 gives 25.
            int progress = position * 100 / duration;
            if (progress <= lastProgress - 5) {
                if (progress < lastProgress + 5) {
                    waitingProgressBar.setVisibility(View.GONE);
                }
            } else {
                waitingProgressBar.setVisibility(View.GONE);
            }

            boolean isEmptyPlayingMusic = PlaylistManager.getCurrentPlayingMusic().getMusicId() == 0;

            // Even while the player reports a duration, the bar and times read zero when there is
            // no current song and the queue is empty.
            if (PlaylistManager.getPlayMusicCount() == 0 && isEmptyPlayingMusic) {
                progressSeekBar.setProgress(0);
                currentPlayTime.setText("00:00");
                totalPlayTime.setText("00:00");
            } else {
                currentPlayTime.setText("" + currentTimeString);
                totalPlayTime.setText("" + totalTimeString);
                progressSeekBar.setProgress(progress);
            }
            // Only the room owner or a manager can drag the seek bar, and only while something is
            // playing or queued.
            if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                if (PlaylistManager.getPlayMusicCount() == 0 && isEmptyPlayingMusic) {
                    progressSeekBar.setEnabled(false);
                } else {
                    progressSeekBar.setEnabled(true);
                }
            } else {
                progressSeekBar.setEnabled(false);
            }

        } else {
            currentPlayTime.setText("00:00");
            totalPlayTime.setText("00:00");
            progressSeekBar.setProgress(0);
            progressSeekBar.setEnabled(false);
        }

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Keeps the latest spin angle so startRotateAnimation can resume from it.
        rotationAngle = (float) animation.getAnimatedValue();
    }

    private void onAvatarClick(View view) {
        if (playUserId != 0) {
            FriendHomeUI.startActivity(getContext(), playUserId, 0, 4);
        }
    }

    /**
     * Binds every view once. The listeners set here read musicName, musicId and lastProgress,
     * which the update methods change later.
     */
    private void initWidget(MusicPlayFragment fragment) {
        musicPlayFunc = (ViewGroup) findViewById(R.id.music_play_func);
        currentPlayTime = (TextView) findViewById(R.id.current_play_time);
        totalPlayTime = (TextView) findViewById(R.id.total_play_time);
        userAvatar = (WebImageProxyView) findViewById(R.id.chat_room_bgm_player_user_avatar);
        progressSeekBar = (SeekBar) findViewById(R.id.chat_room_bgm_player_timeline);
        waitingProgressBar = (ProgressBar) findViewById(R.id.chat_room_play_music_waiting_dialog_progressbar);
        musicNameView = (TextView) findViewById(R.id.chat_room_bgm_player_music_name);
        userNameView = (TextView) findViewById(R.id.chat_room_bgm_player_user_name);
        playlistButton = (TextView) findViewById(R.id.chat_room_btm_player_playlist);
        chooseList = (RecyclerView) findViewById(R.id.chat_room_music_choose_list);
        accompanyPercent = (TextView) findViewById(R.id.chat_room_bgm_player_accompany_percent);
        shareIcon = (ImageView) findViewById(R.id.chat_room_bgm_player_share_icon);
        emptyTip = (TextView) findViewById(R.id.chat_room_music_list_empty_tip);
        accompanySeekBar = (SeekBar) findViewById(R.id.chat_room_bgm_player_accompany_seekbar);
        playOrderIcon = (ImageView) findViewById(R.id.chat_room_bgm_player_play_order);
        playButton = (Button) findViewById(R.id.chat_room_bgm_player_play);
        nextButton = (Button) findViewById(R.id.chat_room_bgm_player_next);
        accompanyClickIcon = (ImageView) findViewById(R.id.chat_room_bgm_player_accompany_click);
        commentView = (MusicCommentView) findViewById(R.id.mcv_music_comment_view);
        // Outside the comment region the comment view is hidden and no click handler is attached.
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            commentView.setVisibility(View.GONE);
        } else {
            // Owners and managers see the comment view without its text.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                commentView.hideCommentText();
            }
            commentView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (TextUtils.isEmpty(musicName)) {
                        ToastUtils.showResourceDefault(R.string.vst_string_music_comment_room_current_noplay);
                        return;
                    }
                    if (fragment.getActivity() != null) {
                        MusicCommentUI.LogType logType;
                        // The log type sent to the comment screen depends on the room type; any
                        // type not checked above falls back to the accompany type.
                        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                            logType = MusicCommentUI.LogType.LOG_TYPE_ROOM;
                        } else if (ChatRoomManager.isRoomTypeOne()) {
                            logType = MusicCommentUI.LogType.LOG_TYPE_ROOM_MUSIC;
                        } else if (ChatRoomManager.isRoomTypeThree()) {
                            logType = MusicCommentUI.LogType.LOG_TYPE_GAME_ROOM;
                        } else {
                            logType = MusicCommentUI.LogType.LOG_TYPE_ROOM_ACCOMPANY;
                        }
                        MusicCommentUI.Companion.start(fragment.getActivity(), musicId, 2, musicName, logType);
                    }
                }
            });
        }
        accompanyLayout = (RelativeLayout) findViewById(R.id.chat_room_bgm_player_accompany_layout);
        musicLayer = findViewById(R.id.chat_room_music_layer);

        // Initial state: seeking is enabled only when the room playing music's room id equals the
        // current user's id. updateProgress resets this from the user's role on each call.
        if (PlaylistManager.getRoomPlayingMusic().getRoomId() == MasterManager.getMasterId()) {
            progressSeekBar.setEnabled(true);
        } else {
            progressSeekBar.setEnabled(false);
        }
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks from non-owners and non-managers are dropped. So are changes within 5
                // points of the live position: at 30%, dragging to 33 sends nothing, while
                // dragging to 40 sends a seek to 40.
                if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                    int duration = MusicPlayer.getDuration();
                    if (duration > 0) {
                        int progress = MusicPlayer.getPosition() * 100 / duration;
                        if ((seekBar.getProgress() - progress > 5)
                                || (seekBar.getProgress() - progress < -5)) {
                            // Recorded so updateProgress can compare later progress with the
                            // requested position.
                            lastProgress = seekBar.getProgress();
                            ChatRoomRequest.seekMusic(seekBar.getProgress());
                        }
                    }
                }
            }
        });

        // The adapter is built over PlaylistManager's play music list and gets emptyTip, the view
        // for the empty-list hint.
        musicAdapter = new NewChoosePlayMusicAdapter(PlaylistManager.getPlayMusicList(), ((MusicPlayFragment) getContainer()).getContext(), emptyTip);
        musicAdapter.setItemListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        chooseList.setLayoutManager(layoutManager);
        chooseList.setAdapter(musicAdapter);
        ViewHelper.disableOverScrollMode(chooseList);
        userAvatar.setOnClickListener(this::onAvatarClick);
    }

    @Override
    public void onItemClick(AddPlayMusicInfo musicPlayerData, int playPosition, View itemView) {

    }

    /**
     * Removes itself from chooseList on its first onScrolled callback, so each registration
     * handles at most one scroll.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            chooseList.removeOnScrollListener(scrollListener);
            layoutManager.findFirstVisibleItemPosition();
            layoutManager.findLastVisibleItemPosition();

        }
    };

}
