/*
 * Binds one chat-room seat to its child views. An occupied seat (a MemberInfo) gets its name,
 * avatar, noble ripple, forbid, solo and video buttons, dice, speaking timer and relation badges.
 * A locked seat (an ASeatLock) gets a lock icon whose tap runs the seat-entry checks. The seat
 * object is kept in the seat field and the seat index in the view tag, and each update method
 * reads these together with room-wide state from ChatRoomManager and RoomManagerHub to show or
 * hide views. Binding a name starts an async user and honor query that answers through
 * onGetUserInfo, which loads the noble level into a LiveData and may play a seat-change animation
 * that holds back the avatar. Timed effects are hidden by main-looper Handler tasks, and
 * resetAllView, also run on detach, returns the views to the empty-seat look.
 */
package chatroom.seatview.widget;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import avatar.OrnamentAvatarHelper;

import app.config.NobleLevelManager;

import app.configtable.ConfigTableManager;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import api.web.HttpResult;
import api.web.ResultCallback;

import app.pet.PetResManager;

import chatroom.core.model.DiceGame;
import chatroom.core.model.FunRoomGiftEffectItem;
import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.PetFlirtInfo;
import chatroom.core.model.PetFlirtNotifyData;
import chatroom.core.model.ScrawlColorModel;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.model.SeatVibes;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.widget.ChatRoomPasswordDialog;
import chatroom.core.widget.ScrawlDotsView;
import chatroom.core.widget.LockConditionDialog;
import chatroom.core.widget.TimeLimitTextView;
import chatroom.expression.widget.ExpressionAnimView;
import chatroom.zalvonor.model.CoupleRoomSeatBean;
import chatroom.zalvonor.widget.SeatMarkView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.PetFlirtManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.SeatVibesCache;

import image.view.WebImageProxyView;

import java.util.Map;

import flicker.AudioFocusManager;
import flicker.RoomBestFriendManager;

import message.c2c.ChatUINew;

import noble.widget.NobleIconNameView;

import ornament.model.HeadWearOptions;

import profile.intimate.IntimateModelCache;
import profile.model.BestFriendBondCardConfig;
import profile.model.MemberUseBestFriendSeatBean;
import profile.model.RelativeType;

import app.analytics.OrnamentManager;
import app.analytics.UserCardManager;

import app.chat.util.CoupleState;

import app.profile.config.BestFriendBondCardManager;
import app.profile.config.IntimateFriendManager;

import app.chatroom.skin.SkinImageBinder;

import bestfriend.web.BestFriendWebApi;

import logging.Logger2;

import seatornament.RoomOrnamentNotifier;

import app.request.ChatRoomRequest;

import app.zalvonor.ZalvonorRoomManager;

/**
 * Abstract seat view that acts as its own user-info holder: the queries made with new
 * UserInfoHolderRef(this) report back into onGetUserInfo. Only the views found in initInflater
 * exist after construction. Fields such as voteView, giftView, the forbid, solo and video buttons
 * and the relation views are filled in elsewhere; the update methods call inflateStub before using
 * them, and most uses check them for null.
 */
public abstract class SeatCommonBaseView extends SeatBaseView implements AllUserInfoHolder {

    // region Views
    protected OrnamentAvatarView avatarView; // 头像
    protected ImageView ownerOfflineIcon; // 房主不在麦上提示图标
    protected WebImageProxyView provokeAvatarView; // 宠物撩妹头像
    protected WebImageProxyView sceneVibesGiftView; // 氛围特效
    protected WebImageProxyView sceneSeatGiftView; // 麦位特效
    protected SeatMarkView zalvonorEffectView; // 纪念物/CP位置特效
    protected ImageView avatarBackgroundView; // 头像下面的背景图
    protected View borderSecondView; // 边框
    protected WebImageProxyView microphoneBgView; // 麦位装扮
    private ImageView managerIconView; // 管理员标识
    protected RippleView voiceRippleView; // 声音波纹
    protected NobleRippleView nobleRippleView; // 贵族波纹
    protected FrameLayout nobleAnimContainer;
    protected NobleSeatChgAnimView seatChgAnimView; // 贵族切换麦位Animation
    protected ImageView lockIconView; // 麦位锁
    protected WebImageProxyView nobleIconView; // 贵族勋章
    protected NobleIconNameView nobleNameView; // 昵称+等级
    protected LinearLayout nameLayout; // 昵称+等级
    private LinearLayout nameRootLayout;
    protected ScrawlDotsView scrawlDotsView; // 涂鸦麦位点
    protected ImageView magicView; // 魔法表情
    protected ExpressionAnimView expressionView; // 表情
    protected TextView voteView; // 投票数
    protected ImageButton videoButton; // 视频按钮
    protected ImageButton soloButton; // Solo按钮
    protected ImageButton soloSecondButton; // Solo按钮（视频模式）
    protected ImageButton forbidButton; // 禁麦按钮
    protected ImageButton forbidSecondButton; // 禁麦按钮（视频模式）
    protected ImageView diceAnimView; // 骰子摇摆动画
    protected ImageView diceResultView; // 骰子点数

    protected TimeLimitTextView speakTimeLimitView; // 限时图标
    protected TimeLimitTextView videoTimeLimitView; // 限时图标（视频模式）
    protected WebImageProxyView relationView; // 亲密度麦位效果
    protected WebImageProxyView bigRelationView; // 亲密度大麦皮
    protected WebImageProxyView giftView; // 礼物图标
    /**
     * Base for the big-relation elevation: showBigRelationBadge sets elevation to this value minus
     * the seat index, so seat 0 gets 1000 and seat 3 gets 997, and lower indexes draw above higher
     * ones.
     */
    private static final int baseElevation = 1000;
    // endregion

    // region Data
    protected IRoomSeat seat;
    /**
     * When true, the forbid buttons show a refusal toast, tryEnterSeat and tryEnterBestFriendSeat
     * return at once, a tap on a lock icon or an empty seat opens the lock-condition dialog, and
     * forbid toggling and the owner dice shortcut are allowed just as they are for a room manager.
     */
    protected boolean isRoomLocked;
    /**
     * Name width in dp, turned into pixels with dp2px in onGetUserInfo and passed as-is to
     * setSpannableUserName; subclasses change it by overriding getNameWidth.
     */
    protected float defaultNameWidth = 48f;
    // endregion

    // region Gesture
    protected GestureDetectorCompat gestureDetector;
    // endregion

    // region Vibration Effects
    private final Handler provokeHandler = new Handler(Looper.getMainLooper());
    private Runnable provokeHideTask;
    /**
     * Same pattern for the scene vibes overlay: updateSceneVibes cancels any pending hide before
     * posting a new one, so an older timer cannot hide a newer effect.
     */
    private final Handler sceneVibesHandler = new Handler(Looper.getMainLooper());
    private Runnable sceneVibesHideTask;
    /**
     * Same pattern for the seat-gift effect outside scene rooms, except that when this task runs
     * it restores the seat image rather than hiding the view.
     */
    private final Handler seatGiftHandler = new Handler(Looper.getMainLooper()); // Handler for seat gift
    private Runnable seatGiftHideTask; // Runnable for seat gift hiding
    // endregion

    // region State Live data
    private final MutableLiveData nobleLevelLiveData = new MutableLiveData<>();
    /**
     * Theme image for the empty or idle seat, set by setSeatImage. updateVibesEffect,
     * showSeatGiftImage and refreshSeatGift reload it to restore the seat background after a gift
     * effect ends.
     */
    private String seatImageUrl = ""; // FunRoom麦位图片URL
    /**
     * Local copy of the video-mode flag written by setVideoShow. updateTimeLimit,
     * updateSoloStateIcon and the last step of updateVideoIcon read this field, while other
     * branches read isVideoShow() from the base class, which setVideoShow updates through
     * setBaseVideoShow.
     */
    private boolean isVideoShowing = false; // 视频播放界面状态
    // endregion

    public SeatCommonBaseView(Context context) {
        // initInflater runs right after the superclass constructor, so findViewById only finds
        // children that exist by the time super returns.
        super(context);
        initInflater();
    }

    public SeatCommonBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    // region Initialization
    protected void initInflater() {
        avatarView = findViewById(R.id.chat_room_seat_avatar);
        ownerOfflineIcon = findViewById(R.id.chat_room_owner_offline);
        provokeAvatarView = findViewById(R.id.provoke_avatar);
        sceneVibesGiftView = findViewById(R.id.sceneVibesGift);
        sceneSeatGiftView = findViewById(R.id.sceneSeatGift);
        zalvonorEffectView = findViewById(R.id.chatRoomZalvonorEffect);
        avatarBackgroundView = findViewById(R.id.chat_room_seat_avatar_background);
        borderSecondView = findViewById(R.id.border_second);
        microphoneBgView = findViewById(R.id.ivMicrophoneBg1);
        voiceRippleView = findViewById(R.id.chat_room_seat_voice_anim_view);
        nobleRippleView = findViewById(R.id.nobleRippleView);
        nobleAnimContainer = findViewById(R.id.flNobleSeatChgAnimView);
        lockIconView = findViewById(R.id.chat_room_seat_lock);
        nobleIconView = findViewById(R.id.nobleIcon);
        nobleNameView = findViewById(R.id.chat_room_seat_noble_icon_name);
        nameLayout = findViewById(R.id.chat_room_seat_name_layout);
        managerIconView = findViewById(R.id.chat_room_manager_view);
        scrawlDotsView = findViewById(R.id.seat_view_scrawl_view);// 涂鸦房点
        // The scrawl dots stay hidden until updateScrawlDotsView finds a colour entry matching
        // this seat's index.
        scrawlDotsView.setVisibility(GONE);
        nameRootLayout = findViewById(R.id.user_name_root_layout);
        // Turning off child clipping lets children draw outside this view's bounds.
        setClipChildren(false);
    }
    // endregion

    @Override
    protected void onDetachedFromWindow() {
        // Resetting on detach drops the seat, clears the noble level, removes any running
        // seat-change animation and cancels hide tasks whose views are still visible, so a view
        // that is attached again starts from the empty-seat state.
        super.onDetachedFromWindow();
        resetAllView();
    }

    // region Lifecycle
    @Override
    public void onGetUserInfo(UserCard userCard, UserHonor honor) {
        if (userCard != null) {
            nobleNameView.setChatRoomUserName(userCard.getUserId());
            nobleNameView.setMaxWidth(ViewHelper.dp2px(getContext(), getNameWidth()));
            int mUserID = userCard.getUserId();
            logSeatEvent("To invoke [updateNobleLevelByUserId] userId = " + mUserID);
            updateNobleLevelByUserId(mUserID);
        }

        if (honor != null) {
            try {
                nobleNameView.setHonorWithIcon(honor, false);
                UserDisplayUtils.loadHonorImage(nobleIconView, honor, true);
                // The super icon on the name view is shown only as a fallback, when loadHonorImage
                // left the noble icon view hidden.
                if (nobleIconView.getVisibility() != View.VISIBLE) {
                    nobleNameView.showSuperIcon(honor);
                }
                // Only the logged-in user's own seat gets the special name backgrounds. The flash
                // privilege wins over the colour-name privilege, and scene rooms use the fun
                // variants; every other case falls back to the plain own-name background.
                if (honor.getUserId() == MasterManager.getMasterId()) {
                    if (honor.isColorNameShow() && honor.getSuperAccount() > 0) {
                        boolean nobleColorNamePrivilege = UserDisplayUtils.hasNoblePrivilege(honor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME);
                        boolean nobleFlashPrivilege = UserDisplayUtils.hasNoblePrivilege(honor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME_FLASH);
                        if (nobleFlashPrivilege) {
                            if (ChatRoomManager.isSceneRoom()) {
                                nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_other_name_bg3_fun);
                            } else {
                                nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg3);
                            }
                        } else if (nobleColorNamePrivilege) {
                            if (ChatRoomManager.isSceneRoom()) {
                                nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_other_name_bg2_fun);
                            } else {
                                nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg2);
                            }
                        } else {
                            nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg);
                        }
                    } else {
                        nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg);
                    }
                    // Two dp of side padding is applied to both the name text and its hint text,
                    // so the background drawn behind the name keeps the same inset.
                    int paddingSize = ViewHelper.dp2px(getContext(), 2);
                    nobleNameView.getTextView().setPadding(paddingSize, 0, paddingSize, 0);
                    nobleNameView.getTextViewHint().setPadding(paddingSize, 0, paddingSize, 0);
                }
            } catch (Exception ignored) {
            }
            logSeatEvent("To invoke [playSeatChgAnimIfNeed]! Noble value = " + honor.getNoble());
            playSeatChgAnimIfNeed(honor);
        }
    }

    @Override
    public void resetAllView() {
        super.resetAllView();
        seat = null;
        clearNobleLevel();
        nobleRippleView.resetRipple();
        removeSeatChgAnimView();
        avatarView.release();
        avatarView.setMaskVisible(false);
        avatarBackgroundView.setVisibility(VISIBLE);
        // In an active scene room the empty seat shows its seat-gift image as background;
        // updateSeatAvatar makes it invisible again once someone sits down.
        if (ChatRoomManager.isSceneRoomActive()) {
            if (sceneSeatGiftView != null) {
                sceneSeatGiftView.setVisibility(VISIBLE);
            }
        }
        if (lockIconView != null) {
            lockIconView.setImageDrawable(null);
        }
        setViewVisibility(voiceRippleView, GONE);
        setViewVisibility(nobleRippleView, GONE);
        setViewVisibility(avatarView, VISIBLE);
        setViewVisibility(borderSecondView, GONE);
        setViewVisibility(lockIconView, GONE);
        setViewVisibility(managerIconView, GONE);
        setViewVisibility(nobleIconView, GONE);
        setViewVisibility(nobleNameView, GONE);
        // Room type one hides the name area entirely when the seat is empty; other room types hand
        // these layouts to resetView.
        if (ChatRoomManager.isRoomTypeOne()) {
            setViewVisibility(nameLayout, GONE);
            setViewVisibility(nameRootLayout, GONE);
        } else {
            resetView(nameLayout);
            resetView(nameRootLayout);
        }


        resetView(voteView);
        resetView(magicView);
        resetView(videoButton);
        resetView(soloButton);
        resetView(soloSecondButton);
        resetView(forbidButton);
        resetView(forbidSecondButton);
        resetView(speakTimeLimitView);
        resetView(videoTimeLimitView);
        resetView(diceAnimView);
        resetView(diceResultView);
        resetView(expressionView);
        resetView(giftView);
        if (relationView != null) {
            resetView(relationView);
            // Clearing the tag drops the cached image URL, so the next relation bind loads the
            // image again instead of taking the same-URL shortcut.
            relationView.setTag(null);
        }
        if (bigRelationView != null) {
            resetView(bigRelationView);
            bigRelationView.setTag(null);
        }
        if (microphoneBgView != null) {
            resetView(microphoneBgView);
            microphoneBgView.setTag(null);
            // microphoneBgView keeps data under both its plain tag and a tag keyed by its own id,
            // and both are cleared so the next ornament bind starts fresh.
            microphoneBgView.setTag(microphoneBgView.getId(), null);
        }
        // With seat already null, this only applies the speak-role-1 look, where an empty seat
        // still shows a selected forbid button, or else makes the forbid buttons invisible.
        refreshForbidButtons();
        hideZalvonorEffect();
        hideSceneVibesIfShown();
        hideProvokeAvatarIfShown();
        refreshSeatGift();

    }
    // endregion

    // region Animation and Effects
    private void endSeatChgAnim() {
        removeSeatChgAnimView();
        if (seat instanceof MemberInfo) {
            ((MemberInfo) seat).setSeatChgAnimState(0);
        }
        logSeatEvent("seat chg anim end!");
        refreshAvatarIfNeeded();
    }

    /**
     * The field is cleared before removal so that no later call touches a view that has already
     * been detached. The container is hidden even when no animation view was attached.
     */
    private void removeSeatChgAnimView() {
        NobleSeatChgAnimView animView = seatChgAnimView;
        seatChgAnimView = null;
        if (animView != null && nobleAnimContainer.indexOfChild(animView) != -1) {
            nobleAnimContainer.removeView(animView);
        }
        if (nobleAnimContainer.getVisibility() != GONE) {
            nobleAnimContainer.setVisibility(GONE);
        }
    }

    /**
     * Adds a fresh full-size animation view to the container for each play. Both the failure and
     * the end callbacks go through endSeatChgAnim, so the avatar is drawn whether or not the
     * animation succeeds.
     */
    private void playNobleSeatChgAnim(NobleLevel nobleLevel) {
        if (nobleAnimContainer == null) {
            return;
        }
        nobleAnimContainer.setVisibility(VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        seatChgAnimView = new NobleSeatChgAnimView(getContext());
        nobleAnimContainer.addView(seatChgAnimView, layoutParams);
        logSeatEvent("playing seat chg anim!");
        seatChgAnimView.playSeatChange(nobleLevel.getLevel(), new NobleSeatChgAnimView.SeatChgAnimListener() {
            @Override
            public void onFailure() {
                endSeatChgAnim();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                endSeatChgAnim();
            }
        });
    }

    /**
     * Animation state 1 marks a pending seat-change animation. It is set to 2 while the animation
     * plays and to 0 when it ends, and refreshAvatarIfNeeded skips drawing in state 2. The cast to
     * MemberInfo holds because getCurrentUserSeatChgAnimState returns -1 for any other seat. Each
     * path that plays nothing draws the avatar at once.
     */
    private void playSeatChgAnimIfNeed(UserHonor userHonor) {
        if (userHonor != null) {
            NobleLevelManager table = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
            if (table != null) {
                NobleLevel nobleLevel = table.getNobleLevel(userHonor.getNoble());
                if (nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_SEAT_CHG_ANIM) && getCurrentUserSeatChgAnimState() == 1) {
                    logSeatEvent("To perform [playSeatChgAnim]");
                    ((MemberInfo) seat).setSeatChgAnimState(2);
                    playNobleSeatChgAnim(nobleLevel);
                } else {
                    logSeatEvent("The current user has no noble chg seat privilege! To updating avatar!");
                    refreshAvatarIfNeeded();
                }
            } else {
                logSeatEvent("nobleLevelTable is null!");
                refreshAvatarIfNeeded();
            }
        } else {
            logSeatEvent("userHonor is null!");
            refreshAvatarIfNeeded();
        }
    }
    // endregion

    // region Data Query
    private void fetchBestFriendBond(MemberUseBestFriendSeatBean seatBean) {
        BestFriendBondCardManager.requestConfigByCfgId(seatBean.getFriendType(), new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {
                if (result != null && result.isSuccess() && result.getObject() != null) {
                    Dispatcher.runOnUiThread(() -> refreshBestFriendSeat(seatBean));
                }
            }

            private void refreshBestFriendSeat(MemberUseBestFriendSeatBean seatBean) {
                //如果是当前这个被点的麦位，那么就刷新  updateSeatBestFriend()
                Object position = SeatCommonBaseView.this.getTag();
                if (seat instanceof MemberInfo && (position instanceof Integer)) {
                    int index = (Integer) position;
                    MemberUseBestFriendSeatBean bean = RoomBestFriendManager.getSeatBean(index);
                    //如果这个指向的是同一个对象 那么就是新拉取的
                    if (bean == seatBean) {
                        updateSeatBestFriend();
                    }
                }

            }
        });
    }
    // endregion

    // region Seat State Management
    public void updateSeatName() {
        if (nameLayout == null || nobleNameView == null) {
            return;
        }
        if (seat instanceof MemberInfo) {
            final MemberInfo member = (MemberInfo) seat;

            if (member.getUserId() != MasterManager.getMasterId()) {
                // Only other users get the plain background here; the logged-in user's own
                // background is chosen in onGetUserInfo once the honor arrives.
                nobleNameView.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_other_name_bg);
            }

            nameLayout.setVisibility(VISIBLE);
            nobleNameView.setVisibility(VISIBLE);

            SpannableStringBuilder strUserName = ParseIOSEmoji.getContainFaceString(getContext(),
                    UserCardManager.getUserName4(member.getUserId()), ParseIOSEmoji.EmojiType.SMALL);
            nobleNameView.setSpannableUserName(strUserName, getNameWidth());
            UserDisplayUtils.queryUserAndHonor(member.getUserId(), new UserInfoHolderRef(this));
        }
    }

    /**
     * Draws the occupied look: the avatar is shown and the empty-seat background and the scene
     * seat image are hidden. Only the headwear is loaded, scaled 1.15 by 1.27 at size "m". Callers
     * go through refreshAvatarIfNeeded so that a running seat-change animation is not covered.
     */
    public void updateSeatAvatar() {
        if (avatarView == null) {
            return;
        }
        if (seat instanceof MemberInfo) {
            final MemberInfo member = (MemberInfo) seat;

            avatarView.setVisibility(VISIBLE);
            avatarBackgroundView.setVisibility(INVISIBLE);
            if (ChatRoomManager.isSceneRoomActive()) {
                if (sceneSeatGiftView != null) {
                    sceneSeatGiftView.setVisibility(INVISIBLE);
                }
            }

            if (borderSecondView != null) {
                borderSecondView.setVisibility(VISIBLE);
            }
            avatarView.setLoadSVAGA(true);
            avatarView.setFrom(1);

            OrnamentAvatarHelper.showHeadwearOnly(member.getUserId(), avatarView, HeadWearOptions.getBuilder().setTag("NormalSeat")
                    .setSize("m")
                    .setScaleX(1.15f)
                    .setScaleY(1.27f)
                    .build());
        }
    }


    /**
     * Hides both forbid buttons when no one is in solo mode, the seat holds the room owner, and
     * the viewer is the owner or a room manager. Otherwise it leaves the buttons as the caller set
     * them; it runs last so that it overrides them.
     */
    protected void updateForbidVisibility(final MemberInfo member) {
        if (!ChatRoomManager.hasSoloMember() && ChatRoomManager.isOwnerId(member.getUserId()) &&
                (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) || ChatRoomManager.isOwnerId(MasterManager.getMasterId()))) {
            {
                forbidButton.setVisibility(GONE);
                setViewVisible(forbidSecondButton, false);
            }
        }
    }

    /**
     * Skips the avatar while the member's animation state is 2, meaning the seat-change animation
     * is playing; endSeatChgAnim calls this again after setting the state to 0.
     */
    public void refreshAvatarIfNeeded() {
        if (seat instanceof MemberInfo) {
            MemberInfo member = (MemberInfo) seat;
            if (member.getSeatChgAnimState() != 2) {
                updateSeatAvatar();
                logSeatEvent("updated user avatar!");
            }
        }
    }


    /**
     * Binds a locked seat. resetSeatViews clears it first, then the avatar, background and border
     * are made invisible and the lock icon is drawn from the skin when one is set. The seat index
     * must be an Integer in the view tag, and it is captured once for the click listener.
     */
    public void updateLockSeat() {
        if (seat instanceof ASeatLock) {
            final ASeatLock lock = (ASeatLock) seat;
            resetSeatViews();

            avatarView.setVisibility(INVISIBLE);
            avatarBackgroundView.setVisibility(INVISIBLE);
            borderSecondView.setVisibility(INVISIBLE);
            lockIconView.setVisibility(VISIBLE);
            if (ChatRoomManager.isSceneRoomActive()) {
                if (sceneSeatGiftView != null) {
                    sceneSeatGiftView.setVisibility(VISIBLE);
                }
            }

            if (skinConfig != null) {
                setLockSkinIcon(skinConfig.getFileConfigs(), lock);
            } else {
                lockIconView.setImageResource(lock.getResID());
            }

            final int position = (Integer) getTag();

            // The listener ignores repeated clicks within 200 ms.
            lockIconView.setOnClickListener(new OnSingleClickListener(200) {
                @Override
                public void onSingleClick(View view) {
                    if (isRoomLocked) {
                        showLockInfoDialog(true, position, lock);
                    } else {
                        // While the seat cooldown runs, taking a seat is refused, and the toast
                        // includes the seconds left.
                        int i = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
                        if (i > 0) {
                            String tips = String.format(AppContext.getApplication().getString(
                                    R.string.chat_room_cannot_up_seat_tip), i);
                            ToastUtils.showTextDefault(tips);
                        } else {
                            // If the lock's own condition matches, the seat is requested at once.
                            // Otherwise the lock state decides: CP needs a couple link with the
                            // owner, password reuses a stored value or opens the dialog,
                            // best-friend checks intimacy, family goes straight to a request, and
                            // any other state shows a toast.
                            if (lock.matchCondition(ChatRoomManager.getRoom().getOwnerId(),
                                    UserCardManager.getMasterCard())) {
                                tryEnterSeat(null, position);
                            } else if (lock.getLockState() == ASeatLock.LockState.ONLY_CP) {
                                if (CoupleState.checkPeer(ChatRoomManager.getRoom().getOwnerId())) {
                                    tryEnterSeat(null, position);
                                } else {
                                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
                                }
                            } else if (lock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                                Object password = lock.getExtraData();
                                // A password typed earlier on this lock is kept in its extra data
                                // by onPasswordEntered and sent again without prompting.
                                if (password != null) {
                                    tryEnterSeat(password.toString(), position);
                                } else {
                                    openPasswordDialog(lock, position);
                                }
                            } else if (lock.getLockState() == ASeatLock.LockState.ONLY_BEST_FRIEND) {
                                tryEnterBestFriendSeat(position);
                            } else if (lock.getLockState() == ASeatLock.LockState.ONLY_FAMILY) {
                                tryEnterSeat(null, position);
                            } else if (lock.getLockState() == ASeatLock.LockState.ALL_FRIENDS) {
                                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_not_friend);
                            } else {
                                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
                            }
                        }
                    }
                }
            });
        }
    }

    public void updateManagerIcon() {
        if (managerIconView == null) {
            return;
        }
        if (seat instanceof MemberInfo && ChatRoomManager.isRoomManager(((MemberInfo) seat).getUserId())) {
            managerIconView.setVisibility(VISIBLE);
        } else {
            managerIconView.setVisibility(GONE);
        }
    }

    /**
     * Shows the seated user's room ornament as the seat background, or clears it when the ornament
     * id is 0. The type passed on depends on room type and seat index.
     */
    public void updateMicrophoneBg() {
        if (microphoneBgView != null && seat instanceof MemberInfo) {
            MemberInfo roomOwner = (MemberInfo) seat;
            int ornamentId = RoomOrnamentNotifier.getRoomOrnamentId(roomOwner.getUserId());
            if (ornamentId != 0) {
                int position = (int) getTag();// 当前的麦位数
                // Type 1 applies only in rooms of type zero or four that are not scene four, and
                // only at index 2 in type-four rooms or index 10 in the others. For example, a
                // type-four room gives 1 at position 2 and 2 at position 3.
                int type = ChatRoomManager.isRoomTypeZeroOrFour() && !ChatRoomManager.isSceneFour()
                        && (ChatRoomManager.isRoomTypeFour() ? position == 2 : position == 10) ? 1 : 2;
                RoomOrnamentNotifier.INSTANCE.showOrnament(ornamentId, type, microphoneBgView);
            } else {
                resetView(microphoneBgView);
                microphoneBgView.setTag(null);
                microphoneBgView.setTag(microphoneBgView.getId(), null);
            }
        }
    }

    /**
     * While a pet-flirt notice is active for the seated user, the flirt avatar is shown and loaded
     * asynchronously, and a timer hides it when the notice ends. Without a notice the view is
     * hidden and any pending timer is cancelled.
     */
    public void updateProvokeAvatar() {
        if (provokeAvatarView != null && seat != null && seat instanceof MemberInfo) {
            MemberInfo member = (MemberInfo) seat;
            PetFlirtNotifyData petFlirtNotifyData = PetFlirtManager.getActiveNotify(member.getUserId());

            if (petFlirtNotifyData != null) {
                // The old hide timer is cancelled before a new one is posted; otherwise it could
                // hide the avatar for a notice that is still running.
                if (provokeHideTask != null) {
                    provokeHandler.removeCallbacks(provokeHideTask);
                }
                provokeAvatarView.setVisibility(VISIBLE);
                PetResManager.fetchFlirtInfo(petFlirtNotifyData.getPetType(), petFlirtNotifyData.getPetLevel(), petFlirtInfo -> showPetFlirtAvatar(petFlirtInfo));

                provokeHideTask = () -> hideProvokeAvatar();

                // The end time is in seconds and the current time is truncated to whole seconds
                // before the result is turned into milliseconds. If the end is 30 s past the
                // current second, the delay is 30000 ms, up to 999 ms early. A negative delay is
                // treated as zero by Handler, so an expired notice hides at once.
                provokeHandler.postDelayed(provokeHideTask, ((petFlirtNotifyData.getDuration() - System.currentTimeMillis() / 1000) * 1000L));
            } else {
                if (provokeAvatarView.getVisibility() == VISIBLE) {
                    provokeAvatarView.setVisibility(GONE);
                }
                if (provokeHideTask != null) {
                    provokeHandler.removeCallbacks(provokeHideTask);
                }
            }
        }
    }

    /**
     * In an active scene room, this reloads the seat image and spins the avatar while the user's
     * vibes last, or stops the spin when there are none. In other rooms it shows the vibes gift
     * effect on the seat-gift view and schedules the seat image to come back when the effect ends.
     */
    public void updateVibesEffect() {
        if (ChatRoomManager.isSceneRoomActive()) {
            if (seat != null && seat instanceof MemberInfo) {
                if (seatImageUrl != null && sceneSeatGiftView != null) {
                    String url = FunRoomManager.INSTANCE.getThemeResUrl(seatImageUrl);
                    DisplayOptions options = new DisplayOptions();
                    options.setScaleType(DisplayScaleType.CENTER_CROP);
                    WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
                }
                MemberInfo member = (MemberInfo) seat;
                SeatVibes seatVibes = SeatVibesCache.getSeatVibes(member.getUserId());
                if (seatVibes != null) {
                    // Remaining time in ms, worked out the same way as the flirt timer; rotation
                    // starts only when some time is left, so expired vibes leave the avatar as it
                    // is.
                    long duration = ((seatVibes.getVibesDuration() - System.currentTimeMillis() / 1000) * 1000L);
                    if (duration > 0 && avatarView != null) {
                        avatarView.startRotation(duration, 10000L);
                    }
                } else {
                    if (avatarView != null) {
                        avatarView.stopRotation();
                    }
                }
            }
        } else {
            if (sceneSeatGiftView != null && seat != null && seat instanceof MemberInfo) {
                DisplayOptions options = new DisplayOptions();
                options.setScaleType(DisplayScaleType.CENTER_CROP);
                MemberInfo member = (MemberInfo) seat;
                SeatVibes vibes = SeatVibesCache.getSeatVibes(member.getUserId());
                if (vibes != null) {
                    long duration = ((vibes.getVibesDuration() - System.currentTimeMillis() / 1000) * 1000L);
                    if (seatGiftHideTask != null) {
                        seatGiftHandler.removeCallbacks(seatGiftHideTask);
                    }
                    sceneSeatGiftView.setVisibility(VISIBLE);
                    // The effect is looked up asynchronously; a null item leaves the view as it
                    // was. When the item has a product, its price is recorded as the user's vibes
                    // type in SeatVibesCache.
                    FunRoomManager.INSTANCE.getRoomGiftEffectById(ChatRoomManager.getSceneId(), vibes.getVibesId(), result -> {
                        FunRoomGiftEffectItem item = result;
                        if (item == null) return null;
                        if (item.getProduct() != null) {
                            SeatVibesCache.setSeatVibesType(vibes.getUserId(), item.getProduct().getProductPrice());
                        }
                        String fileName = item.getEffectFileName();
                        String url = FunRoomManager.INSTANCE.getThemeResUrl(fileName);
                        WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
                        return null;
                    });
                    // Instead of hiding the view, the timer task reloads the seat image into it.
                    // The delay is computed without a lower bound, so expired vibes restore the
                    // image at once.
                    seatGiftHideTask = () -> showSeatGiftImage(options);
                    seatGiftHandler.postDelayed(seatGiftHideTask, duration);
                } else {
                    if (seatImageUrl != null) {
                        String url = FunRoomManager.INSTANCE.getThemeResUrl(seatImageUrl);
                        WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
                    }
                    if (seatGiftHideTask != null) {
                        seatGiftHandler.removeCallbacks(seatGiftHideTask);
                    }
                }
            }
        }
    }

    /**
     * Shows the couple seat mark once: the pending entry is removed from ZalvonorRoomManager right
     * after display, and the mark's finish callback hides the effect view.
     */
    public void updateCoupleSeatMark() {
        if (zalvonorEffectView != null && seat != null && seat instanceof MemberInfo) {
            MemberInfo memberInfo = (MemberInfo) seat;
            CoupleRoomSeatBean coupleRoomSeatBean = ZalvonorRoomManager.getRoomCoupleSeat(memberInfo.getUserId());
            if (coupleRoomSeatBean != null) {
                zalvonorEffectView.setVisibility(VISIBLE);
                zalvonorEffectView.showSeatMark(coupleRoomSeatBean, () -> {
                    hideZalvonorEffect();
                    return null;
                });
                //把这个数据移除
                ZalvonorRoomManager.removeRoomCoupleSeat(coupleRoomSeatBean.getUserID());
            }
        }
    }

    /**
     * Works like updateProvokeAvatar but for the vibes overlay, which uses getVibes and
     * setVibesType, separate from the getSeatVibes pair used by updateVibesEffect. The effect is
     * drawn as webp with 1.1 by 1.24 scaling.
     */
    public void updateSceneVibes() {
        if (sceneVibesGiftView != null && seat != null && seat instanceof MemberInfo) {
            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            MemberInfo member = (MemberInfo) seat;
            SeatVibes seatVibes = SeatVibesCache.getVibes(member.getUserId());
            if (seatVibes != null) {
                if (sceneVibesHideTask != null) {
                    sceneVibesHandler.removeCallbacks(sceneVibesHideTask);
                }
                sceneVibesGiftView.setVisibility(VISIBLE);
                FunRoomManager.INSTANCE.getRoomGiftEffectById(ChatRoomManager.getSceneId(), seatVibes.getVibesId(), result -> {
                    FunRoomGiftEffectItem item = result;
                    if (item == null) return null;
                    if (item.getProduct() != null) {
                        SeatVibesCache.setVibesType(seatVibes.getUserId(), item.getProduct().getProductPrice());
                    }
                    String fileName = item.getEffectFileName();
                    String url = FunRoomManager.INSTANCE.getThemeResUrl(fileName);
                    SeatVibesCache.displayWebp(sceneVibesGiftView, Uri.parse(url), options, HeadWearOptions.getBuilder().setTag("sceneVibesAvatar")
                            .setScaleX(1.1f)
                            .setScaleY(1.24f).build());
                    return null;
                });
                sceneVibesHideTask = () -> hideSceneVibes();
                // Same delay arithmetic as the flirt timer: seconds left times 1000, and no wait
                // when the result is zero or negative.
                sceneVibesHandler.postDelayed(sceneVibesHideTask, ((seatVibes.getVibesDuration() - System.currentTimeMillis() / 1000) * 1000L));
            } else {
                if (sceneVibesGiftView.getVisibility() == VISIBLE) {
                    sceneVibesGiftView.setVisibility(GONE);
                }
                if (sceneVibesHideTask != null) {
                    sceneVibesHandler.removeCallbacks(sceneVibesHideTask);
                }
            }
        }
    }
    // endregion

    // region UI State Management
    protected void setLockSkinIcon(Map<String, String> props, ASeatLock lock) {
        ASeatLock.LockState lockState = lock.getLockState();
        switch (lockState) {
            case SPECIFIED_ID:
            case USE_PASSWORD:
            case ONLY_FRIEND:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_password");
                break;
            case ONLY_MALE:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_boy");
                break;
            case ONLY_FEMALE:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_girl");
                break;
            case ALL_FRIENDS:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_friend");
                break;
            case ONLY_CP:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_cp");
                break;
            case ONLY_BEST_FRIEND:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_best_friend");
                break;
            case ONLY_FAMILY:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_family");
                break;
            case ONLY_ADMINISTRATOR:
                setLockIconFromSkin(lock, props, "room_skin_icon_seat_limit_administrator");
                break;
        }
    }

    // 皮肤图片缺失时使用默认锁图标
    private void setLockIconFromSkin(ASeatLock lock, Map<String, String> props, String key) {
        // A missing or empty key, or a skin drawable that fails to load, falls back to the lock's
        // built-in resource, so a lock always gets an image.
        String fileName = props.get(key);
        Drawable skinDrawable;
        if (!TextUtils.isEmpty(fileName)) {
            skinDrawable = SkinImageBinder.loadDrawable(fileName);
        } else {
            skinDrawable = null;
        }
        Drawable drawable = skinDrawable == null ? AppContext.getDrawable(lock.getResID()) : skinDrawable;
        lockIconView.setImageDrawable(drawable);
    }

    /**
     * Lets a skin change redraw the lock icon without rebinding the whole seat; it does nothing
     * unless the seat is a lock.
     */
    protected void updateSkinLockIcon(Map<String, String> props) {
        if (seat instanceof ASeatLock) {
            final ASeatLock lock = (ASeatLock) seat;
            setLockSkinIcon(props, lock);
        }
    }
    // endregion

    // region Helper Methods
    protected float getNameWidth() {
        return defaultNameWidth;
    }

    /**
     * Refreshes only the honor; the result arrives in onGetUserInfo with a null user card, so only
     * the honor branch there runs.
     */
    public void getUserHonor() {
        if (seat instanceof MemberInfo) {
            UserDisplayUtils.queryHonorOnly(((MemberInfo) seat).getUserId(), new UserInfoHolderRef(this), false);
        }
    }

    @Override
    public int getUserID() {
        if (seat instanceof MemberInfo) {
            return ((MemberInfo) seat).getUserId();
        }
        return 0;
    }

    public boolean isSeatOccupied() {
        return seat instanceof MemberInfo;
    }

    @Override
    public OrnamentAvatarView getAvatar() {
        return this.avatarView;
    }


    /**
     * Stores the URL for later restores and shows it at once with animation autoplay on; the later
     * reloads in other methods do not set autoplay.
     */
    public void setSeatImage(String imageUrl) {
        seatImageUrl = imageUrl;
        String url = FunRoomManager.INSTANCE.getThemeResUrl(imageUrl);
        sceneSeatGiftView.setVisibility(VISIBLE);
        DisplayOptions options = new DisplayOptions();
        options.setAutoPlayAnimation(true);
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
    }

    /**
     * Video mode moves the forbid, solo and time-limit indicators to their "second" video variants
     * and hides the avatar mask. Normal mode brings back the mask state from the expression view
     * and hides the video variants. The update calls come before the final hides, so those hides
     * win.
     */
    public void setVideoShow(boolean videoShow) {
        isVideoShowing = videoShow;
        setBaseVideoShow(videoShow);
        if (isVideoShowing) {
            if (avatarView != null) {
                avatarView.setMaskVisible(false);
            }
            setViewVisible(videoButton, false);
            updateTimeLimit();
            updateForbidIcon();
            updateSoloStateIcon();
            setViewVisible(forbidButton, false);
            setViewVisible(speakTimeLimitView, false);
        } else {
            if (avatarView != null && expressionView != null) {
                avatarView.setMaskVisible(expressionView.isShowing());
            }
            updateForbidIcon();
            updateVideoIcon();
            updateTimeLimit();
            updateSoloStateIcon();
            setViewVisible(forbidSecondButton, false);
            setViewVisible(videoTimeLimitView, false);
        }
    }
    // endregion

    // region Private helper methods
    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * A lighter reset used before showing a lock. Unlike resetAllView it keeps seat and the noble
     * state, sets the avatar to GONE, and leaves the seat-gift image and the border visible.
     */
    private void resetSeatViews() {
        avatarView.release();
        if (lockIconView != null) {
            lockIconView.setImageDrawable(null);
        }
        setViewVisibility(voiceRippleView, View.GONE);
        setViewVisibility(avatarView, View.GONE);
        setViewVisibility(avatarBackgroundView, View.VISIBLE);
        setViewVisibility(sceneSeatGiftView, View.VISIBLE);
        setViewVisibility(borderSecondView, View.VISIBLE);
        setViewVisibility(lockIconView, View.GONE);
        setViewVisibility(managerIconView, View.GONE);
        if (ChatRoomManager.isRoomTypeOne()) {
            setViewVisibility(nameLayout, View.GONE);
            setViewVisibility(nameRootLayout, View.GONE);
        } else {
            resetView(nameLayout);
            resetView(nameRootLayout);
        }
        resetView(voteView);
        resetView(magicView);
        resetView(videoButton);
        resetView(soloButton);
        resetView(soloSecondButton);
        resetView(speakTimeLimitView);
        resetView(diceAnimView);
        resetView(diceResultView);
        resetView(expressionView);
        resetView(giftView);
        if (relationView != null) {
            resetView(relationView);
            relationView.setTag(null);
        }
        if (bigRelationView != null) {
            resetView(bigRelationView);
            bigRelationView.setTag(null);
        }
        if (microphoneBgView != null) {
            resetView(microphoneBgView);
            microphoneBgView.setTag(null);
            microphoneBgView.setTag(microphoneBgView.getId(), null);
        }
        // With speak role 1 the forbid buttons are not reset here, so the look set by
        // refreshForbidButtons stays on screen.
        if (ChatRoomManager.getSpeakRole() != 1) {
            resetView(forbidButton);
            resetView(forbidSecondButton);
        }
        hideZalvonorEffect();
        hideSceneVibesIfShown();
        hideProvokeAvatarIfShown();
        refreshSeatGift();
    }

    /**
     * Look of the forbid buttons when the seat's member is not yet known. Speak role 1 shows a
     * selected forbid button (the video variant in video mode), with a toast-only listener while
     * isRoomLocked is true and no listener otherwise. Other roles make both buttons invisible.
     */
    private void refreshForbidButtons() {
        if (ChatRoomManager.getSpeakRole() == 1) {
            inflateStub(R.id.stub_chat_room_seat_forbid_btn);
            if (isVideoShow()) {
                setViewVisible(forbidSecondButton, true);
            } else {
                forbidButton.setVisibility(VISIBLE);
            }
            forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
            forbidButton.setSelected(true);
            if (forbidSecondButton != null) {
                forbidSecondButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                forbidSecondButton.setSelected(true);
            }
            if (isRoomLocked) {
                View.OnClickListener disableForbidListener = v -> ToastUtils.showResourceDefault(R.string.chat_room_empty_seat_fail);
                forbidButton.setOnClickListener(disableForbidListener);
                if (forbidSecondButton != null) {
                    forbidSecondButton.setOnClickListener(disableForbidListener);
                }
            } else {
                forbidButton.setOnClickListener(null);
                if (forbidSecondButton != null) {
                    forbidSecondButton.setOnClickListener(null);
                }
            }
        } else {
            if (forbidButton != null) {
                forbidButton.setVisibility(INVISIBLE);
                if (forbidSecondButton != null) {
                    forbidSecondButton.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * The button is visible when anyone is in solo mode, or when isRoomLocked is true or the
     * viewer is a room manager; otherwise it is GONE.
     */
    private void updateButtonVisibility(ImageButton button) {
        if (button == null) return;
        if (ChatRoomManager.hasSoloMember()) {
            button.setVisibility(VISIBLE);
        } else {
            if (isRoomLocked || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                button.setVisibility(VISIBLE);
            } else {
                button.setVisibility(GONE);
            }
        }
    }

    /**
     * Opens the lock-condition dialog for the seat. The lock may be null, as when an empty
     * unlocked-looking seat is tapped while isRoomLocked is true.
     */
    private void showLockInfoDialog(boolean lockSeat, final int position, ASeatLock lock) {
        final LockConditionDialog dialog = new LockConditionDialog(getContext(), position, RoomManagerHub.getZenlaRioManager().getLockConditions(getContext(), lockSeat, lock));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * After the dialog opens, the soft keyboard is shown on its password field; a submitted value
     * goes to onPasswordEntered.
     */
    private void openPasswordDialog(ASeatLock lock, final int position) {
        ChatRoomPasswordDialog dialog = new ChatRoomPasswordDialog(getContext(), "");
        dialog.setOnPasswordSubmitListener(value -> onPasswordEntered(position, lock, value));
        dialog.show();
        ActivityHelper.showSoftInput(getContext(), dialog.focusPasswordEdit());
    }

    /**
     * Requests the seat only if a best-friend entry above 0 experience is found for the current
     * room id, cast to int; otherwise a lock-limit toast is shown.
     */
    private void tryEnterBestFriendSeat(final int position) {
        if (isRoomLocked) {
            return;
        }
        if (IntimateModelCache.findBestFriendAboveExp((int) ChatRoomManager.getRoom().getId(), 0) != null) {
            tryEnterSeat(null, position);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
        }
    }

    /**
     * Entry point for every seat request. A user not on any seat is blocked only by the cooldown.
     * A seated user is moving seats and is refused if forbidden to speak, under speak role 1, or
     * when canChangeSeat says no; each refusal goes out as a message rather than a request.
     */
    private void tryEnterSeat(String password, int position) {
        if (isRoomLocked) {
            return;
        }

        MemberInfo myInfoInSeats = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());

        if (myInfoInSeats == null) {
            int i = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
            if (i > 0) {
                String tips = String.format(AppContext.getApplication().getString(
                        R.string.chat_room_cannot_up_seat_tip), i);
                ToastUtils.showTextDefault(tips);
            } else {
                RoomManagerHub.getZenlaRioManager().requestSeat(position, password);
            }
        } else {
            if (myInfoInSeats.getForbidSpeak() == 0) // 如果没有被禁止说话
            {
                // 限流模式下不能换麦
                int speakRole = ChatRoomManager.getSpeakRole();
                if (speakRole == 1) {
                    MessageProxy.sendMessage(40120075, R.string.chat_room_chg_seat_limit_mode);
                } else {
                    // Only a seated user who passes these checks reaches requestSeat, with the
                    // password (null for unlocked seats).
                    if (RoomManagerHub.getZenlaRioManager().canChangeSeat()) {
                        RoomManagerHub.getZenlaRioManager().requestSeat(position, password);
                    } else {
                        MessageProxy.sendMessage(40120075, R.string.chat_room_change_seat_more);
                    }
                }
            } else {
                MessageProxy.sendMessage(40120075, R.string.vst_string_chat_room_can_not_change_seat_now);
            }
        }
    }

    /**
     * The typed value is stored on the lock right after the request is sent, whether or not the
     * server accepts it, so the next tap on this lock sends the same value.
     */
    private void onPasswordEntered(int position, ASeatLock lock, String value) {
        try {
            String password = String.valueOf(value);
            tryEnterSeat(password, position);
            lock.setExtraData(password);
        } catch (NumberFormatException e) {
            // ignored
        }
    }

    private int getCurrentSeatUserId() {
        return seat instanceof MemberInfo ? ((MemberInfo) seat).getUserId() : 0;
    }

    /**
     * -1 marks "no member"; playSeatChgAnimIfNeed relies on it so that it never treats a lock or
     * an empty seat as a pending animation.
     */
    private int getCurrentUserSeatChgAnimState() {
        return seat instanceof MemberInfo ? ((MemberInfo) seat).getSeatChgAnimState() : -1;
    }

    private boolean onSeatTouch(View v, MotionEvent event) {
        // Passes touches on to the gesture detector and reports them unhandled when no detector
        // has been set.
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    /**
     * LiveData.getValue is meant to be called on the main thread; the value is null until
     * queryNobleLevel fills it and again after each clear.
     */
    @MainThread
    @Nullable
    private NobleLevel getNobleLevelFromLiveData() {
        return (NobleLevel) nobleLevelLiveData.getValue();
    }

    /**
     * Clearing first means a stale level from the previous occupant cannot drive the ripple while
     * the new query runs; when the query completes, the microphone background is redrawn.
     */
    private void updateNobleLevelByUserId(int userId) {
        clearNobleLevel();
        OrnamentManager.INSTANCE.queryNobleLevel(userId, nobleLevelLiveData, () -> {
            updateMicrophoneBg();
            return null;
        });
    }

    private void clearNobleLevel() {
        nobleLevelLiveData.setValue(null);
    }

    private void logSeatEvent(String message) {
        // Each entry carries the seat's user id, animation state and this view's identity hash, so
        // entries from recycled seat views can be told apart.
        logSeatState(message + " ---- current userId = " + getCurrentSeatUserId() + ", " + "chg seat anim state = " + getCurrentUserSeatChgAnimState() + ", view hashCode  = " + System.identityHashCode(this));
    }

    private void logSeatState(String message) {
        Logger2.log("SeatCommonBaseView", message);
    }

    /**
     * A room manager, or any viewer while isRoomLocked is true, toggles the member's forbid flag:
     * 1 becomes 0 and any other value becomes 1. Other users act only on their own seat,
     * alternating between applying to lift the forbid and withdrawing that application.
     */
    private void onForbidClick(final MemberInfo member, View v) {
        if (isRoomLocked || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            int forbidSpeak = member.getForbidSpeak() == 1 ? 0 : 1;
            ChatRoomManager.forbidSpeakWithDefault(member.getUserId(), forbidSpeak);
        } else {
            if (member.getUserId() == MasterManager.getMasterId()) { // 是本人
                if (!member.isApplyCancelForbid()) {// 申请还没处理
                    ChatRoomRequest.applyCancelForbid(); // 申请解除禁麦
                } else { // 撤消申请
                    ChatRoomRequest.cancelForbidSpeakApply();
                }
            }
        }
    }

    /**
     * Loads the flirt animation for the fetched pet info with 1.1 by 1.24 headwear scaling, so it
     * lines up with the vibes overlay.
     */
    private void showPetFlirtAvatar(PetFlirtInfo petFlirtInfo) {
        PetFlirtManager.displayPetFlirtImage(
                provokeAvatarView,
                Uri.parse(PetFlirtManager.getFlirtUrl(petFlirtInfo.getAnimateFilename())),
                new DisplayOptions(),
                HeadWearOptions.getBuilder().setTag("mOwnerProvokeAvatar")
                        .setScaleX(1.1f)
                        .setScaleY(1.24f).build());
    }

    /**
     * Run by the timer; clearing the task marks that no hide is pending.
     */
    private void hideProvokeAvatar() {
        provokeAvatarView.setVisibility(GONE);
        provokeHideTask = null;
    }

    /**
     * Runs when a seat-gift effect ends. It puts the seat image back instead of hiding the view
     * and clears the task reference.
     */
    private void showSeatGiftImage(DisplayOptions options) {
        if (seatImageUrl != null) {
            String url = FunRoomManager.INSTANCE.getThemeResUrl(seatImageUrl);
            WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
        }
        seatGiftHideTask = null;
    }

    /**
     * The logged-in user's own solo seat gets a fixed toast; any other member gets a toast with
     * their name followed by the solo-open text.
     */
    private void onSoloClick(MemberInfo member, View v) {
        if (member.getUserId() == MasterManager.getMasterId()) {
            ToastUtils.showResourceDefault(R.string.chat_room_solo_in_solo);
        } else {
            ToastUtils.showTextDefault(TextUtils.concat(member.getUserName(),
                    getContext().getString(R.string.vst_string_chat_room_solo_open_mode)));
        }
    }

    private void hideSceneVibes() {
        sceneVibesGiftView.setVisibility(
                GONE);
        sceneVibesHideTask = null;
    }
    // end region

    // region Update Child Views
    @Override
    public void updateVoice(int voice) {
        NobleLevel nobleLevel = getNobleLevelFromLiveData();
        boolean hasRipple = nobleLevel != null && nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_SEAT_RIPPLE);
        if (hasRipple) {
            updateNobleRipple(voice, seat, nobleLevel, nobleRippleView, 0, voiceRippleView);
        } else {
            updateSpeakingRipple(voice, seat, nobleRippleView, voiceRippleView);
        }
    }

    @Override
    public void updateForbidIcon() {
        refreshForbidButtons();
        if (seat instanceof MemberInfo == false) {
            return;
        }

        final MemberInfo member = (MemberInfo) seat;
        inflateStub(R.id.stub_chat_room_seat_forbid_btn);

        if (member.isInSoloMode()) {
            forbidButton.setVisibility(GONE);
            setViewVisible(forbidSecondButton, false);
            return;
        } else {
            if (member.getForbidSpeak() == 1) {
                if (isVideoShow()) {
                    setViewVisible(forbidSecondButton, true);
                } else {
                    forbidButton.setVisibility(VISIBLE);
                }
                if (member.isApplyCancelForbid()) {
                    forbidButton.setImageResource(R.drawable.chat_room_seat_apply_cancel_forbid_btn);
                    if (forbidSecondButton != null) {
                        forbidSecondButton.setImageResource(R.drawable.chat_room_seat_apply_cancel_forbid_btn);
                    }
                } else {
                    forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                    forbidButton.setSelected(true);
                    if (forbidSecondButton != null) {
                        forbidSecondButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                        forbidSecondButton.setSelected(true);
                    }
                }
            } else
            {
                if (forbidButton != null) {
                    if (isRoomLocked || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                        if (isVideoShow()) {
                            setViewVisible(forbidSecondButton, true);
                        } else {
                            forbidButton.setVisibility(VISIBLE);
                        }
                        forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                        forbidButton.setSelected(false);
                        if (forbidSecondButton != null) {
                            forbidSecondButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                            forbidSecondButton.setSelected(false);
                        }
                    } else {
                        if ((ChatRoomManager.getSpeakRole() == 1) && member.getForbidSpeak() != 0) {
                            if (isVideoShow()) {
                                setViewVisible(forbidSecondButton, true);
                            } else {
                                forbidButton.setVisibility(VISIBLE);
                            }
                            forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                            forbidButton.setSelected(false);
                            if (forbidSecondButton != null) {
                                forbidSecondButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                                forbidSecondButton.setSelected(false);
                            }
                        } else {
                            forbidButton.setVisibility(INVISIBLE);
                            if (forbidSecondButton != null) {
                                forbidSecondButton.setVisibility(INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

        // Both buttons share one listener even while invisible, so onForbidClick decides what a
        // tap does from the viewer's role.
        if (forbidButton != null) {
            View.OnClickListener listener = v -> onForbidClick(member, v);
            forbidButton.setOnClickListener(listener);
            if (forbidSecondButton != null) {
                forbidSecondButton.setOnClickListener(listener);
            }
        }

        // Runs last so the owner-seat rule can hide buttons that the branches above just showed.
        updateForbidVisibility(member);

    }

    @Override
    public void updateMagic() {
        if (seat instanceof MemberInfo) {
            inflateStub(R.id.stub_chat_room_seat_magic_animation);
            loadMagicAnimation(((MemberInfo) seat).getUserId(), magicView);
        }
    }

    @Override
    public void updateExpression() {
        if (seat instanceof MemberInfo) {
            inflateStub(R.id.stub_chat_room_expression);
            if (expressionView != null) {
                expressionView.showExpression(((MemberInfo) seat).getUserId(), false);
                avatarView.setMaskVisible(expressionView.isShowing());
            }
        }
    }

    @Override
    public void updateGift() {
        if (seat instanceof MemberInfo) {
            inflateStub(R.id.stub_chat_room_seat_left_top);
            updateGiftView((MemberInfo) seat, giftView);
        }
    }

    @Override
    public void updateVote() {
        if (seat instanceof MemberInfo) {
            inflateStub(R.id.stub_chat_room_seat_vote);
            updateVoteView((MemberInfo) seat, voteView);
        }
    }

    @Override
    public void updateDiceGame() {
        if (seat instanceof MemberInfo == false) {
            resetView(diceAnimView);
            resetView(diceResultView);
            return;
        }

        final MemberInfo member = (MemberInfo) seat;
        final DiceGame diceGame = AudioFocusManager.getDiceGame(member.getUserId());
        if (diceGame == null) {
            resetView(diceAnimView);
            resetView(diceResultView);
            return;
        } else if (diceGame.getDiceStatus() == 1) // 显示摇色子动画
        {
            inflateStub(R.id.stub_chat_room_seat_dice);
            diceAnimView.setVisibility(View.VISIBLE);
            diceResultView.setVisibility(View.GONE);
        } else if (diceGame.getDiceStatus() == 2) // 显示结果图标
        {
            inflateStub(R.id.stub_chat_room_seat_dice);
            diceAnimView.setVisibility(View.GONE);
            diceResultView.setVisibility(View.VISIBLE);
            diceResultView.setScaleX(0.6f);
            diceResultView.setScaleY(0.6f);
            diceResultView.setImageResource(RoomHelper.getDiceResultIcon(diceGame.getDiceNumber()));
        } else {
            if (diceAnimView != null) {
                diceAnimView.setVisibility(View.GONE);
                diceResultView.setVisibility(View.GONE);
            }
        }

        // The animation list is loaded lazily on first use. It starts only when the view is
        // visible and not already running, and stops when the view is GONE, so switching to the
        // result face also halts the shake.
        if (diceAnimView != null) {
            AnimationDrawable animationDrawable = ((AnimationDrawable) diceAnimView.getDrawable());
            if (animationDrawable == null) {
                diceAnimView.setImageResource(R.drawable.anim_list_chat_room_dice);
                animationDrawable = (AnimationDrawable) diceAnimView.getDrawable();
            }
            if (diceAnimView.getVisibility() == View.VISIBLE && !animationDrawable.isRunning()) {
                diceAnimView.setScaleX(.6f);
                diceAnimView.setScaleY(.6f);
                animationDrawable.start();
            } else if (diceAnimView.getVisibility() == View.GONE) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }

    @Override
    public void updateTimeLimit() {
        if (seat instanceof MemberInfo == false) {
            resetView(speakTimeLimitView);
            resetView(videoTimeLimitView);
            return;
        }

        MemberInfo member = (MemberInfo) seat;
        if (ChatRoomManager.isOwnerId(member.getUserId())) {
            return;
        }

        // 禁麦不显示计时
        int speakRole = ChatRoomManager.getSpeakRole();
        if (speakRole != 1 || member.getForbidSpeak() != 0
                || member.getSpeakState().getTimeSpent() >= member.getSpeakState().getForbidDuration()) {
            if (speakTimeLimitView != null) {
                speakTimeLimitView.setVisibility(GONE);
                speakTimeLimitView.stopCountdown();
                if (videoTimeLimitView != null) {
                    videoTimeLimitView.setVisibility(GONE);
                    videoTimeLimitView.stopCountdown();
                }
            }
            return;
        }
        inflateStub(R.id.stub_chat_room_seat_time_limit);
        if (isVideoShowing) {
            if (videoTimeLimitView != null) {
                videoTimeLimitView.setVisibility(VISIBLE);
            }
            speakTimeLimitView.setVisibility(GONE);
        } else {
            speakTimeLimitView.setVisibility(VISIBLE);
            if (videoTimeLimitView != null) {
                videoTimeLimitView.setVisibility(GONE);
            }
        }
        // Both timers count from the same start and limit, so switching video mode only swaps
        // which one is visible and does not restart the count.
        speakTimeLimitView.startCountdownWithLimit(member.getSpeakState().getStartSpeakDate(), member.getSpeakState().getForbidDuration());
        if (videoTimeLimitView != null) {
            videoTimeLimitView.startCountdownWithLimit(member.getSpeakState().getStartSpeakDate(), member.getSpeakState().getForbidDuration());
        }
    }

    @Override
    public void updateVideoIcon() {
        if (seat instanceof MemberInfo == false) {
            resetView(videoButton);
            return;
        }

        final MemberInfo a = (MemberInfo) seat;
        if (a.isSharingVideo()) { // 显示视频动画图标
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (!isVideoShow()) {
                videoButton.setVisibility(VISIBLE);
            }
            if (a.isVideoHidden()) { // 暂停状态，显示静态图标
                videoButton.setImageResource(R.drawable.icon_chat_room_live_video_hidden);
            } else {
                if (a.isVideoFullscreen()) {
                    videoButton.setImageResource(R.drawable.chat_room_live_video_animation);
                } else {
                    videoButton.setImageResource(R.drawable.chat_room_live_video_animation);
                }
            }

            // The animation is started only if the chosen drawable really is an AnimationDrawable;
            // the paused icon may be a static image.
            if (videoButton.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) videoButton.getDrawable()).start();
            }
        } else if (a.isVideoInvited()) { // 显示等待接受动画
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (videoButton.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) videoButton.getDrawable()).stop();
            }

            int masterId = MasterManager.getMasterId();
            if (ChatRoomManager.isOwnerId(masterId) || ChatRoomManager.isRoomManager(masterId)) { // 房主或房管显示等待动画
                if (!isVideoShow()) {
                    videoButton.setVisibility(VISIBLE);
                }
                videoButton.setImageResource(R.drawable.chat_room_live_video_invite_waiting_animation);
                if (videoButton.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) videoButton.getDrawable()).start();
                }
                // The no-op listener keeps the button clickable, so taps on it are consumed and do
                // nothing.
                videoButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                    }
                });
            }
        } else if (a.isSharingScreen()) { // 显示屏幕分享动画
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (!isVideoShow()) {
                videoButton.setVisibility(VISIBLE);
            }
            if (a.isVideoHidden()) { // 暂停状态，显示静态图标
                videoButton.setImageResource(R.drawable.icon_share_screen_hidden_animaion);
            } else {
                videoButton.setImageResource(R.drawable.chat_room_share_screen_animaion);
                ((AnimationDrawable) videoButton.getDrawable()).start();
            }

            videoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A tap sends message 40122020 with the sharer's user id to whatever listens
                    // on MessageProxy.
                    MessageProxy.sendMessage(40122020, a.getUserId());
                }
            });
        } else if (a.isWaitingAgreeShareScreen()) { // 显示等待屏幕分享
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (videoButton.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) videoButton.getDrawable()).stop();
            }
            if (!isVideoShow()) {
                videoButton.setVisibility(VISIBLE);
            }
            videoButton.setImageResource(R.drawable.icon_chat_room_seat_share_screen_invite);
            videoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Here the tap sends message 40122021 with the requester's user id.
                    MessageProxy.sendMessage(40122021, a.getUserId());
                }
            });
        } else {
            if (videoButton != null) {
                videoButton.setVisibility(GONE);
                videoButton.setOnClickListener(null);
            }
        }
        // Checked after the branches, so video mode hides the button even when a branch above made
        // it visible.
        if (videoButton != null) {
            if (isVideoShowing) {
                videoButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void updateSoloStateIcon() {
        if (seat instanceof MemberInfo == false) {
            resetView(soloButton);
            resetView(soloSecondButton);
            return;
        }

        final MemberInfo member = (MemberInfo) seat;

        if (member.isInSoloMode()) {
            inflateStub(R.id.stub_chat_room_seat_solo);
            soloButton.setImageResource(R.drawable.icon_chat_room_seat_solo);
            if (soloSecondButton != null) {
                soloSecondButton.setImageResource(R.drawable.icon_chat_room_seat_solo);
            }
            if (isVideoShowing) {
                soloButton.setVisibility(View.GONE);
                if (soloSecondButton != null) {
                    soloSecondButton.setVisibility(View.VISIBLE);
                }
            } else {
                soloButton.setVisibility(View.VISIBLE);
                if (soloSecondButton != null) {
                    soloSecondButton.setVisibility(View.GONE);
                }
            }
            inflateStub(R.id.stub_chat_room_seat_forbid_btn);
            forbidButton.setVisibility(GONE);
            setViewVisible(forbidSecondButton, false);
            View.OnClickListener listener = v -> onSoloClick(member, v);
            soloButton.setOnClickListener(listener);
            if (soloSecondButton != null) {
                soloSecondButton.setOnClickListener(listener);
            }
        } else {
            if (soloButton != null) {
                soloButton.setVisibility(View.GONE);
                if (soloSecondButton != null) {
                    soloSecondButton.setVisibility(View.GONE);
                    soloSecondButton.setOnClickListener(null);
                }
                soloButton.setOnClickListener(null);
                inflateStub(R.id.stub_chat_room_seat_forbid_btn);
                if (isVideoShowing) {
                    updateButtonVisibility(forbidSecondButton);
                } else {
                    updateButtonVisibility(forbidButton);
                }
                updateForbidVisibility(member);
            }
        }
    }

    @Override
    public void updateSeatBestFriend() {
        if (seat instanceof MemberInfo) {
            int index = (int) getTag();
            MemberUseBestFriendSeatBean bestBean = RoomBestFriendManager.getSeatBean(index);
            if (bestBean != null) {
                if (bestBean.getType() == RelativeType.LIMIT.getType() && IntimateFriendManager.isSeatFileEnabled(bestBean.getFriendType())) {// 亲密度大麦皮
                    if (showBigRelationBadge(index, bestBean)) return;
                    clearBigRelation();
                } else if (bestBean.getType() == RelativeType.BONDCARD.getType()) {// 亲密度关系
                    // After a bond card is drawn, the big badge is cleared so both effects never
                    // show together; the other two early returns leave the opposite view as it
                    // was.
                    if (showBondCardRelation(bestBean)) {
                        clearBigRelation();
                        return;
                    }
                    clearRelation();
                } else { // 普通亲密关系
                    if (showFriendRelation(bestBean))
                        return;
                    clearRelation();
                }
            }
        }
        clearRelation();
        clearBigRelation();
        setElevation(0f);
    }

    /**
     * Returns false when no seat file exists for this type, friend type and experience, or when
     * the stub has no relation view, so the caller clears it.
     */
    private boolean showFriendRelation(MemberUseBestFriendSeatBean bestBean) {
        String seatFileUrl = IntimateFriendManager.getSeatFileByType(bestBean.getType(), bestBean.getFriendType(), bestBean.getCurrentExp());
        if (seatFileUrl == null) {
            return false;
        }
        inflateStub(R.id.stub_seat_relation);
        if (relationView == null) {
            return false;
        }
        relationView.setVisibility(VISIBLE);
        Object tag = relationView.getTag();
        // The URL kept in the tag lets repeat binds of the same relation skip reloading. A cleared
        // tag forces a reload.
        if (tag != null && TextUtils.equals((String) tag, seatFileUrl)) {
            return true;
        }
        setElevation(0f);
        relationView.setTag(seatFileUrl);
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        options.setAutoPlayAnimation(true);
        ImageLoader2.getInstance().display(seatFileUrl, relationView, options);
        return true;
    }

    /**
     * With no cached config, this starts a fetch and returns false; the caller clears the relation
     * for now, and fetchBestFriendBond redraws it when the config arrives. A config without a
     * seat-link file name also returns false.
     */
    private boolean showBondCardRelation(MemberUseBestFriendSeatBean bestBean) {
        //拉一次配置
        BestFriendBondCardConfig cardConfig = BestFriendBondCardManager.getConfigByCfgId(bestBean.getFriendType());
        if (cardConfig == null) {
            fetchBestFriendBond(bestBean);
            return false;
        }

        if (cardConfig.getSeatLinkFilename() == null || cardConfig.getSeatLinkFilename().isEmpty()) {
            return false;
        }

        String seatFileUrl = BestFriendWebApi.getBondCardUrl(cardConfig.getSeatLinkFilename());

        inflateStub(R.id.stub_seat_relation);
        if (relationView == null) {
            return false;
        }
        relationView.setVisibility(VISIBLE);
        Object tag = relationView.getTag();
        if (tag instanceof String && TextUtils.equals((String) tag, seatFileUrl)) {
            return true;
        }
        setElevation(0f);
        relationView.setTag(seatFileUrl);
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        options.setAutoPlayAnimation(true);
        ImageLoader2.getInstance().display(seatFileUrl, relationView, options);
        return true;
    }

    private boolean showBigRelationBadge(int index, MemberUseBestFriendSeatBean bestBean) {
        String seatFileUrl = IntimateFriendManager.getSeatFileByType(bestBean.getType(), bestBean.getFriendType(), bestBean.getCurrentExp());
        if (seatFileUrl == null) {
            return false;
        }

        inflateStub(R.id.stub_seat_relation_big);
        if (bigRelationView == null) {
            return false;
        }
        bigRelationView.setVisibility(View.VISIBLE);
        Object tag = bigRelationView.getTag();
        if (tag != null && TextUtils.equals((String) tag, seatFileUrl)) {
            return true;
        }
        // Only these seat types lift themselves above their neighbours so the big badge can
        // overlap them; other seat types keep elevation 0.
        if (this instanceof SeatNormalView
                || this instanceof SeatMusicView
                || this instanceof SeatNormalNeighborView
                || this instanceof SeatInterestView
                || this instanceof SeatInterestMusicView) {
            setElevation(baseElevation - index);
        } else {
            setElevation(0f);
        }
        bigRelationView.setTag(seatFileUrl);
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        options.setAutoPlayAnimation(true);
        ImageLoader2.getInstance().display(seatFileUrl, bigRelationView, options);
        return true;
    }

    private void clearRelation() {
        // The stub is inflated before clearing so the view is in a known reset state even if it
        // was never shown.
        inflateStub(R.id.stub_seat_relation);
        if (relationView != null) {
            relationView.setTag(null);
            resetView(relationView);
        }
    }

    private void clearBigRelation() {
        inflateStub(R.id.stub_seat_relation_big);
        if (bigRelationView != null) {
            bigRelationView.setTag(null);
            resetView(bigRelationView);
        }
    }

    @Override
    public void updateScrawlDotsView() {
        if (!(seat instanceof MemberInfo)) {
            nobleNameView.setVisibility(GONE);
            nobleIconView.setVisibility(GONE);
            nameLayout.setBackgroundDrawable(null);
        }
        if (scrawlDotsView == null) {
            return;
        }
        if (RoomUIManager.isScrawlActive()) {
            ScrawlStartModel scrawlStartModel = RoomUIManager.getScrawlStartModel();
            if (scrawlStartModel != null && !scrawlStartModel.getColorList().isEmpty()) {
                for (ScrawlColorModel model : scrawlStartModel.getColorList()) {
                    if ((int) getTag() == model.getSeatId()) {
                        int mic_color = model.getColor();
                        // The stored colour is unpacked into red, green and blue, and Color.rgb
                        // rebuilds it as fully opaque, dropping any alpha. For example 0x80FF8800
                        // becomes 0xFFFF8800.
                        mic_color = Color.rgb((mic_color & 0xFF0000) >> 16, (mic_color & 0xFF00) >> 8, mic_color & 0xFF);
                        nameLayout.setVisibility(VISIBLE);
                        scrawlDotsView.setVisibility(VISIBLE);
                        scrawlDotsView.setDotsColor(mic_color);
                        return;
                    }
                }
                scrawlDotsView.setVisibility(GONE);
            } else {
                scrawlDotsView.setVisibility(GONE);
            }
        } else {
            scrawlDotsView.setVisibility(GONE);
        }
    }
    // endregion

    // region refresh 刷新
    public void hideZalvonorEffect() { // Hide ZalvonorEffect
        if (zalvonorEffectView != null) {
            if (zalvonorEffectView.getVisibility() == VISIBLE) {
                zalvonorEffectView.resetViews();
                zalvonorEffectView.setVisibility(GONE);
            }
        }
    }

    /**
     * The pending hide task is cancelled only when the view was visible; if it was already hidden,
     * nothing is touched.
     */
    public void hideSceneVibesIfShown() {
        if (sceneVibesGiftView != null) {
            if (sceneVibesGiftView.getVisibility() == VISIBLE) {
                sceneVibesGiftView.setVisibility(GONE);
                if (sceneVibesHideTask != null) {
                    sceneVibesHandler.removeCallbacks(sceneVibesHideTask);
                }
            }
        }
    }

    /**
     * Same rule as the vibes overlay: the timer is cancelled only if the avatar was showing.
     */
    public void hideProvokeAvatarIfShown() {
        if (provokeAvatarView != null) {
            if (provokeAvatarView.getVisibility() == VISIBLE) {
                provokeAvatarView.setVisibility(GONE);
                if (provokeHideTask != null) {
                    provokeHandler.removeCallbacks(provokeHideTask);
                }
            }
        }
    }

    /**
     * In an active scene room an occupied seat gets its seat image back and the avatar spin stops.
     * Elsewhere, if the seat-gift view is visible, the seat image is restored and the pending
     * restore task is cancelled because it is no longer needed.
     */
    public void refreshSeatGift() {
        if (ChatRoomManager.isSceneRoomActive()) {
            if (seat != null) {
                if (seatImageUrl != null && sceneSeatGiftView != null) {
                    String url = FunRoomManager.INSTANCE.getThemeResUrl(seatImageUrl);
                    DisplayOptions options = new DisplayOptions();
                    options.setScaleType(DisplayScaleType.CENTER_CROP);
                    WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
                }
                if (avatarView != null) {
                    avatarView.stopRotation();
                }
            }
        } else {
            if (sceneSeatGiftView != null && sceneSeatGiftView.getVisibility() == VISIBLE) {
                if (seatImageUrl != null) {
                    DisplayOptions options = new DisplayOptions();
                    options.setScaleType(DisplayScaleType.CENTER_CROP);
                    String url = FunRoomManager.INSTANCE.getThemeResUrl(seatImageUrl);
                    WebImageManager.INSTANCE.getPresenter().display(Uri.parse(url), sceneSeatGiftView, options);
                }
                if (seatGiftHideTask != null) {
                    seatGiftHandler.removeCallbacks(seatGiftHideTask);
                }
            }
        }
    }

    /**
     * Routes avatar touches into gestureDetector. Touches are ignored until that detector is
     * assigned, and long-click is enabled on the avatar.
     */
    public void bindAvatarGesture() {
        avatarView.setLongClickable(true);
        avatarView.setOnTouchListener((v, event) -> onSeatTouch(v, event));
    }
    //endregion

    //region SeatGestureListener
    public class SeatGestureListener extends GestureDetector.SimpleOnGestureListener {
        private IRoomSeat seat;
        private boolean enabled;

        public SeatGestureListener(IRoomSeat seat, boolean enabled) {
            this.seat = seat;
            this.enabled = enabled;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long-pressing another user's seat opens a private chat with them; long-pressing your
            // own seat does nothing.
            if (isSeatOccupied() && seat instanceof MemberInfo) {
                MemberInfo member = (MemberInfo) seat;
                if (!MasterManager.isMaster(member.getUserId())) {
                    ChatUINew.startActivityFromRoom(getContext(), member.getUserId(), false);
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isSeatOccupied()) {
                if (seat instanceof MemberInfo) {
                    final MemberInfo member = (MemberInfo) seat;
                    final MemberBean roomOwner = ChatRoomManager.getOwnerMember();
                    if (isRoomLocked || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                        if (diceResultView != null && ChatRoomManager.isDiceEnabled()) {
                            int roomOwnerSeat = 1;
                            if (diceResultView.getVisibility() == View.VISIBLE
                                    && (int) getTag() == roomOwnerSeat
                                    && roomOwner != null
                                    && member.getUserId() == roomOwner.getUserId()
                                    && !isVideoShow()) {
                                ChatRoomRequest.playDiceGame(1);
                                return true;
                            }
                        }
                    }
                    if (getContext() instanceof FragmentActivity) {
                        RoomHelper.showUserMenu((FragmentActivity) getContext(), member.getUserId());
                    }
                }
            } else {
                if (!isRoomLocked) {
                    int i = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
                    if (i > 0) {
                        String tips = String.format(AppContext.getApplication().getString(
                                R.string.chat_room_cannot_up_seat_tip), i);
                        ToastUtils.showTextDefault(tips);
                    } else {
                        tryEnterSeat(null, (int) getTag());
                    }
                } else {
                    showLockInfoDialog(false, (int) getTag(), null);
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    // endregion
}
