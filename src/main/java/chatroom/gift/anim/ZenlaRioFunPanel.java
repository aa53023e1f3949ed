/*
 * Drives the music room's player panel. It shows the current track's name and the sharer's avatar,
 * spins that avatar while music plays, loads themed backgrounds in scene rooms, and fetches
 * matched music comments and animates them over the comment view. Playback events arrive as bus
 * messages bound in collectSubPresenters; every handler except onPlayerStateChange ignores the
 * message contents and re-reads the current track from PlaylistManager. The comment animation
 * needs a screen anchor read from commentView after layout, so a result that arrives before the
 * anchor exists is parked in pendingMatchResult and replayed by the delayed capture.
 * ChatRoomManager.roomTag is shared state: a matched comment is shown only when its music name
 * differs from roomTag, and playback stops, new tracks and failed matches reset it to empty.
 */
package chatroom.gift.anim;

import kotlin.jvm.functions.Function1;

import app.context.AppContext;
import app.context.FileUtils;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.image.display.NinePatchLoader;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import api.web.HttpResult;
import api.web.MusicMatchApi;

import app.analytics.UserCardManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import app.playlist.MusicPlayer;
import app.playlist.PlaylistManager;
import app.zenlario.MusicCommentHelper;
import app.prefs.UserSettings;
import app.screen.ScreenUtils;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.BaseRoomUI;
import chatroom.core.model.FunRoomTypeListBean;
import chatroom.core.widget.RoomMusicCommentAnimLayer;
import chatroom.music.MusicCommentUI;
import chatroom.music.MusicListUtils;
import chatroom.music.MusicPlayListUI;
import chatroom.music.MusicSearchUI;
import chatroom.music.MusicSharedUI;
import chatroom.music.MusicUserCollectUI;
import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicMatchInfoResult;
import chatroom.zenlario.widget.MusicCommentView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.MessageHandlerList;
import common.ui.Presenter;

import image.view.WebImageProxyView;

import java.util.List;

import kotlin.Unit;

import music.scan.MusicPathCache;

/**
 * 音乐房播放面板
 */
public class ZenlaRioFunPanel extends Presenter<BaseRoomUI> {
    // 主控件
    private LinearLayout shareUserNameLayout;
    private WebImageProxyView funBtnBg;
    private WebImageProxyView funSongBg;
    private TextView musicNameView;
    private TextView shareUserNameView;
    private WebImageProxyView shareAvatar;
    private View eventView;
    private ImageView emptyImg;

    private MusicCommentView commentView;
    private ConstraintLayout controllerLayout;
    // 动画层
    private RoomMusicCommentAnimLayer commentAnimLayer;

    /**
     * Music id from the last successful match, or 0 while a new request is in flight;
     * tryShowMatchedComment compares queued matches against it, and the comment screen opens on
     * it.
     */
    private int musicId;
    /**
     * Avatar options built in the constructor, with the empty-room drawable as both placeholder
     * and failure image; bindPlayingCover uses them.
     */
    public DisplayOptions displayOptions;
    /**
     * Name sent to the match API and to the comment screen: the playlist entry's name when one
     * exists for the id, otherwise the caller's name.
     */
    private String musicName;

    /**
     * Created lazily by startRotation and released in clearMessageHandler; handlers null-check it
     * because no rotation may have been set up yet.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Set by a bus message and consumed once in onResume.
     */
    private boolean pendingRefresh;

    /**
     * Screen position of commentView, null until first captured; showCommentForPosition cannot
     * animate without it.
     */
    private PointF anchorPoint;
    /**
     * At most one non-immediate result that arrived while anchorPoint was null; any successful
     * show clears it.
     */
    private MusicMatchInfoResult pendingMatchResult;

    private View shareLayout;

    private View addMusicBg, addMusicIcon, musicInfoContainer;

    /**
     * All views are looked up first because the listener binding, button setup and layout sizing
     * below dereference these fields.
     */
    public ZenlaRioFunPanel(BaseRoomUI container) {
        super(container);
        shareUserNameLayout = (LinearLayout) findViewById(R.id.music_room_share_user_name_layout);
        funBtnBg = (WebImageProxyView) findViewById(R.id.music_fun_btn_bg);
        funSongBg = (WebImageProxyView) findViewById(R.id.music_room_fun_song_bg);
        musicNameView = (TextView) findViewById(R.id.music_room_music_name);
        shareUserNameView = (TextView) findViewById(R.id.music_room_share_user_name);
        shareAvatar = (WebImageProxyView) findViewById(R.id.music_room_share_avatar);
        eventView = findViewById(R.id.eventView);
        emptyImg = (ImageView) findViewById(R.id.music_room_empty_img);

        commentView = (MusicCommentView) findViewById(R.id.MCVMusicComment);
        controllerLayout = (ConstraintLayout) findViewById(R.id.layoutController);
        commentAnimLayer = (RoomMusicCommentAnimLayer) findViewById(R.id.chat_room_music_comment_anim_layer);

        shareLayout = findViewById(R.id.music_room_share_layout);
        addMusicBg = findViewById(R.id.ivAddMusicBg);
        addMusicIcon = findViewById(R.id.ivAddMusic);
        musicInfoContainer = findViewById(R.id.llMusicInfoContainer);

        // Each finished comment animation tries the next queued match, so queued comments play one
        // after another.
        commentAnimLayer.setOnAnimEnd(this::onCommentAnimEnd);

        // This local shadows the field until the assignment below; images are center-cropped and
        // fall back to the empty-room drawable.
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setPlaceholderImageResID(R.drawable.music_room_empty_img);
        displayOptions.setFailureImageResID(R.drawable.music_room_empty_img);
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
            this.displayOptions = displayOptions;

        // 延迟获取评论控件位置，并播放暂存的评论动画
        commentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                commentView.getLocationOnScreen(location);
                anchorPoint = new PointF(location[0], location[1]);

                if (pendingMatchResult != null) {
                    showCommentForPosition(pendingMatchResult, false);
                }
            }
        }, 2000);

        //点击展开播放列表
        eventView.setOnClickListener(this::onPlaylistClick);
        //初始化底部按钮
        bindControlButtons();
        // Requests playback of this room's playlist unless PlaylistManager reports that a sync is
        // already in progress.
        if (!PlaylistManager.isSyncing()) {
            PlaylistManager.playMusic(ChatRoomManager.getRoom().getId(), false);
        }

        adjustLayoutSizes();

        // Scene rooms get themed backgrounds: a cached heat entry is bound at once; otherwise it
        // is fetched, and a null callback result shows the poor-network toast instead.
        if (ChatRoomManager.isSceneRoomActive()) {
            FunRoomTypeListBean bean = FunRoomManager.INSTANCE.getRoomHeatById(ChatRoomManager.getSceneId());
            if (bean == null) {
                FunRoomManager.INSTANCE.getRoomHeat(ChatRoomManager.getSceneId(), new Function1<FunRoomTypeListBean, Unit>() {
                    @Override
                    public Unit invoke(FunRoomTypeListBean bean) {
                        if (bean == null) {
                            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_localized_current_network_is_poor));
                        } else bindRoomTypeBean(bean);
                        // Null is returned where the Kotlin Function1 expects Unit.
                        return null;
                    }
                });
            } else bindRoomTypeBean(bean);
        }
    }

    //msg: 插歌
    private void onMusicPlay(Message msg) {
        // A new track begins, so roomTag and the queued matches are cleared; otherwise the new
        // track's comment would be suppressed if its name equalled the previous one.
        ChatRoomManager.roomTag = "";
        if (commentAnimLayer != null) commentAnimLayer.clearComments();
        MusicCommentHelper.INSTANCE.clearMatchInfos();

        bindPlayingCover(shareAvatar);
        refreshMusicInfo();
        // start() on an existing animator restarts the turn from 0 degrees; without one,
        // startRotation builds it and starts it only under its own conditions.
        if (rotateAnimator != null) {
            rotateAnimator.start();
        } else startRotation();
    }

    //msg: 停止
    private void onMusicStop(Message msg) {
        // Drops queued and showing comments and clears roomTag, so the next track's comment is not
        // suppressed.
        MusicCommentHelper.INSTANCE.clearMatchInfos();
        ChatRoomManager.roomTag = "";
        commentAnimLayer.clearComments();
    }

    // msg: 刷新当前播放音乐
    private void refreshPlayingView(Message msg) {
        // Refreshes the avatar, name and comment count without touching the rotation.
        bindPlayingCover(shareAvatar);
        refreshMusicInfo();
    }

    //msg: 播放状态变化
    private void onPlayerStateChange(final Message msg) {
        // A nonzero arg1 leaves the playing state. If an animator exists, the avatar is set
        // upright, the player position and duration are zeroed, and a follow-up message is sent.
        // Comment state is cleared either way. With arg1 0, the method only refreshes the views.
        if (msg.arg1 != 0) {
            if (rotateAnimator != null) {
                rotateAnimator.pause();
                shareAvatar.setRotation(0);
                MusicPlayer.setPositionAndDuration(0, 0);
                MessageProxy.sendMessage(40121003);
            }

            MusicCommentHelper.INSTANCE.clearMatchInfos();
            commentAnimLayer.clearComments();
            ChatRoomManager.roomTag = "";
        }
        bindPlayingCover(shareAvatar);
        refreshMusicInfo();
    }

    //msg: 播放暂停
    private void onPlayPaused(final Message msg) {
        // Acts only when getRoomMusicOpen() returns 0; for any other value this message changes
        // nothing.
        if (ChatRoomManager.getRoomMusicOpen() == 0) {
            if (rotateAnimator != null) {
                rotateAnimator.pause();
                // pause() keeps the animator's progress, so the view is set upright separately
                // while paused.
                shareAvatar.setRotation(0);
            }
            bindPlayingCover(shareAvatar);
            refreshMusicInfo();
        }
    }

    //msg: 进入音乐面板
    private void onMusicPanelOpen(Message msg) {
        // Resumes shared music only while the container still has an activity.
        BaseActivity activity = (BaseActivity) getContainer().getActivity();
        if (activity != null) {
            MusicCommentHelper.INSTANCE.resumeSharedMusic(activity);
        }
    }

    //msg: 音乐暂停 动画停止
    private void onMusicPause(Message msg) {
        // Unlike onPlayPaused, this keeps the current angle and also clears the showing comments.
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
        commentAnimLayer.clearComments();
    }

    //msg: 音乐改变
    private void onMusicChanged(Message msg) {
        // Re-evaluates the owner/manager buttons and comment visibility. The anchor is then
        // recaptured after 500 ms, because hiding or showing controls can move commentView.
        bindControlButtons();

        // 延迟获取评论控件位置
        Dispatcher.delayRunOnUiThread(new AnchorCaptureTask(this), 500L);
    }

    //msg：标记等待刷新
    private void markPendingRefresh(Message msg) {
        // Consumed in onResume, which then refreshes the music info once and clears the flag.
        pendingRefresh = true;
    }

    //msg：刷新评论动画
    private void onCommentRefresh(Message msg) {
        // Null queues nothing; the call only tries to show the next queued match.
        tryShowMatchedComment(null);
    }

    //msg: 恢复旋转动画
    private void resumeRotation(Message msg) {
        // resume() continues the turn from the paused angle rather than from 0.
        if (rotateAnimator != null) {
            rotateAnimator.resume();
        }
        tryShowMatchedComment(null);
    }

    // 评论匹配结果回调
    private void onMusicMatchResult(HttpResult k) {
        // Success needs both a non-null result object and a live commentView. Any other outcome
        // clears roomTag and shows zero comments.
        if (k.isSuccess() && commentView != null && k.getObject() != null) {
            MusicMatchInfoResult matchInfo = (MusicMatchInfoResult) k.getObject();
            // Storing the id lets queued matches for this track pass the id check in
            // tryShowMatchedComment.
            musicId = matchInfo.getMusicId();
            commentView.setCommentCount(matchInfo.getCommentNum());
            applyCommentResult(matchInfo);
        } else {
            ChatRoomManager.roomTag = "";
            if (commentView != null) {
                commentView.setCommentCount(0);
            }
        }
    }

    /* 添加音乐按钮点击事件
     * 如果场控关闭添加音乐则弹出提示,否则进入添加音乐界面*/
    private void onAddMusicClick(View v) {
        // With operator permission, the playlist screen (request code 101) and then the
        // last-played member collection screen are started; without it, only a toast is shown.
        if (PlaylistManager.isOperatorPermission()) {
            MusicPlayListUI.startActivity(getContainer().getActivity(), 101);
            MusicUserCollectUI.startActivity(getContainer().getActivity(), UserSettings.getChatRoomMusicLastPlayMemberCollectId());
            return;
        }
        ToastUtils.showResourceDefault(R.string.vst_string_roomer_close_music_power);
    }


    /**
     * 设置场景房房间按钮和播放器的背景
     *
     * @param bean 背景资源
     */
    private void bindRoomTypeBean(FunRoomTypeListBean bean) {
        // Returns early if any of the three target views is missing.
        if (controllerLayout == null || funSongBg == null || funBtnBg == null) {
            return;
        }
            // 按钮背景
            NinePatchLoader.loadNinePatch(bean.getButtonBackground(), true, this::postButtonBackground);

        // 播放器背景
        String value = bean.getPlayerBackground();
        // The player background value is resolved to a theme resource URL and displayed
        // center-cropped, with animated images auto-playing.
        String path = FunRoomManager.INSTANCE.getThemeResUrl(value);

        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setAutoPlayAnimation(true);

        ImageLoader2.getLoader().displayImage(path, funSongBg, displayOptions);
    }

    private void applyButtonBackground(Drawable background) {
        controllerLayout.setBackground(background);
    }

    /**
     * Nine-patch load callback. Posting through Dispatcher.runOnUiThread keeps the view change on
     * the UI thread whatever thread the loader calls back on.
     */
    private void postButtonBackground(Drawable background) {
        Dispatcher.runOnUiThread(() -> applyButtonBackground(background));
    }

    //根据屏幕尺寸设置各个View控件的大小
    private void adjustLayoutSizes() {
        // Only non-scene rooms are resized, and only when getScreenHeight, converted by px2dp, is
        // 720 or less. For example, 720 continues and 721 returns, keeping the XML sizes.
        if (ChatRoomManager.isSceneRoomActive()) return;
        int width = ScreenUtils.getScreenHeight(AppContext.getApplication());
        int dpWidth = ViewHelper.px2dp(AppContext.getApplication(), width);
        if (dpWidth > 720) return;

        // 调整音乐图片大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shareLayout.getLayoutParams();
        // The cover container becomes 160 dp square, the add-music background 40 dp, its icon 14
        // dp, and the info block's top margin 7 dp.
        layoutParams.width = ViewHelper.dp2px(AppContext.getApplication(), 160.0F);
        layoutParams.height = ViewHelper.dp2px(AppContext.getApplication(), 160.0F);
        shareLayout.setLayoutParams(layoutParams);

        // 调整添加音乐背景大小
        RelativeLayout.LayoutParams addMusicBgParams = (RelativeLayout.LayoutParams) addMusicBg.getLayoutParams();
        // The casts require shareLayout's parent to be a LinearLayout and the other three views'
        // parents to be RelativeLayouts; any other parent type throws ClassCastException.
        addMusicBgParams.width = ViewHelper.dp2px(AppContext.getApplication(), 40.0F);
        addMusicBgParams.height = ViewHelper.dp2px(AppContext.getApplication(), 40.0F);
        addMusicBg.setLayoutParams(addMusicBgParams);

        // 调整添加音乐图标大小
        RelativeLayout.LayoutParams addMusicParams = (RelativeLayout.LayoutParams) addMusicIcon.getLayoutParams();
        addMusicParams.width = ViewHelper.dp2px(AppContext.getApplication(), 14.0F);
        addMusicParams.height = ViewHelper.dp2px(AppContext.getApplication(), 14.0F);
        addMusicIcon.setLayoutParams(addMusicParams);

        // 调整音乐信息容器上边距
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) musicInfoContainer.getLayoutParams();
        layoutParams1.topMargin = ViewHelper.dp2px(AppContext.getApplication(), 7.0F);
        musicInfoContainer.setLayoutParams(layoutParams1);
    }

    //显示和隐藏按钮控制器视图
    private void setControlsVisible(boolean visible) {
        // 遍历按钮控制器布局中的所有子视图
        for (int i = 0, count = controllerLayout.getChildCount(); i < count; i++) {
            // Every child of the controller layout is shown or hidden together; the region check
            // below then sets commentView's own visibility.
            View child = controllerLayout.getChildAt(i);
            // 设置子视图的可见性
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Inside the comment region, commentView is shown and controllerLayout keeps its current
        // visibility. Outside it, the whole layout follows the flag, and the comment view and both
        // separators are hidden.
        if (!MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            // 显示音乐评论视图
            commentView.setVisibility(View.VISIBLE);
        } else {
            // 根据可见性参数设置控制器布局的可见性
            controllerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            // 隐藏音乐评论视图
            commentView.setVisibility(View.GONE);
            // 隐藏分隔符
            controllerLayout.findViewById(R.id.divider3).setVisibility(View.GONE);
            controllerLayout.findViewById(R.id.space).setVisibility(View.GONE);
        }
    }

    // 在评论控件位置播放评论动画，位置未知时暂存非立即播放的结果
    private void showCommentForPosition(MusicMatchInfoResult info, boolean immediate) {
        // Without an anchor, an immediate result is dropped and a non-immediate one replaces any
        // earlier parked result.
        if (anchorPoint == null) {
            if (!immediate) pendingMatchResult = info;
            return;
        }

        // Clearing here stops the constructor's delayed task from replaying a result that has
        // already been shown.
        pendingMatchResult = null;
        commentAnimLayer.showComment(info, anchorPoint, immediate);
    }

    //初始化底部按钮
    private void bindControlButtons() {
        //是否有权限
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            // 显示不同的按钮组给指定用户
            setControlsVisible(true);

            // 搜索音乐按钮
            TextView searchBtn = (TextView) findViewById(R.id.btnSearchMusic);
            // Search, add and shared-music listeners are bound only for the owner or a manager;
            // other users keep whatever listeners these buttons already had.
            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 启动搜索音乐界面
                    MusicSearchUI.startActivity(getContainer().getActivity());
                }
            });

            // 添加音乐按钮
            TextView addMusicBtn = (TextView) findViewById(R.id.btnAddMusic);
            addMusicBtn.setOnClickListener(this::onAddMusicClick);

            // 查看共享音乐按钮
            TextView sharedMusicBtn = (TextView) findViewById(R.id.btnSharedMusic);
            sharedMusicBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 启动共享音乐界面
                    MusicSharedUI.startActivity(getContainer().getActivity(), 101);
                }
            });
        } else setControlsVisible(false);

        // The comment click listener is bound for every user, regardless of permission.
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查当前播放音乐信息
                PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
                // A track counts as playing only with both a non-empty name and a nonzero id; the
                // comment screen then opens with the matched musicId and musicName fields.
                boolean hasCurrentPlayingMusic = (playingMusic.getMusicId() != 0L);
                if (!TextUtils.isEmpty(playingMusic.getName()) && hasCurrentPlayingMusic) {
                    // 打开音乐评论界面
                    FragmentActivity activity = getContainer().getActivity();
                    if (activity != null) {
                        MusicCommentUI.Companion.start(activity, musicId, 2, musicName, MusicCommentUI.LogType.LOG_TYPE_ROOM_MUSIC);
                    }
                } else {
                    // 当前没有正在播放的音乐，显示提示信息
                    ToastUtils.showResourceDefault(R.string.vst_string_music_comment_room_current_noplay);
                }
            }
        });
    }

    // 根据歌名查询评论信息
    public void loadMusicComment(long musicId, String name) {
        // No request is sent outside the comment region; a music id of 0 shows zero comments and
        // leaves roomTag unchanged.
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) return;
        if (musicId == 0) {
            commentView.setCommentCount(0);
            return;
        }
        // The playlist entry's name takes precedence over the caller's name when one exists for
        // this id.
        AddPlayMusicInfo playMusicInfo = PlaylistManager.findPlayMusicInfo(musicId);
        if (playMusicInfo == null) this.musicName = name;
        else this.musicName = playMusicInfo.getName();

        if (!TextUtils.isEmpty(this.musicName)) {
            // Zeroed before the request, so queued matches cannot pass the id check until
            // onMusicMatchResult sets the new id.
            this.musicId = 0;
            // The lookup is keyed by name, not id.
            MusicMatchApi.requestMusicMatchInfo(this.musicName, this::onMusicMatchResult);
        } else {
            ChatRoomManager.roomTag = "";
            commentView.setCommentCount(0);
        }
    }

    // 有人分享播放时展示分享者头像
    public void bindPlayingCover(WebImageProxyView cover) {
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        // A playId of 0 means nobody shared the track, and the views are left unchanged here,
        // unlike in bindIdleCover.
        if (playingMusic.getPlayId() == 0) return;
        // 更新分享用户名称视图可见性
        shareUserNameView.setVisibility(playingMusic.getPlaylistID() != 0 ? View.GONE : View.VISIBLE);

        RoomHelper.bindUserName(playingMusic.getPlayId(), shareUserNameView);
        shareUserNameLayout.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.GONE);
        cover.setVisibility(View.VISIBLE);
        // Service ids get a fixed drawable; any other sharer gets the "l" avatar with the
        // empty-image fallback.
        if (UserCardManager.isServiceId(playingMusic.getPlayId())) {
            WebImageManager.INSTANCE.getPresenter().displayResource(
                    R.drawable.music_fack_user_avatar_big, cover);
        } else {
            ImageLoader2.getInstance().displayAvatar(
                    playingMusic.getPlayId(), cover, "l", displayOptions);
        }
    }

    //显示当前播放的歌曲名并查询评论
    public void refreshMusicInfo() {
        PlayingMusic currentPlayingMusic = PlaylistManager.getCurrentPlayingMusic();
        String musicName;
        // A cached local path for the id wins: its file name, after MusicListUtils.stripTag, is
        // shown. Without a path, the track's own name is shown.
        if (!TextUtils.isEmpty(currentPlayingMusic.getName())) {
            //通过musicId获取本地音乐路径
            String musicPath = MusicPathCache.getPathById(currentPlayingMusic.getMusicId());
            if (!TextUtils.isEmpty(musicPath)) {
                musicName = FileUtils.getFileName(musicPath);
                musicName = MusicListUtils.stripTag(musicName);
                musicNameView.setText(musicName);
            } else {
                musicName = currentPlayingMusic.getName();
                musicNameView.setText(musicName);
            }
        } else {
            // With no name, the text is cleared and the sharer row is hidden but keeps its space.
            musicNameView.setText("");
            shareUserNameLayout.setVisibility(View.INVISIBLE);
            musicName = "";
        }

        // When reason is 1, the shown name becomes roomTag, so applyCommentResult skips any match
        // whose music name equals it.
        if (currentPlayingMusic.getReason() == 1) {
            ChatRoomManager.roomTag = musicName;
        }
        // loadMusicComment decides whether a match request is actually sent.
        loadMusicComment(currentPlayingMusic.getMusicId(), musicName);
    }

    public WebImageProxyView getAvatarView() {
        return shareAvatar;
    }

    //初始化播放头/空闲头像
    public void bindIdleCover(WebImageProxyView cover) {
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        //playerId 当前播放分享人id,0表示其他人未分享
        if (playingMusic.getPlayId() == 0) {
            ImageLoader2.getInstance().displayAvatar(
                    ChatRoomManager.getRoom().getOwnerId(), cover, "l", getContainer().mNoShareBlurAvatarDisplayOpts);
            emptyImg.setVisibility(View.VISIBLE);
            //不显示别人分享的图片,显示房主的头像
            shareUserNameLayout.setVisibility(View.INVISIBLE);
        } else {
            // A sharer exists: their name and avatar are shown with the same no-share options used
            // for the owner.
            RoomHelper.bindUserName(playingMusic.getPlayId(), shareUserNameView);
            shareUserNameLayout.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.GONE);
            cover.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayAvatar(
                    playingMusic.getPlayId(), cover, "l", getContainer().mNoShareBlurAvatarDisplayOpts);
        }
    }

    //开始播放动画
    public void startRotation() {
        // Built only once: a full turn every 30 seconds at constant speed, repeating forever,
        // because the later setRepeatCount overrides the first.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                    shareAvatar, "rotation", 0, 360);
            rotateAnimator.setDuration(30000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            //循环次数
            rotateAnimator.setRepeatCount(1);
            //无限循环
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Starts only when the current track has a nonzero id and PlaylistManager reports a
        // pending update; otherwise the animator exists but stays idle.
        if (PlaylistManager.getCurrentPlayingMusic().getMusicId() != 0
                && PlaylistManager.hasPendingUpdate()) {
            rotateAnimator.start();
        }
    }

    private void applyCommentResult(MusicMatchInfoResult info) {
        // Empty comment text clears roomTag and shows nothing.
        if (TextUtils.isEmpty(info.getCommentContent())) {
            ChatRoomManager.roomTag = "";
            // 如果评论内容为空，则将 ChatRoomManager 中的 roomTag 设置为空字符串。
            return;
        }
        // 如果 ChatRoomManager 中的 roomTag 不为空且与评论中的音乐名称相同
        // 则不执行任何操作，直接返回。
        // 否则，将 ChatRoomManager 中的 roomTag 更新为评论中的音乐名称。
        if (!TextUtils.isEmpty(ChatRoomManager.roomTag) && ChatRoomManager.roomTag.equals(info.getMusicName()))
            return;

        // Recording the name first means later results with the same name are skipped until
        // roomTag changes. For example, roomTag "A" with result "A" returns early, while result
        // "B" sets the tag to "B" and shows.
        ChatRoomManager.roomTag = info.getMusicName();

        // 然后调用 showCommentForPosition 方法，将匹配的 MusicMatchInfoResult 结果显示给用户，参数为 info。
        showCommentForPosition(info, false);
    }

    /**
     * The same capture as the constructor's delayed task, but it does not replay a parked result;
     * AnchorCaptureTask calls it.
     */
    void captureAnchorLocation() {
        if (commentView == null) return;
        int[] location = new int[2];
        commentView.getLocationOnScreen(location);
        anchorPoint = new PointF(location[0], location[1]);
    }

    private void tryShowMatchedComment(MusicMatchInfoResult info) {
        // A non-null info is queued first. Polling happens only when the activity is visible, an
        // update is pending and no animation is running; otherwise items wait for onCommentAnimEnd
        // or onResume.
        if (info != null) MusicCommentHelper.INSTANCE.addMatchInfo(info);

        BaseActivity activity = (BaseRoomFrameworkActivity) getContainer().getActivity();
        if (activity == null) return;

        if (!activity.isVisible()
                || !PlaylistManager.hasPendingUpdate()
                || commentAnimLayer.isAnimating()) return;

        // One item is taken per call. It is shown immediately only if its id equals musicId or its
        // name equals the local or room track's name; otherwise it is not shown or re-added here.
        MusicMatchInfoResult next = MusicCommentHelper.INSTANCE.pollMatchInfo();
        if (next != null && (next.getMusicId() == musicId ||
                PlaylistManager.getLocalPlayingMusic().getName().equals(next.getMusicName()) ||
                PlaylistManager.getRoomPlayingMusic().getName().equals(next.getMusicName())
        )) showCommentForPosition(next, true);
    }

    /**
     * Returns null where the Kotlin callback expects Unit.
     */
    private Unit onCommentAnimEnd() {
        tryShowMatchedComment(null);
        return null;
    }

    private void onPlaylistClick(View v) {
        // Collections are reloaded before the playlist screen opens. The owner uses request code
        // 101 and everyone else 102, both with the same slide transition.
        PlaylistManager.loadCollects();

        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()))
            MusicPlayListUI.startActivity(getContainer().getActivity(), 101);
        else
            MusicPlayListUI.startActivity(getContainer().getActivity(), 102);

        getContainer().getActivity().overridePendingTransition(
                R.anim.music_player_slide_right_in, R.anim.music_player_slide_left_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Showing comments are cleared on pause; queued matches are left for onResume to retry.
        commentAnimLayer.clearComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh flagged while away runs once here, before a queued comment is tried.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshMusicInfo();
        }

        tryShowMatchedComment(null);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList list) {
        // Maps each bus message id to its handler and returns the resulting bindings.
        return list.bind(40121040, msg -> onMusicPlay(msg))
                .bind(40121014, msg -> onMusicStop(msg))
                .bind(40121029, msg -> refreshPlayingView(msg))
                .bind(40121039, msg -> onPlayerStateChange(msg))
                .bind(40121002, msg -> onPlayPaused(msg))
                .bind(40121042, msg -> onMusicPause(msg))
                .bind(40121041, msg -> resumeRotation(msg))
                .bind(40121038, msg -> onMusicPanelOpen(msg))
                .bind(40120297, msg -> onMusicChanged(msg))
                .bind(40121061, msg -> markPendingRefresh(msg))
                .bind(40121062, msg -> onCommentRefresh(msg)).getBindings();
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // Cancels the animator and drops it, so a later startRotation builds a fresh one on
        // shareAvatar.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
