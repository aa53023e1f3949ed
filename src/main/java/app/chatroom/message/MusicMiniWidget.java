/*
 * Drives a small music widget in a room screen: a spinning cover icon, an add-member badge and a
 * comment-count view, all rebuilt from the playlist's current track. Room messages bound in
 * collectSubPresenters mostly lead to refreshMiniView, which branches on whether the current user
 * owns the room, calls updateMusicAnimation and replays a shrink-then-expand scale on the layout.
 * updateMusicAnimation picks one of three states from the current PlayingMusic: active (spin the
 * icon and request the comment count), stopped with a player id (halt the spin but keep the
 * cover), or idle (default icon, comments hidden). The reached angle is kept in rotation so that a
 * new spin continues from it. refreshMusicState instead shows the last user who added music and
 * posts a refreshMiniView five seconds later to restore the normal view.
 */
package app.chatroom.message;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.analytics.UserCardManager;

import api.web.HttpResult;
import api.web.MusicMatchApi;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.MemberInfo;
import chatroom.music.MusicCommentUI;
import chatroom.music.MusicPlayListUI;
import chatroom.music.MusicUI;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicMatchInfoResult;
import chatroom.zenlario.widget.MusicCommentSmallView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UserDisplayUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import image.view.WebImageProxyView;

import java.util.List;

import app.zenlario.MusicCommentHelper;

import app.playlist.PlaylistManager;

import app.chatroom.room.ChatRoomManager;

import toast.ToastUtils;

public class MusicMiniWidget extends Presenter<BaseRoomUI> implements ValueAnimator.AnimatorUpdateListener {

    private RelativeLayout playMinLayout;
    private WebImageProxyView musicIcon;
    private ImageView memberAddIcon;
    private MusicCommentSmallView commentView;

    /**
     * Last animated angle, written on every frame by onAnimationUpdate; a new animator spans
     * rotation - 360 to rotation, so with rotation 90 it runs from -270 to 90 and starts at the
     * same visual angle the old spin reached.
     */
    public float rotation = 0;

    /**
     * Null whenever no spin is running; each stop path cancels it, drops its update listeners and
     * sets it back to null, and updateMusicAnimation checks isRunning before building another, so
     * only one animator drives the icon.
     */
    private ObjectAnimator rotateAnimator;

    public MusicMiniWidget(BaseRoomUI container) {
        super(container);
        playMinLayout = (RelativeLayout) findViewById(R.id.chat_room_music_play_min_layout);
        musicIcon = findViewById(R.id.chat_room_music_play_min_icon);
        memberAddIcon = (ImageView) findViewById(R.id.chat_room_music_member_add_icon);
        commentView = findViewById(R.id.MCVMusicComment);

        // Builds the initial state at once; in the owner path refreshMiniView returns early while
        // no current track exists.
        refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        playMinLayout.setOnClickListener(this::onViewClicked);
        commentView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
                // A music id of 0 or an empty name both count as nothing playing, and only a toast
                // is shown.
                boolean hasNotPlayMusic = playingMusic.getMusicId() == 0;
                if (TextUtils.isEmpty(playingMusic.getName()) || hasNotPlayMusic) {
                    ToastUtils.showResourceDefault(R.string.vst_string_music_comment_room_current_noplay);
                } else {
                    // The comment screen opens only while the container is still attached to an
                    // activity.
                    FragmentActivity fragmentActivity = getContainer().getActivity();
                    if (fragmentActivity != null) {
                        MusicCommentUI.Companion.start(fragmentActivity, 0, 2, playingMusic.getName(),  MusicCommentUI.LogType.LOG_TYPE_GAME_ROOM);
                    }
                }
            }
        });
    }

    /**
     * @param musicName 音乐名
     */
    private void loadMusicIcon(int reason, String musicName) {
        // Outside the region no request is sent, so the comment count keeps its previous value.
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            return;
        }
        // The result arrives asynchronously in onMusicMatchInfo.
        MusicMatchApi.requestMusicMatchInfo(musicName, this::onMusicMatchInfo);
    }

    private boolean isRoomMusicActive(PlayingMusic playingMusic) {
        // Music counts as active only when it belongs to a room (non-zero room id) and either the
        // playlist has an update pending or the track reports itself as playing.
        return playingMusic.getRoomId() != 0 && (PlaylistManager.hasPendingUpdate() || playingMusic.isPlayingMusic());
    }

    private void onMusicMatchInfo(HttpResult lyricData) {
        // A null result or null payload shows 0; otherwise applyCommentCount also checks the
        // success flag.
        if (lyricData != null && lyricData.getObject() != null) {
            applyCommentCount(lyricData);
        } else {
            commentView.setCommentCount(0);
        }
    }

    /**
     * Posted five seconds after the last-adder highlight that follows a loaded user card, to
     * return to the normal view.
     */
    private void refreshMiniViewDelayed() {
        refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    /**
     * Callback of the user-card query in refreshMusicState; with no card nothing more happens and
     * no delayed refresh is posted, so the widget stays as refreshMusicState left it.
     */
    private void onUserCardLoaded(UserCard userCard, UserHonor honor) {
        if (userCard == null) {
            return;
        }
        // Same highlight as the name-known branch of refreshMusicState, run once the card has
        // arrived.
        loadMusicCover(PlaylistManager.getLastAddUserId(), musicIcon, "xxs");
        playShrinkAnimation(playMinLayout);
        playExpandAnimation(playMinLayout);
        //播放5秒
        getHandler().postDelayed(this::refreshMiniViewDelayed, 5000);
    }

    /**
     * Posted five seconds after the highlight in refreshMusicState when the member name was
     * already known locally.
     */
    private void refreshMiniViewAfterDelay() {
        refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    private void onStashedMusicMessage(Message message) {
        // The view is refreshed only when the container's stashMessage returns false for this
        // message; the same pattern serves the ids bound to onStashedPlayMessage and
        // onStashedMusicUpdate.
        if (!getContainer().stashMessage(message, true)) {
            refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onStashedPlayMessage(Message message) {
        if (!getContainer().stashMessage(message, true)) {
            refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onMusicStateMessage(Message message) {
        // Messages whose arg1 is 3 leave the widget untouched.
        if (message.arg1 != 3) {
            refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onMusicPlayStatus(Message message) {
        refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    private void onMusicSyncMessage(Message message) {
        refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    private void onMusicPlayerStatus(Message message) {
        // Reached only for non-owners, so the isOwnerId value passed on is false and
        // refreshMiniView always takes its non-owner path here.
        if (message.arg1 != 3 && !ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void onMusicRefresh(Message message) {
        // Unlike the other handlers, this one runs the last-adder highlight instead of a plain
        // refresh.
        refreshMusicState();
    }

    private void onStashedMusicUpdate(Message message) {
        if (!getContainer().stashMessage(message, true)) {
            refreshMiniView(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
        }
    }

    private void applyCommentCount(HttpResult response) {
        // The payload is cast to MusicMatchInfoResult only after a success flag and a non-null
        // object; every other outcome shows 0.
        if (response.isSuccess() && commentView != null && response.getObject() != null) {
            commentView.setCommentCount(((MusicMatchInfoResult) response.getObject()).getCommentNum());
        } else {
            if (commentView != null) {
                commentView.setCommentCount(0);
            }
        }
    }

    /**
     * 加载音乐的图片
     *
     * @param masterId  需要或者音乐的用户id
     * @param iconView  显示音乐的imageview
     * @param imageSize 音乐的图片大小
     */
    private void loadMusicCover(int masterId, WebImageProxyView iconView, String imageSize) {
        // Service ids get a bundled avatar drawable; any other id loads a network avatar at the
        // given size, which every caller passes as "xxs".
        if (UserCardManager.isServiceId(masterId)) {
            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.music_fack_user_avatar_small, iconView);
        } else {
            ImageLoader2.avatarLoader().displayAvatar(masterId, iconView, imageSize);
        }
    }

    /**
     * 设置评论按钮的可见性
     *
     * @param isVisible true 设置标签显示 否则为不显示
     */
    private void setCommentVisible(boolean isVisible) {
        // Outside the region the comment view's visibility is never changed by this method.
        if (MusicCommentHelper.INSTANCE.isOutOfRegion()) {
            return;
        }
        if (isVisible) {
            commentView.setVisibility(View.VISIBLE);
        } else {
            // The count is cleared before hiding, so an old track's count is not shown when the
            // view becomes visible again.
            commentView.setCommentCount(0);
            commentView.setVisibility(View.GONE);
        }
    }

    private void onViewClicked(View view) {
        // Any scene type other than 0 blocks the music screens with an error toast.
        if (ChatRoomManager.getRoomSceneType() != 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip);
            return;
        }
        PlaylistManager.loadCollects();
        // Owners and managers open the full music screen (request code 101); other members open
        // the playlist screen (102).
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            MusicUI.startActivity(getContainer().getActivity(), 101);
        } else {
            MusicPlayListUI.startActivity(getContainer().getActivity(), 102);
        }
        // Called right after starting the activity so that the slide transition applies to that
        // launch.
        getContainer().getActivity().overridePendingTransition(R.anim.music_player_slide_right_in, R.anim.music_player_slide_left_out);
        // Unless a sync is in progress, playback is triggered for the current room id with false.
        if (!PlaylistManager.isSyncing()) {
            PlaylistManager.playMusic(ChatRoomManager.getRoom().getId(), false);
        }
    }

    /**
     * Same branches as refreshMiniView without the shrink and expand scale, so resuming the screen
     * does not replay it.
     */
    public void updateMiniMode(boolean isOwner) {
        if (isOwner) {
            // 如果playingMusic为null，会抛出空指针异常
            if (PlaylistManager.getCurrentPlayingMusic() == null) {
                return;
            }
            updateMusicAnimation();
            // The add-member badge appears for the owner only while a sync is pending; non-owners
            // never see it.
            memberAddIcon.setVisibility(PlaylistManager.isPendingSync() ? View.VISIBLE : View.GONE);
        } else {
            memberAddIcon.setVisibility(View.GONE);
            playMinLayout.setVisibility(View.VISIBLE);
            updateMusicAnimation();
        }
    }

    public void updateMusicAnimation() {
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        // The track's play id doubles as the user whose avatar becomes the cover.
        int masterId = playingMusic.getPlayId();
        if (isRoomMusicActive(playingMusic)) {
            loadMusicIcon(playingMusic.getReason(), playingMusic.getName());
            setCommentVisible(true);
            loadMusicCover(masterId, musicIcon, "xxs");
            //音乐动画开启时就不需要修改音乐管的等旋转动画了
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                return;
            }
            // One full turn every 20 seconds at constant speed, restarting forever until
            // cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(musicIcon, View.ROTATION, rotation - 360, rotation);
            rotateAnimator.setDuration(20000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.addUpdateListener(this);
            rotateAnimator.start();
        } else {
            // Stopped but with a player: the spin is cancelled where it stands and the cover stays
            // visible.
            if (masterId != 0) {
                if (rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())) {
                    rotateAnimator.cancel();
                    rotateAnimator.removeAllUpdateListeners();
                    rotateAnimator = null;
                }
                loadMusicCover(masterId, musicIcon, "xxs");
                setCommentVisible(true);
            } else {
                setCommentVisible(false);
                musicIcon.setImageURI("res://drawable/" + R.drawable.chat_room_main_music_show_icon);
                musicIcon.setRotation(0);
                stopRotation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the owner flag of the current user each time the screen resumes.
        updateMiniMode(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // One handler per message id; all lead to refreshMiniView, some conditionally, except
        // 40121051, which runs the last-adder highlight.
        return handlers
                .bind(40121029, (message) -> onStashedMusicMessage(message))
                .bind(40121030, (message) -> onStashedPlayMessage(message))
                .bind(40121040, (message) -> onMusicStateMessage(message))
                .bind(40121042, (message) -> onMusicPlayStatus(message))
                .bind(40121041, (message) -> onMusicSyncMessage(message))
                .bind(40121046, (message) -> onMusicPlayerStatus(message))
                .bind(40121051, (message) -> onMusicRefresh(message))
                .bind(40121002, (message) -> onStashedMusicUpdate(message))
                .getBindings();
    }


    public void playShrinkAnimation(final View view) {
        // Shrinks toward the right-hand middle edge over 500 ms and leaves the view invisible;
        // callers start playExpandAnimation on the same view right after.
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.5f);//以自身右侧中间为轴点，由1.0~0.0，即缩小
        animation.setDuration(500); //设置动画时间  1000为1秒
        view.startAnimation(animation);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 右展开
     *
     * @param view 目标视图
     */
    public void playExpandAnimation(final View view) {
        // Grows from the right-hand middle edge over 500 ms, making the view visible as the scale
        // begins.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.5f);//以自身右侧中间为轴点，由0.0~1.0，即扩大
        animation.setDuration(500);
        view.startAnimation(animation);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator was built with ofFloat, so the animated value is a Float.
        rotation = (float) animation.getAnimatedValue();
    }

    public void refreshMusicState() {
        // Unlike stopRotation, this also turns the icon back to 0 degrees.
        if (rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            musicIcon.setRotation(0);
            rotateAnimator = null;
        }

        // The badge stays visible and comments hidden until the delayed refreshMiniView restores
        // them.
        memberAddIcon.setVisibility(View.VISIBLE);
        MemberInfo memberInfo = ChatRoomManager.findMemberInfo(PlaylistManager.getLastAddUserId());
        setCommentVisible(false);
        // Without a locally known member name the user card is fetched asynchronously and the
        // highlight continues in onUserCardLoaded; otherwise it runs at once.
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.getUserName())) {
            UserDisplayUtils.queryUserCardByType(PlaylistManager.getLastAddUserId(), (userCard, honor) -> onUserCardLoaded(userCard, honor), 2);
        } else {
            loadMusicCover(PlaylistManager.getLastAddUserId(), musicIcon, "xxs");
            playShrinkAnimation(playMinLayout);
            playExpandAnimation(playMinLayout);
            //播放5秒
            getHandler().postDelayed(this::refreshMiniViewAfterDelay, 5000);
        }
    }

    public void stopRotation() {
        // Leaves the icon at its current angle and the rotation field unchanged; clearAnimation
        // removes any view animation on the icon itself.
        if (rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            musicIcon.clearAnimation();
            rotateAnimator = null;
        }
    }

    /**
     * 刷新显示的用户图标
     */
    public void refreshMiniView(boolean isOwner) {
        // Only the owner path checks for a missing track before updateMusicAnimation reads it.
        if (isOwner) {
            // 如果playingMusic为null，会抛出空指针异常
            if (PlaylistManager.getCurrentPlayingMusic() == null) {
                return;
            }
            updateMusicAnimation();
            playShrinkAnimation(playMinLayout);
            playExpandAnimation(playMinLayout);
            memberAddIcon.setVisibility(PlaylistManager.isPendingSync() ? View.VISIBLE : View.GONE);
        } else {
            memberAddIcon.setVisibility(View.GONE);
            playMinLayout.setVisibility(View.VISIBLE);
            updateMusicAnimation();
            playShrinkAnimation(playMinLayout);
            playExpandAnimation(playMinLayout);
        }
    }
}
