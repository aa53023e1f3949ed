/*
 * Drives the room's minimized music bar: the cover or avatar with its endless rotation, the line
 * naming who added a track, the comment-count badge, the owner-only countdown and timed-close
 * warning dialog, and the floating comment bubbles. Bound room messages reach small handlers that
 * mostly call refreshMinBar, which refreshes the countdown and then refreshMusicIcon. While room
 * music is active, refreshMusicIcon requests match info, and the reply flows through onMatchLoaded
 * into showCommentBubble. Bubbles need a screen point that is read two seconds after construction,
 * so an earlier first bubble is parked in pendingResult. ChatRoomManager.roomTag is shared static
 * state holding the track name whose match reply must not raise another bubble, and the stop and
 * finish handlers reset it to empty.
 */
package app.room.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import api.web.HttpResult;
import api.web.MusicMatchApi;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomMusicTimer;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.analytics.UserCardManager;
import app.playlist.PlaylistManager;
import app.zenlario.MusicCommentHelper;
import app.skin.Skinnable;
import app.chatroom.skin.SkinImageBinder;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.BaseRoomUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.model.MemberInfo;
import chatroom.core.widget.RoomMusicCommentAnimLayer;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.music.MusicCommentUI;
import chatroom.music.MusicPlayListUI;
import chatroom.music.MusicUI;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicMatchInfoResult;
import chatroom.zenlario.widget.MusicCommentView;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UserDisplayUtils;
import common.widget.dialog.YWAlertDialog;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MusicMiniPresenter extends Presenter<BaseRoomUI> implements ValueAnimator.AnimatorUpdateListener, Skinnable {
    private RelativeLayout minLayout;                                   // 最小化播放条布局
    private WebImageProxyView minIcon;                                  // 最小化播放条封面
    private ObjectAnimator rotateAnimator;                              // 封面旋转动画
    /**
     * Last angle reported by the rotation animator. A new animator ends at this angle, so the
     * cover resumes where it stopped instead of snapping back.
     */
    public float iconRotation = 0.0f;                                   // 封面旋转角度
    private TextView nameText;                                          // 房间播放中的音乐名称
    private ImageView memberAddIcon;                                    // 有房间成员添加音乐时，播放条及成员状态显示
    private View countdownLayout;
    private TextView countdownText;    //定时计时显示
    private MusicCommentView commentView;
    private RoomMusicCommentAnimLayer commentAnimLayer;
    /**
     * Stays null until onLocationReady runs; while it is null no bubble can be placed and
     * showCommentBubble can only park one.
     */
    private PointF point = null; //房间轮播音乐点评气泡位置
    private View view;
    /**
     * Set only for a non-queued bubble that arrives while point is still null, and cleared as soon
     * as any bubble is actually shown.
     */
    private MusicMatchInfoResult pendingResult = null; //延迟匹配点评轮播气泡
    /**
     * Null until applySkin runs; refreshMusicIcon falls back to the bundled icon while it is null.
     */
    private SkinConfig mSkinConfig;
    /**
     * Music id from the last non-empty match reply, or 0 after an empty one. Queued matches
     * carrying this id pass the filter in tryShowPendingMatch.
     */
    private int lastMusicId = 0;

    /**
     * Non-null exactly while the warning dialog is considered open. It blocks a second dialog and
     * is what the one-second refresh loop updates.
     */
    private YWAlertDialog timedCloseWarningDialog;

    public MusicMiniPresenter(BaseRoomUI container) {
        super(container);
        minLayout = (RelativeLayout) findViewById(R.id.chat_room_music_play_min_layout);
        minIcon = (WebImageProxyView) findViewById(R.id.chat_room_music_play_min_icon);
        nameText = (TextView) findViewById(R.id.chat_room_music_name_text);
        memberAddIcon = (ImageView) findViewById(R.id.chat_room_music_member_add_icon);
        countdownLayout = findViewById(R.id.chat_room_music_time_countdown_layout);
        countdownText = (TextView) findViewById(R.id.chat_room_music_time_countdown_text);
        commentView = (MusicCommentView) findViewById(R.id.MCVMusicComment);
        commentAnimLayer = (RoomMusicCommentAnimLayer) findViewById(R.id.chat_room_music_comment_anim_layer);
        // When a bubble animation ends, the next queued match, if any, gets its turn.
        commentAnimLayer.setOnAnimEnd(this::resetMusicMatch);
        view = findViewById(R.id.music_comment_location_v);
        // The anchor's screen position is read two seconds later; bubbles that arrive before then
        // wait in pendingResult.
        view.postDelayed(this::onLocationReady, 2000);
        refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        refreshCountdown();

        minLayout.setOnClickListener(this::onMinBarClick);
        commentView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A track counts as absent when its id is 0 or its name is empty; the user then
                // gets a toast and no screen opens.
                PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
                boolean isEmpty = playingMusic.getMusicId() == 0;
                if (TextUtils.isEmpty(playingMusic.getName()) || isEmpty) {
                    toast.ToastUtils.showResourceDefault(R.string.vst_string_music_comment_room_current_noplay);
                    return;
                }
                FragmentActivity fatherContainerActivity = getContainer().getActivity();
                if (fatherContainerActivity != null) {

                    // The room framework activities log as LOG_TYPE_ROOM, and any other host
                    // activity logs as LOG_TYPE_ROOM_ACCOMPANY.
                    if (fatherContainerActivity instanceof RoomFrameworkUI || fatherContainerActivity instanceof FunRoomFrameworkUI) {
                        MusicCommentUI.Companion.start(fatherContainerActivity, 0, 2, playingMusic.getName(), MusicCommentUI.LogType.LOG_TYPE_ROOM);
                    } else {
                        MusicCommentUI.Companion.start(fatherContainerActivity, 0, 2, playingMusic.getName(), MusicCommentUI.LogType.LOG_TYPE_ROOM_ACCOMPANY);
                    }
                }
            }
        });

    }

    /**
     * No-argument wrapper so it can be posted as a delayed Runnable from showUserCard.
     */
    private void refreshMinBarNow() {
        refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    /**
     * Callback of the user-card query in showUserCard's caller. A null card leaves the bar
     * untouched. Otherwise it shows the added-by line and the last adder's avatar, replays the
     * scale-in, and restores the normal bar five seconds later.
     */
    private void showUserCard(UserCard userCard, UserHonor honor) {
        if (userCard == null) {
            return;
        }
        nameText.setText(buildNameSpan(userCard.getUserName()));
        loadAvatar(PlaylistManager.getLastAddUserId(), minIcon, "xxs");
        //延迟恢复房间音乐播放条播放音乐信息。
        hideWithScale(minLayout);
        showWithScale(minLayout);
        getHandler().postDelayed(this::refreshMinBarNow, 5 * 1000);
    }

    /**
     * Returns null as the Kotlin Unit result that the animation-end callback type requires; it
     * only passes a null result so nothing new is queued before polling.
     */
    private Unit resetMusicMatch() {
        tryShowPendingMatch(null);
        return null;
    }

    /**
     * Stores the anchor's top-left corner in screen pixels, then shows any parked first bubble as
     * a non-queued one.
     */
    private void onLocationReady() {
        //读取成功获取屏幕位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        point = new PointF(location[0], location[1]);
        //判断是否有延迟展示的音乐点评
        if (pendingResult != null) {
            showCommentBubble(pendingResult, false);
        }
    }

    private void onMusicChanged(Message msg) {
        showMusicBar();
    }

    private void onTimerStarted(Message msg) {
        showTimedCloseDialog();
    }

    private void onFunRoomStateChanged(Message msg) {
        // The bar is refreshed only when the container's stashMessage returns false for this
        // message.
        if (!getContainer().stashMessage(msg, true)) {
            refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onMatchCleared(Message msg) {
        tryShowPendingMatch(null);
    }

    private void onPlayStopped(Message msg) {
        // A non-zero arg1 clears the match queue, the bubbles and roomTag; an arg1 of 0 leaves all
        // three as they are.
        if (msg.arg1 != 0) {
            MusicCommentHelper.INSTANCE.clearMatchInfos();
            commentAnimLayer.clearComments();
            ChatRoomManager.roomTag = "";
        }
    }

    private void onRoomStateChanged(Message msg) {
        if (!getContainer().stashMessage(msg, true)) {
            refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onStashedRefresh(Message msg) {
        if (!getContainer().stashMessage(msg, true)) {
            refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onMusicStopped(Message msg) {
        ChatRoomManager.roomTag = "";
        if (commentAnimLayer != null) {
            commentAnimLayer.clearComments();
        }
        MusicCommentHelper.INSTANCE.clearMatchInfos();

        // Cleanup runs for every arg1, but the bar refresh is skipped when arg1 is 3.
        if (msg.arg1 != 3) {
            refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onPlayerReset(Message msg) {
        refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        commentAnimLayer.clearComments();
    }

    private void onMusicSwitched(Message msg) {
        refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        tryShowPendingMatch(null);
    }

    private void onMusicFinished(Message msg) {
        MusicCommentHelper.INSTANCE.clearMatchInfos();
        ChatRoomManager.roomTag = "";
        commentAnimLayer.clearComments();
    }

    private void onMasterChanged(Message msg) {
        // The refresh runs only when arg1 is not 3 and the user is not the owner, so the flag
        // passed below is false whenever this line is reached.
        if (msg.arg1 != 3) {
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
            }
        }
    }

    private void onMinBarClick(View v) {
        // Any room scene type other than 0 blocks opening the music screens and shows an error
        // toast.
        if (ChatRoomManager.getRoomSceneType() != 0) {
            toast.ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip);
            return;
        }
        PlaylistManager.loadCollects();
        // Owners and managers open MusicUI with request code 101, and everyone else opens the
        // playlist screen with code 102.
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            MusicUI.startActivity(getContainer().getActivity(), 101);
        } else {
            MusicPlayListUI.startActivity(getContainer().getActivity(), 102);
        }

        getContainer().getActivity().overridePendingTransition(R.anim.music_player_slide_right_in, R.anim.music_player_slide_left_out);

        // Asks for the room's music to play unless a playlist sync is already running.
        if (!PlaylistManager.isSyncing()) {
            PlaylistManager.playMusic(ChatRoomManager.getRoom().getId(), false);
        }
    }

    private CharSequence buildNameSpan(String userName) {
        // Names longer than three characters are cut to three plus an ellipsis, for example
        // "Zhangsan" becomes "Zha..." while "Li" stays as it is.
        String name = userName.length() > 3 ? userName.substring(0, 3) + "..." : userName;
        String tip = AppContext.getApplication().getString(R.string.chat_room_music_member_add_tip, name);
        SpannableString spannableString = new SpannableString(tip);
        // The colour span runs from 0 to length - 6, so everything except the final six characters
        // of the formatted tip takes the member-name colour.
        spannableString.setSpan(
                new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.chat_room_add_music_member_name)),
                0,
                spannableString.length() - 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }

    /**
     * 读取API后显示评论。
     *
     * @param musicName 音乐名称
     * @param result    后台返回结果
     */
    private void onMatchLoaded(String musicName, HttpResult result) {
        // An empty reply zeroes the badge and clears roomTag and lastMusicId, so the next reply
        // for any name is allowed to show a bubble.
        if (result == null || result.getObject() == null) {
            commentView.setCommentCount(0);
            ChatRoomManager.roomTag = "";
            lastMusicId = 0;
            return;
        }
        MusicMatchInfoResult musicMatchInfoResult = (MusicMatchInfoResult) result.getObject();
        // Only the first reply for a given name raises a bubble. For example, with roomTag "A" a
        // reply for "A" only updates the count, while a reply for "B" sets roomTag to "B" and
        // shows it.
        if (TextUtils.isEmpty(ChatRoomManager.roomTag) || !ChatRoomManager.roomTag.equals(musicName)) {
            ChatRoomManager.roomTag = musicName;
            // 接口返回点评结果。
            showCommentBubble(musicMatchInfoResult, false);
        }
        lastMusicId = musicMatchInfoResult.getMusicId();
        updateCommentCount(result);
    }

    /**
     * 滚动显示点评气泡
     *
     * @param result 点评数据
     * @param line   是否为队列中的点评
     */
    private void showCommentBubble(MusicMatchInfoResult result, boolean line) {
        // No bubble appears while a room scene is active or when the match has no comment text.
        if (ChatRoomManager.hasActiveScene() || TextUtils.isEmpty(result.getCommentContent())) {
            return;
        }
        // With the screen point known, the bubble is shown at once and any parked one is dropped.
        if (point != null) {
            pendingResult = null;
            commentAnimLayer.showComment(result, point, line);
            return;
        }

        //房间进入时第一次，存储音乐数据
        if (!line) {
            pendingResult = result;
        }
    }

    /**
     * 换肤更新UI
     *
     * @param skinConfig 皮肤配置
     */
    private void applySkinConfig(SkinConfig skinConfig) {
        // The skin icon is applied only while no room music is active; otherwise the cover or
        // avatar set by refreshMusicIcon stays.
        Map<String, String> fileConfigs = skinConfig.getFileConfigs();
        //未播放房间音乐时显示默认图标
        if (!hasActiveRoomMusic(PlaylistManager.getCurrentPlayingMusic())) {
            applySkinIcon(fileConfigs);
        }
    }

    /**
     * 更新评论个数
     *
     * @param result response结果
     */
    private void updateCommentCount(HttpResult result) {
        // The count comes only from a successful reply that carries an object; every other case
        // shows 0.
        if (result.isSuccess() && commentView != null && result.getObject() != null) {
            commentView.setCommentCount(((MusicMatchInfoResult) result.getObject()).getCommentNum());
        } else {
            if (commentView != null) {
                commentView.setCommentCount(0);
            }
        }
    }

    /**
     * 加载头像。
     */
    private void loadAvatar(int playerId, WebImageProxyView minIcon, String avatarSize) {
        // Service ids get a bundled placeholder drawable instead of a network avatar.
        if (UserCardManager.isServiceId(playerId)) {
            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.music_fack_user_avatar_small, minIcon);
        } else {
            ImageLoader2.getInstance().displayAvatar(playerId, minIcon, avatarSize);
        }
    }


    private void setCommentVisible(boolean visible) {
        //越界音乐隐藏点评。
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            return;
        }
        if (visible) {
            commentView.setVisibility(View.VISIBLE);
        } else {
            // Hiding also zeroes the badge, so a stale count does not reappear when the view is
            // shown again.
            commentView.setCommentCount(0);
            commentView.setVisibility(View.GONE);
        }
    }

    /**
     * 定时关闭dialog按钮取消操作
     *
     * @param view  被点击的view
     * @param check check状态
     */
    private void onCancelTimerClick(View view, boolean check) {
        // Stops the dialog refresh loop and forgets the dialog before cancelling the timer, then
        // re-reads the timer so the countdown display follows the new state.
        getHandler().removeCallbacks(timedCloseDialogRefreshRunnable);
        timedCloseWarningDialog = null;
        RoomMusicTimer.cancelTimer(false);
        refreshCountdown();
    }

    private void showTimedCloseDialog() {
        // The dialog is skipped when no time remains, when one is already open, when the activity
        // is gone or finishing, or when the user is not the owner.
        if (RoomMusicTimer.getRemainingMillis() <= 0) {
            return;
        }
        if (timedCloseWarningDialog != null) {
            return;
        }

        FragmentActivity activity = getContainer().getActivity();
        if (Objects.isNull(activity) || activity.isFinishing()) {
            return;
        }

        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            return;
        }

        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_chat_room_music_time_close_warning_title);
        builder.setMessageText(buildCloseWarning(remainingSeconds()));
        builder.setNegativeButton(R.string.vst_string_chat_room_music_time_cancel_timed_close, (clickedView, isChecked) -> {
            onCancelTimerClick(clickedView, isChecked);
        });
        builder.setPositiveButton(R.string.vst_string_common_ok, (clickedView, isChecked) -> {
            onTimerConfirmClick(clickedView, isChecked);
        });
        timedCloseWarningDialog = builder.create(false);

        timedCloseWarningDialog.show(activity, "alert_room_music_timed_close_warning");

        // Starts the one-second message refresh loop right away.
        getHandler().post(timedCloseDialogRefreshRunnable);
    }

    /**
     * Kept as final fields so removeCallbacks receives the same instance that was posted; a fresh
     * method reference would not match the pending one.
     */
    private final Runnable countdownRunnable = this::refreshCountdown;
    private final Runnable timedCloseDialogRefreshRunnable = this::updateTimedCloseDialog;

    /**
     * Removing the pending tick first keeps a single loop alive no matter how often this is
     * called. The loop re-posts itself each second, even while the timer reads zero, and stops
     * only at the early exits.
     */
    private void refreshCountdown() {
        if (countdownLayout == null || countdownText == null) {
            return;
        }
        getHandler().removeCallbacks(countdownRunnable);
        // Countdown display is limited to the allowed room types and to the owner; this exit hides
        // it and ends the loop.
        if (!isCountdownAllowed() || !ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            countdownLayout.setVisibility(View.GONE);
            return;
        }

        if (RoomMusicTimer.getRemainingMillis() <= 0) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            countdownLayout.setVisibility(View.VISIBLE);
            countdownText.setText(RoomMusicTimer.getRemainingText());
        }

        getHandler().postDelayed(countdownRunnable, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * Only ends the dialog bookkeeping; the timer keeps running.
     */
    private void onTimerConfirmClick(View view, boolean check) {
        getHandler().removeCallbacks(timedCloseDialogRefreshRunnable);
        timedCloseWarningDialog = null;
    }

    /**
     * Ends the loop when no dialog is open. When the timer reaches zero, it dismisses the dialog
     * and ends the loop; otherwise it rewrites the message and re-posts one second later.
     */
    private void updateTimedCloseDialog() {
        if (timedCloseWarningDialog == null) {
            return;
        }
        if (RoomMusicTimer.getRemainingMillis() <= 0) {
            timedCloseWarningDialog.dismissAllowingStateLoss();
            timedCloseWarningDialog = null;
            return;
        }
        // A missing view or message text skips this tick's text update, but the loop is still
        // re-posted.
        View dialogView = timedCloseWarningDialog.getView();
        if (dialogView != null) {
            TextView tvMessage = (TextView) dialogView.findViewById(R.id.alert_dialog_message);
            if (tvMessage != null) {
                tvMessage.setText(buildCloseWarning(remainingSeconds()));
            }
        }
        getHandler().postDelayed(timedCloseDialogRefreshRunnable, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * The bundled music icon is the fallback when the skin files do not supply the named image.
     */
    private void applySkinIcon(Map fileConfigs) {
        SkinImageBinder.applyImageFromFile(minIcon, fileConfigs,
                R.drawable.chat_room_main_music_show_icon, "room_skin_icon_music_add");
    }

    /**
     * On pause the bubble layer is emptied and both 1-second loops stop. onResume restarts them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        commentAnimLayer.clearComments();
        getHandler().removeCallbacks(countdownRunnable);
        getHandler().removeCallbacks(timedCloseDialogRefreshRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes without the scale animation, restarts both loops and retries any queued
        // match. The dialog loop ends at once when no warning dialog is open.
        refreshBarAfterBack(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        refreshCountdown();
        getHandler().post(timedCloseDialogRefreshRunnable);
        tryShowPendingMatch(null);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Routes each numeric message id to one handler. The inline handler shows the timer-end
        // toast to the owner only.
        return messageHandlerList.bind(40121029, msg -> onRoomStateChanged(msg))
                .bind(40121030, msg -> onStashedRefresh(msg))
                .bind(40121040, msg -> onMusicStopped(msg))
                .bind(40121042, msg -> onPlayerReset(msg))
                .bind(40121041, msg -> onMusicSwitched(msg))
                .bind(40121014, msg -> onMusicFinished(msg))
                .bind(40121046, msg -> onMasterChanged(msg))
                .bind(40121051, msg -> onMusicChanged(msg))
                .bind(40121064, msg -> onTimerStarted(msg))
                .bind(40121065, msg -> {
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                        toast.ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_timer_end_tips));
                    }
                })
                .bind(40121002, msg -> onFunRoomStateChanged(msg))
                .bind(40121062, msg -> onMatchCleared(msg))
                .bind(40121039, msg -> onPlayStopped(msg))
                .getBindings();
    }

    /**
     * Cancels any rotation and resets the cover to 0 degrees without touching iconRotation, then
     * switches the bar to the added-by state with comments hidden. A locally known member name is
     * shown at once with a five-second restore; otherwise the user card is queried and
     * showUserCard does the same work.
     */
    public void showMusicBar() {
        if (rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            this.minIcon.setRotation(0f);
            rotateAnimator = null;
        }

        memberAddIcon.setVisibility(View.VISIBLE);
        MemberInfo memberInfo = ChatRoomManager.findMemberInfo(PlaylistManager.getLastAddUserId());
        // This call does nothing while the track is out of region.
        setCommentVisible(false);
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getUserName())) {
            nameText.setText(buildNameSpan(memberInfo.getUserName()));
            loadAvatar(PlaylistManager.getLastAddUserId(), minIcon, "xxs");

            hideWithScale(minLayout);
            showWithScale(minLayout);
            getHandler().postDelayed(this::refreshMinBarAfterDelay, 5 * 1000);

            return;
        }

        UserDisplayUtils.queryUserCardByType(PlaylistManager.getLastAddUserId(), this::showUserCard, 2);
    }

    private void refreshMinBarAfterDelay() {
        refreshMinBar(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        mSkinConfig = skinConfig;
        // Scene rooms replace the given config with a freshly constructed SkinConfig.
        if (ChatRoomManager.isSceneRoom()) {
            mSkinConfig = new SkinConfig();
        }
        applySkinConfig(mSkinConfig);
    }

    private boolean isCountdownAllowed() {
        return ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.isRoomTypeTwo();
    }

    /**
     * Acts only while the animator is running or started. It clears the view animation but does
     * not reset the rotation angle, unlike the cancel block in showMusicBar.
     */
    public void stopRotation() {
        if (rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            this.minIcon.clearAnimation();
            rotateAnimator = null;
        }
    }

    /**
     * 刷新mini播放条状态
     */
    public void refreshMinBar(boolean isManagerOrOwner) {
        refreshCountdown();

        if (isManagerOrOwner) {
            if (PlaylistManager.getCurrentPlayingMusic() == null) {
                return;
            }
            refreshMusicIcon();

            hideWithScale(minLayout);
            showWithScale(minLayout);

            nameText.setText("");
            memberAddIcon.setVisibility(PlaylistManager.isPendingSync() ? View.VISIBLE : View.GONE);
        } else {
            memberAddIcon.setVisibility(View.GONE);

            minLayout.setVisibility(View.VISIBLE);
            refreshMusicIcon();
            hideWithScale(minLayout);
            showWithScale(minLayout);

            if (PlaylistManager.isOperatorPermission()) {
                nameText.setText("");
            } else {
                nameText.setText("");
            }
        }
    }

    /**
     * 刷新mini播放条状态（无缩放动画）
     */
    public void refreshBarAfterBack(boolean isManagerOrOwner) {
        // Same states as refreshMinBar but without the scale animation and without refreshing the
        // countdown; onResume refreshes the countdown itself.
        if (isManagerOrOwner) {
            if (PlaylistManager.getCurrentPlayingMusic() == null) {
                return;
            }
            refreshMusicIcon();

            nameText.setText("");
            memberAddIcon.setVisibility(PlaylistManager.isPendingSync() ? View.VISIBLE : View.GONE);
        } else {
            memberAddIcon.setVisibility(View.GONE);

            minLayout.setVisibility(View.VISIBLE);
            refreshMusicIcon();

            if (PlaylistManager.isOperatorPermission()) {
                nameText.setText("");
            } else {
                nameText.setText("");
            }
        }
    }

    /**
     * 刷新播放条封面及旋转动画
     */
    public void refreshMusicIcon() {
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        int playerId = playingMusic.getPlayId();

        if (hasActiveRoomMusic(playingMusic)) {
            // Runs on every refresh while room music is active, so a match request goes out each
            // time; roomTag in onMatchLoaded keeps the same name from bubbling twice.
            loadMusicCover(playingMusic.getReason(), playingMusic.getName());
            setCommentVisible(true);
            loadAvatar(playerId, minIcon, "xxs");
            if (rotateAnimator == null || !rotateAnimator.isRunning()) {
                // Runs one full turn ending at the saved angle. For example, with iconRotation at
                // 90 it animates from -270 to 90, and since -270 and 90 are the same position the
                // cover continues without a jump, turning once every 20 seconds.
                rotateAnimator = ObjectAnimator.ofFloat(this.minIcon, View.ROTATION, iconRotation - 360f, iconRotation);
                rotateAnimator.setDuration(1000 * 20);
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.addUpdateListener(this);
                rotateAnimator.start();
            }
            return;
        }
        if (playerId != 0) {
            // Cancelled without resetting rotation, so the avatar keeps its last angle.
            if (rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())) {
                rotateAnimator.cancel();
                rotateAnimator.removeAllUpdateListeners();
                rotateAnimator = null;
            }
            loadAvatar(playerId, minIcon, "xxs");
            setCommentVisible(true);
            return;
        }

        //空播放条默认状态
        setCommentVisible(false);
        // The empty state uses the skin's icon when a skin is set, and otherwise the bundled icon
        // through a res URI.
        if (mSkinConfig != null) {
            applySkinIcon(mSkinConfig.getFileConfigs());
        } else {
            //更新显示icon
            minIcon.setImageURI("res://drawable/" + R.drawable.chat_room_main_music_show_icon);
        }
        this.minIcon.setRotation(0f);
        stopRotation();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //记录最后角度，下次继续
        iconRotation = (float) animation.getAnimatedValue();
    }

    /**
     * Shrinks the view to nothing over 500 ms, pivoting on its right edge at mid-height, and marks
     * it INVISIBLE when the animation ends.
     */
    public void hideWithScale(final View view) {
        Animation animation = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        view.startAnimation(animation);

        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Grows the view from nothing over 500 ms around the same right-edge pivot, making it VISIBLE
     * as the animation starts.
     */
    public void showWithScale(final View view) {
        Animation animation = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        view.startAnimation(animation);

        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 尝试显示异步接口等待中的回调数据
     *
     * @param result 接口返回
     */
    private void tryShowPendingMatch(MusicMatchInfoResult result) {
        if (result != null) {
            MusicCommentHelper.INSTANCE.addMatchInfo(result);
        }
        BaseRoomFrameworkActivity activity = (BaseRoomFrameworkActivity) getContainer().getActivity();
        if (activity == null || !activity.isVisible() || !PlaylistManager.hasPendingUpdate() || commentAnimLayer.isAnimating()) {
            return;
        }
        MusicMatchInfoResult pollMatchInfo = MusicCommentHelper.INSTANCE.pollMatchInfo();
        if (pollMatchInfo == null) {
            return;
        }
        if (pollMatchInfo.getMusicId() == lastMusicId ||
                PlaylistManager.getLocalPlayingMusic().getName().equals(pollMatchInfo.getMusicName()) ||
                PlaylistManager.getRoomPlayingMusic().getName().equals(pollMatchInfo.getMusicName())) {
            showCommentBubble(pollMatchInfo, true);
        }
    }

    /**
     * Rounds up to whole seconds with a floor of 1: 1500 ms gives 2, 1 ms gives 1, and 0 or
     * negative values give 1.
     */
    private int remainingSeconds() {
        return Math.max(1, (int) ((RoomMusicTimer.getRemainingMillis() + 999) / 1000));
    }

    private String buildCloseWarning(int remainingSeconds) {
        return getContainer().getString(R.string.vst_string_chat_room_music_time_close_warning_content,
                remainingSeconds);
    }

    private boolean hasActiveRoomMusic(PlayingMusic playingMusic) {
        // Room music is active when the room id is non-zero and an update is pending or the track
        // is playing.
        return playingMusic.getRoomId() != 0 && (PlaylistManager.hasPendingUpdate() || playingMusic.isPlayingMusic());
    }

    /**
     * 请求当前音乐的点评匹配信息。
     *
     * @param reason    播放原因
     * @param musicName 音乐名称
     */
    private void loadMusicCover(int reason, String musicName) {
        //判断越界
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            return;
        }

        // With reason 1, roomTag is set before the request, so the reply for this name only
        // updates the comment count and raises no bubble.
        if (reason == 1) {
            ChatRoomManager.roomTag = musicName;
        }
        MusicMatchApi.requestMusicMatchInfo(musicName, response -> this.onMatchLoaded(musicName, response));
    }
}
