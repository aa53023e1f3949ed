/*
 * Renders one seat of an accompany chat room and handles touches on it. bindSeat is the entry
 * point: it resets the views, stores the seat and, by the seat's type, draws a member (name, gift,
 * vote, forbid button, expression, relation art), a locked seat with its lock icon, or an empty
 * seat. Member details then arrive asynchronously through onGetUserCard and onGetUserHonor. These
 * load the noble level into nobleLevelData, choose the current user's name background, and either
 * play the noble seat-change animation or refresh the avatar. The seat field is the state that
 * every refresh, tap handler and async callback reads, so rebinding changes what later callbacks
 * act on.
 */
package chatroom.elbelia.widget;

import app.context.AppContext;
import app.analytics.UserCardManager;
import avatar.OrnamentAvatarHelper;
import app.profile.config.BestFriendBondCardManager;
import app.profile.config.IntimateFriendManager;
import bestfriend.web.BestFriendWebApi;
import app.configtable.ConfigTableManager;
import app.chat.util.CoupleState;
import app.zalvonor.ZalvonorRoomManager;
import app.chatroom.video.ChatRoomVideoHelper;
import logging.Logger2;
import app.config.NobleLevelManager;
import kotlin.Unit;
import app.pet.PetResManager;
import profile.intimate.IntimateModelCache;
import app.request.ChatRoomRequest;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.PetFlirtManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import seatornament.RoomOrnamentNotifier;
import flicker.RoomBestFriendManager;
import app.chatroom.skin.SkinImageBinder;
import app.skin.Skinnable;
import toast.ToastUtils;
import app.analytics.OrnamentManager;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.animation.Animator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.MutableLiveData;

import api.web.HttpResult;
import api.web.ResultCallback;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.PetFlirtInfo;
import chatroom.core.model.PetFlirtNotifyData;
import chatroom.core.model.Room;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.widget.ChatRoomPasswordDialog;
import chatroom.core.widget.LockConditionDialog;
import chatroom.expression.widget.ExpressionAnimView;
import chatroom.zalvonor.model.CoupleRoomSeatBean;
import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.seatview.widget.NobleRippleView;
import chatroom.seatview.widget.NobleSeatChgAnimView;
import chatroom.seatview.widget.NobleSeatResources;
import chatroom.seatview.widget.SeatBaseView;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import image.view.WebImageProxyView;

import java.util.Map;

import message.c2c.ChatUINew;

import noble.widget.NobleIconNameView;

import ornament.model.HeadWearOptions;

import profile.model.BestFriendBondCardConfig;
import profile.model.MemberUseBestFriendSeatBean;
import profile.model.RelativeType;

/**
 * 陪伴房座位
 */
public class AccompanySeatView extends SeatBaseView
        implements View.OnClickListener, UserCardHolder, UserHonorHolder, Skinnable {
    /**
     * Log tag that logDebug passes to Logger2.
     */
    private static final String TAG = "AccompanySeatView";
    //头像区域
    //说话动画
    private RippleView ownerVoiceAnimView;
    private OrnamentAvatarView ownerAvatar;
    private WebImageProxyView microphoneBg;
    private ImageView avatarBackground;
    private View borderSecond;
    private ImageView magicAnimation;
    private TextView voteText;

    private WebImageProxyView giftView;
    private ImageButton forbidButton;
    private NobleRippleView nobleRipple;
    private NobleSeatChgAnimView seatChgAnim;
    private FrameLayout nobleSeatChgContainer;
    private ImageButton liveVideoButton;
    private ImageView rightOpenVideo;
    private ImageView leftOpenVideo;
    private SeatMarkView zalvonorEffect;
    private NobleIconNameView nobleIconName;
    private ImageView managerView;
    private ImageView seatLockIcon;
    private ImageView offlineIcon;
    protected WebImageProxyView seatRelationView;
    protected WebImageProxyView seatRelationBigView;
    private WebImageProxyView provokeAvatar;
    /**
     * Pending task that hides the pet flirt overlay when the current notify expires; kept so that
     * a newer notify or an explicit hide can cancel it first.
     */
    private Runnable petHideTask;

    private ExpressionAnimView expressionAnim;
    /**
     * Id of the member last passed to setUserName. onGetUserCard uses it for the display name and
     * getUserID returns it; resetAllView does not clear it.
     */
    private int userId;
    /**
     * Currently bound seat: a MemberInfo, an ASeatLock, or null for an empty seat. It is set in
     * bindSeat and cleared in resetAllView, and the type checks throughout the class read it.
     */
    private IRoomSeat seat;
    /**
     * Whether the current (master) user owns the room. bindSeat recomputes it on every bind, and
     * the take-seat and lock handlers read it.
     */
    private boolean owner;

    /**
     * Noble level of the seated user. OrnamentManager.queryNobleLevel fills it and updateVoice
     * reads it to choose the ripple style. It is reset to null before each query so a previous
     * occupant's level is not applied to the new one.
     */
    private final MutableLiveData<NobleLevel> nobleLevelData = new MutableLiveData<>();

    /**
     * Runs petHideTask on the main thread, delayed until the flirt notify ends.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilt in every bindSeat so its listener holds the new seat and owner flag; the avatar's
     * touch listener feeds events to it.
     */
    private GestureDetectorCompat gestureDetector;

    /**
     * initInflater looks views up with findViewById, so the seat layout that inflateLayout adds
     * must already be attached when it runs.
     */
    public AccompanySeatView(Context context) {
        super(context);
        initInflater();
    }

    public AccompanySeatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    /**
     * Opens the live-video switch only when the seated member is the current user; clicks on other
     * members' seats and on non-member seats do nothing.
     */
    private void handleSelfVideoClick() {
        if (seat == null) {
            return;
        }
        if (seat instanceof MemberInfo) {
            MemberInfo memberInfo = (MemberInfo) seat;
            if (memberInfo.getUserId() == MasterManager.getMasterId()) {
                ChatRoomVideoHelper.showLiveVideoSwitch(getContext());
                ChatRoomManager.syncDynamicBg(false);
            }
        }
    }

    /**
     * 展示座位锁条件弹窗
     */
    private void showSeatLockDialog(boolean freezeMic, int quantity, ASeatLock seatLock) {
        // The condition list comes from the room seat manager for this lock. The lock is null when
        // the owner taps an empty seat. quantity is passed through unchanged.
        LockConditionDialog lockConditionDialog = new LockConditionDialog(getContext(), quantity, RoomManagerHub.getZenlaRioManager().getLockConditions(getContext(), freezeMic, seatLock));
        lockConditionDialog.setCanceledOnTouchOutside(true);
        lockConditionDialog.show();
    }

    /**
     * Shows bond-card art in the small relation view. Returns true when the art is shown or was
     * already shown. Returns false when the config is not cached yet, the config has no seat file
     * name, or the stub view could not be obtained. A missing config starts an async fetch that
     * later re-runs updateSeatBestFriend.
     */
    private boolean bindBondCardSeat(MemberUseBestFriendSeatBean bean) {
        BestFriendBondCardConfig bestFriendBondCardConfig = BestFriendBondCardManager.getConfigByCfgId(bean.getFriendType());
        if (bestFriendBondCardConfig == null) {
            loadBestFriendSeat(bean);
            return false;
        }

        if (bestFriendBondCardConfig.getSeatLinkFilename() != null && !bestFriendBondCardConfig.getSeatLinkFilename().isEmpty()) {
            String filepath = BestFriendWebApi.getBondCardUrl(bestFriendBondCardConfig.getSeatLinkFilename());

            // The stub is inflated first so that onInflate can assign seatRelationView; if it is
            // still null, the method gives up.
            inflateStub(R.id.stub_seat_relation);
            if (seatRelationView != null) {
                seatRelationView.setVisibility(VISIBLE);
            } else {
                return false;
            }

            // The tag holds the URL loaded last. If the same URL comes in again, the method
            // returns early, so the animated image is not reloaded and restarted on every rebind.
            Object tag = seatRelationView.getTag();
            if (tag instanceof String) {
                if (TextUtils.equals((String) tag, filepath)) {
                    return true;
                }
            }

            // Small relation art keeps this seat at elevation 0, while bindBigRelation raises it
            // to 1.
            setElevation(0);

            seatRelationView.setTag(filepath);

            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setAutoPlayAnimation(true);
            ImageLoader2.getInstance().display(filepath, seatRelationView, options);
            return true;
        }
        return false;
    }

    /**
     * Follows the same steps as bindBondCardSeat. Here the file comes from IntimateFriendManager,
     * chosen by relation type, friend type and current experience. A null path means this relation
     * has no seat art, and the method returns false.
     */
    private boolean bindRelationSeat(MemberUseBestFriendSeatBean bean) {
        String filepath = IntimateFriendManager.getSeatFileByType(bean.getType(), bean.getFriendType(), bean.getCurrentExp());
        if (filepath != null) {
            inflateStub(R.id.stub_seat_relation);
            if (seatRelationView != null) {
                seatRelationView.setVisibility(VISIBLE);
            } else {
                return false;
            }

            Object tag = seatRelationView.getTag();
            if (tag != null) {
                if (TextUtils.equals((String) tag, filepath)) {
                    return true;
                }
            }

            setElevation(0);

            seatRelationView.setTag(filepath);

            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setAutoPlayAnimation(true);
            ImageLoader2.getInstance().display(filepath, seatRelationView, options);
            return true;
        }
        return false;
    }

    /**
     * The old level is cleared before the query so updateVoice falls back to the plain ripple
     * until the new level arrives. The callback then redraws the microphone background, and it
     * returns null to satisfy the Kotlin Unit-returning function type.
     */
    private void updateNobleLevel(int userId) {
        clearLiveData();
        OrnamentManager.INSTANCE.queryNobleLevel(userId, nobleLevelData, () -> {
            refreshMicrophoneBg();
            return null;
        });
    }

    /**
     * Runs on both success and failure of the animation. Setting the state back to 0 lets
     * refreshAvatarIfNotAnimating update the avatar, which it skipped while the state was 2.
     */
    private void onSeatChgAnimFinished() {
        removeSeatChgAnim();
        if (seat instanceof MemberInfo) {
            ((MemberInfo) seat).setSeatChgAnimState(0);
        }
        logSeatState("seat chg anim end!");
        refreshAvatarIfNotAnimating();
    }

    /**
     * 设置座位锁图标
     *
     * @param seatLock            座位锁
     * @param skinConfigs         皮肤配置
     * @param defaultAssetKeyName 默认皮肤key
     */
    private void setLockIcon(ASeatLock seatLock, Map skinConfigs, String defaultAssetKeyName) {
        // The skin file wins. When the key is missing, the path is empty, or SkinImageBinder
        // returns null, the lock's own resource id is used instead. For example, an ONLY_MALE lock
        // with no "room_skin_icon_seat_limit_boy" entry in the skin map shows getResID's drawable.
        Drawable resource = null;
        String assetFilePath = (String) skinConfigs.get(defaultAssetKeyName);
        if (!TextUtils.isEmpty(assetFilePath)) {
            resource = SkinImageBinder.loadDrawable(assetFilePath);
        }
        resource = resource == null ? AppContext.getDrawable(seatLock.getResID()) : resource;
        seatLockIcon.setImageDrawable(resource);
    }

    private void setLockIconByState(Map skinConfigs, ASeatLock seatLock) {

        // USE_PASSWORD, ONLY_FRIEND and SPECIFIED_ID share the password skin key. Lock states not
        // listed here leave the icon as it was.
        switch (seatLock.getLockState()) {
            case USE_PASSWORD:
            case ONLY_FRIEND:
            case SPECIFIED_ID:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_password");
                break;
            case ONLY_MALE:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_boy");
                break;
            case ONLY_FEMALE:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_girl");
                break;
            case ALL_FRIENDS:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_friend");
                break;
            case ONLY_CP:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_cp");
                break;
            case ONLY_BEST_FRIEND:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_best_friend");
                break;
            case ONLY_FAMILY:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_family");
                break;
            case ONLY_ADMINISTRATOR:
                setLockIcon(seatLock, skinConfigs, "room_skin_icon_seat_limit_administrator");
                break;
            default:
                break;
        }
    }

    /**
     * Only lock seats show a lock icon, so member and empty seats ignore the lock keys of the
     * skin.
     */
    private void applyLockSkin(Map skinConfigs) {
        if (seat instanceof ASeatLock) {
            ASeatLock seatLock = (ASeatLock) seat;
            setLockIconByState(skinConfigs, seatLock);
        }

    }

    private void clearLiveData() {
        nobleLevelData.setValue(null);
    }

    private void hideBigRelation() {
        // Inflating first makes sure the view exists. Clearing the tag means the next
        // bindBigRelation reloads the image instead of taking the same-path shortcut.
        inflateStub(R.id.stub_seat_relation_big);
        if (seatRelationBigView != null) {
            seatRelationBigView.setTag(null);
            resetView(seatRelationBigView);
        }
    }

    /**
     * 隐藏座位关系信息
     */
    private void hideRelation() {
        // Same as hideBigRelation, for the small relation view used by bond-card and ordinary
        // relation art.
        inflateStub(R.id.stub_seat_relation);
        if (seatRelationView != null) {
            seatRelationView.setTag(null);
            resetView(seatRelationView);
        }
    }

    /**
     * Clears the per-member visuals before a new bind. Unlike resetAllView, it leaves the seat
     * field, live-video button, manager badge, microphone background and seat-change animation
     * untouched.
     */
    private void resetMemberViews() {
            hideZalvonor();
            ownerAvatar.release();
            ownerAvatar.setVisibility(VISIBLE);
            avatarBackground.setVisibility(View.VISIBLE);
            borderSecond.setVisibility(View.GONE);
            nobleIconName.setVisibility(View.INVISIBLE);
            leftOpenVideo.setVisibility(View.INVISIBLE);
            rightOpenVideo.setVisibility(View.INVISIBLE);
            forbidButton.setVisibility(View.INVISIBLE);
            WebImageManager.INSTANCE.getPresenter().reset(giftView);
            giftView.setVisibility(View.INVISIBLE);
            magicAnimation.setImageDrawable(null);
            magicAnimation.setVisibility(View.INVISIBLE);
            voteText.setText("");
            voteText.setVisibility(View.INVISIBLE);
            seatLockIcon.setVisibility(View.INVISIBLE);
            if (seatRelationView != null) {
                seatRelationView.setTag(null);
                resetView(seatRelationView);
            }
            if (seatRelationBigView != null) {
                seatRelationBigView.setTag(null);
                resetView(seatRelationBigView);
            }
    }


    /**
     * The dialog opens with empty text. A submit goes to onPasswordInput with this lock, and the
     * keyboard is raised on the focused password field.
     */
    private void showPasswordInput(ASeatLock seatLock) {
        final ChatRoomPasswordDialog passwordDialog = new ChatRoomPasswordDialog(getContext(), "");
        passwordDialog.setOnPasswordSubmitListener(content -> onPasswordInput(seatLock, content));
        passwordDialog.show();
        ActivityHelper.showSoftInput(getContext(), passwordDialog.focusPasswordEdit());
    }

    /**
     * Common take-seat path. It does nothing for the owner or when the current user already sits
     * on a seat. A positive cooldown shows the tip with the remaining seconds (for example, 5
     * fills the tip with 5) and sends no request. extraData carries the password for password
     * locks and is null otherwise.
     */
    private void requestTakeSeat(String extraData) {
        if (owner || RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            return;
        }
        int remainSeconds = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
        if (remainSeconds > 0) {
            ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), remainSeconds));
            return;
        }
        // The seat argument 2 and extraData are passed to the room seat manager unchanged.
        RoomManagerHub.getZenlaRioManager().requestSeat(2, extraData);
    }

    /**
     * The owner never takes a seat through this lock. Other users may request the seat only when
     * IntimateModelCache finds a best friend above experience 0 for the current room id, narrowed
     * to int; otherwise a lock-limit toast is shown.
     */
    private void checkBestFriendLock() {
        if (owner) {
            return;
        }
        if (IntimateModelCache.findBestFriendAboveExp((int) ChatRoomManager.getRoom().getId(), 0) != null) {
            requestTakeSeat(null);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
        }
    }

    /**
     * Sends the request with the entered text and then stores the text on the lock. The next tap
     * on this lock finds it in getExtraData and skips the dialog (see onLockSeatClick).
     */
    private void onPasswordInput(ASeatLock seatLock, String input) {
        try {
            String password = String.valueOf(input);
            requestTakeSeat(password);
            seatLock.setExtraData(password);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Used only for log lines; a non-member seat reports 0.
     */
    private int getCurrentSeatUserId() {
        if (seat instanceof MemberInfo) {
            MemberInfo info = (MemberInfo) seat;
            return info.getUserId();
        }
        return 0;
    }

    /**
     * Used only for log lines; a non-member seat reports -1.
     */
    private int getCurrentUserSeatChgAnimState() {
        if (seat instanceof MemberInfo) {
            MemberInfo info = (MemberInfo) seat;
            return info.getSeatChgAnimState();
        }
        return -1;
    }

    @MainThread
    @Nullable
    private NobleLevel getNobleLevelFromLiveData() {
        // Null until queryNobleLevel delivers a level, and again after each clearLiveData.
        return nobleLevelData.getValue();
    }

    /**
     * Fallback block for setAvatar that loads the plain avatar at size "s". It returns null for
     * the Kotlin Unit return type.
     */
    private Unit loadAvatarWithCallback(MemberInfo memberInfo) {
        OrnamentAvatarHelper.showAvatar(memberInfo.getUserId(),
                ownerAvatar.getAvatarView(), ImageLoader2.getOptions().avatarOptions(), "s");
        return null;
    }

    private boolean onAvatarTouch(View v, MotionEvent event) {
        // Returns false until the first bindSeat creates the detector, so touches are not consumed
        // before then.
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    private Unit loadOwnerAvatar(Room room) {
        // Same as loadAvatarWithCallback, but uses the room owner's id and the offline avatar
        // options for refreshOwnerSeat.
        OrnamentAvatarHelper.showAvatar(room.getOwnerId(),
                ownerAvatar.getAvatarView(), ImageLoader2.getOptions().offlineAvatarOptions(), "s");
        return null;
    }

    /**
     * Checks run in order: the owner gets the condition dialog; then a cooldown blocks the
     * request; then matchCondition, against the room owner and the current user's card, allows the
     * seat; only after that do per-state fallbacks apply. For example, an ONLY_CP lock that fails
     * matchCondition still requests the seat when CoupleState.checkPeer(ownerId) is true.
     */
    private void onLockSeatClick(ASeatLock seatLock, View v) {
        if (owner) {
            showSeatLockDialog(true, 2, seatLock);
            return;
        }
        int remainSeconds = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
        if (remainSeconds > 0) {
            ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), remainSeconds));
            return;
        }
        if (seatLock.matchCondition(ChatRoomManager.getRoom().getOwnerId(), UserCardManager.getMasterCard())) {
            requestTakeSeat(null);
        } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_CP) {
            if (CoupleState.checkPeer(ChatRoomManager.getRoom().getOwnerId())) {
                requestTakeSeat(null);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
            }
        } else if (seatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
            // A password entered earlier through onPasswordInput is reused here without asking
            // again.
            Object extraData = seatLock.getExtraData();
            if (extraData != null) {
                requestTakeSeat(extraData.toString());
            } else {
                showPasswordInput(seatLock);
            }
        } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_BEST_FRIEND) {
            checkBestFriendLock();
        } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_FAMILY) {
            requestTakeSeat(null);
        } else if (seatLock.getLockState() == ASeatLock.LockState.ALL_FRIENDS) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_not_friend);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
        }
    }

    //初始化基础xml
    private void initInflater() {
        // Only views that are always in the layout are looked up here; stub views are captured
        // later in onInflate.
        ownerVoiceAnimView = (RippleView) findViewById(R.id.accompany_room_owner_voice_anim_view);
        ownerAvatar = (OrnamentAvatarView) findViewById(R.id.accompany_room_owner_avatar);
        provokeAvatar = (WebImageProxyView) findViewById(R.id.provoke_avatar);
        microphoneBg = (WebImageProxyView) findViewById(R.id.ivMicrophoneBg);
        avatarBackground = (ImageView) findViewById(R.id.chat_room_seat_avatar_background);
        borderSecond = findViewById(R.id.border_second);
        magicAnimation = (ImageView) findViewById(R.id.accompany_room_owner_magic_animation);
        voteText = (TextView) findViewById(R.id.accompany_room_owner_vote);
        giftView = (WebImageProxyView) findViewById(R.id.accompany_room_owner_gift);
        forbidButton = (ImageButton) findViewById(R.id.accompany_room_owner_forbid);
        rightOpenVideo = (ImageView) findViewById(R.id.accompany_room_right_open_video);
        leftOpenVideo = (ImageView) findViewById(R.id.accompany_room_left_open_video);
        zalvonorEffect = (SeatMarkView) findViewById(R.id.chatRoomZalvonorEffect);
        nobleIconName = (NobleIconNameView) findViewById(R.id.accompany_room_seat_noble_icon_name);
        managerView = (ImageView) findViewById(R.id.accompany_room_manager_view);
        seatLockIcon = (ImageView) findViewById(R.id.accompany_room_seat_lock);
        liveVideoButton = (ImageButton) findViewById(R.id.chat_room_seat_live_video);
        offlineIcon = (ImageView) findViewById(R.id.accompany_room_owner_offline);
        nobleRipple = (NobleRippleView) findViewById(R.id.nobleRippleView);
        nobleSeatChgContainer = (FrameLayout) findViewById(R.id.flNobleSeatChgAnimView);
        // The second border shows only behind a member's avatar or an offline owner.
        borderSecond.setVisibility(View.GONE);

        // Lets child views such as headwear, ripples and effects draw outside this seat's bounds.
        setClipChildren(false);
        bindVideoClicks();
        // 表情相关
        setStubListener(R.id.stub_chat_room_expression);
        setStubListener(R.id.stub_seat_relation);
        setStubListener(R.id.stub_seat_relation_big);
    }

    @Override
    public void inflateLayout(LayoutInflater inflater) {
        // attachToRoot is true, so the seat layout becomes a child of this view.
        inflater.inflate(R.layout.accompany_room_seat, this, true);
    }

    @Override
    public void onClick(View v) {
        // The left and right open-video icons share one handler.
        int id = v.getId();
        if (id == R.id.accompany_room_right_open_video
                || id == R.id.accompany_room_left_open_video) {
            handleSelfVideoClick();
        }
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // The name uses the userId field set in setUserName together with the card. The card's own
        // id is what drives the noble-level query.
        nobleIconName.setWrapUserName(ParseIOSEmoji.getContainFaceString(getContext(),
                UserDisplayUtils.getDisplayName(userId, userCard), ParseIOSEmoji.EmojiType.SMALL));
        int cardUserId = userCard.getUserId();
        logSeatState("To invoke [updateNobleLevelByUserId] userId = " + cardUserId);
        updateNobleLevel(cardUserId);
    }

    @Override
    public void onGetUserHonor(UserHonor userHonor) {
        // The honor icon and super icon are set before handleSeatChgAnim decides between animating
        // and refreshing the avatar.
        nobleIconName.setHonorWithIcon(userHonor, true);
        nobleIconName.showSuperIcon(userHonor);
        logSeatState("To invoke [playSeatChgAnimIfNeed]! Noble value = " + userHonor.getNoble());
        handleSeatChgAnim(userHonor);
        // Only the current user's own name gets these backgrounds; setUserName gives other members
        // the other-name background.
        if (userHonor.getUserId() == MasterManager.getMasterId()) {
            // The flash privilege is checked before the color one, so a level with both gets bg3.
            // Without color-name display or a positive super account, the plain self background is
            // used.
            if (userHonor.isColorNameShow() && userHonor.getSuperAccount() > 0) {
                boolean isColorNickname = UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME);
                if (UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME_FLASH)) {
                    nobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg3);
                } else if (isColorNickname) {
                    nobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg2);
                } else {
                    nobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg);
                }
            } else {
                nobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg);
            }
            // Adds 2dp of horizontal padding to the name and hint so the background does not sit
            // tight against the text.
            int padding = ViewHelper.dp2px(getContext(), 2);

            nobleIconName.getTextView().setPadding(padding, 0, padding, 0);
            nobleIconName.getTextViewHint().setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The base handling runs first, then the view of the inflated stub is stored by the stub's
        // id.
        super.onInflate(stub, inflated);
        if (stub.getId() == R.id.stub_chat_room_expression) {
            expressionAnim = (ExpressionAnimView) findViewById(R.id.expression_anim_view);
        } else if (stub.getId() == R.id.stub_seat_relation) {
            seatRelationView = (WebImageProxyView) findViewById(R.id.chat_seat_relation_image);
        } else if (stub.getId() == R.id.stub_seat_relation_big) {
            seatRelationBigView = (WebImageProxyView) findViewById(R.id.chat_seat_relation_big_image);
        }
    }

    /**
     * The manager badge and the name share space. With the badge shown the name is capped at 45dp,
     * otherwise at 55dp. If managerView is null, both steps are skipped.
     */
    public void updateNobleIconWidth() {
        if (managerView != null) {
            if (seat instanceof MemberInfo && ChatRoomManager.isRoomManager((((MemberInfo) seat).getUserId()))) {
                managerView.setVisibility(VISIBLE);
                NobleIconNameView nobleIconName = this.nobleIconName;
                if (nobleIconName != null) {
                    nobleIconName.setMaxWidth(ViewHelper.dp2px(getContext(), 45f));
                }
            } else {
                managerView.setVisibility(GONE);
                NobleIconNameView nobleIconName = this.nobleIconName;
                if (nobleIconName != null) {
                    nobleIconName.setMaxWidth(ViewHelper.dp2px(getContext(), 55f));
                }
            }
        }
    }

    @Override
    public void resetAllView() {
        // Full reset for an empty seat. Clearing seat first makes isEmptySeat true. This reset
        // also hides the live-video button and manager badge, clears the microphone background and
        // removes any seat-change animation.
        seat = null;
            hideZalvonor();
        ownerAvatar.release();
            avatarBackground.setVisibility(VISIBLE);
        ownerAvatar.setVisibility(VISIBLE);
            borderSecond.setVisibility(View.GONE);
            nobleIconName.setVisibility(View.INVISIBLE);
            leftOpenVideo.setVisibility(View.INVISIBLE);
            rightOpenVideo.setVisibility(View.INVISIBLE);
            forbidButton.setVisibility(View.INVISIBLE);
            WebImageManager.INSTANCE.getPresenter().reset(giftView);
            giftView.setVisibility(View.INVISIBLE);
            magicAnimation.setImageDrawable(null);
            magicAnimation.setVisibility(View.INVISIBLE);
            voteText.setText("");
            voteText.setVisibility(View.INVISIBLE);
            seatLockIcon.setVisibility(View.INVISIBLE);
            liveVideoButton.setVisibility(View.INVISIBLE);

            managerView.setVisibility(GONE);
        if (seatRelationView != null) {
            seatRelationView.setTag(null);
            resetView(seatRelationView);
        }
        if (seatRelationBigView != null) {
            seatRelationBigView.setTag(null);
            resetView(seatRelationBigView);
        }
        // Clears both the plain tag and the tag keyed by the view id, the same reset that
        // refreshMicrophoneBg performs when there is no ornament.
        if (microphoneBg != null) {
                resetView(microphoneBg);
                microphoneBg.setTag(null);
            microphoneBg.setTag(microphoneBg.getId(), null);
            }
        removeSeatChgAnim();

    }

    /**
     * Replaces the seat background with the second border and shows the member's headwear at scale
     * 1.15 x 1.28, size "m". The block passed in loads the plain avatar.
     */
    public void setAvatar(MemberInfo memberInfo) {

        if (ownerAvatar != null) {
            ownerAvatar.setLoadSVAGA(true);
            ownerAvatar.setFrom(1);
        }
        borderSecond.setVisibility(View.VISIBLE);
        avatarBackground.setVisibility(View.INVISIBLE);
        OrnamentAvatarHelper.showHeadwearWithBlock(memberInfo.getUserId(),
                ownerAvatar, ImageLoader2.getOptions().avatarOptions(),
                HeadWearOptions.getBuilder().setTag("AccompanySeat")
                        .setScaleX(1.15f)
                        .setScaleY(1.28f)
                        .setSize("m")
                        .build(),
                () -> loadAvatarWithCallback(memberInfo));
    }

    /**
     * The button is shown when the member is forbidden to speak, or when the member is neither the
     * room owner nor the current user while the current user sits on a seat. Otherwise it is
     * hidden.
     */
    public void setForbidSpeak(final MemberInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        if (memberInfo.getForbidSpeak() == 1
                || (memberInfo.getUserId() != ChatRoomManager.getRoom().getOwnerId()
                && memberInfo.getUserId() != MasterManager.getMasterId()
                && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId()))) {

            // Captured now, so the click listener uses the owner status from bind time.
            boolean isRoomOwner = MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId();
            if (memberInfo.getForbidSpeak() == 1) {
                forbidButton.setVisibility(View.VISIBLE);

                // A forbidden member who already applied for cancellation gets the apply icon;
                // otherwise the forbid icon is shown selected.
                if (memberInfo.isApplyCancelForbid()) {
                    forbidButton.setImageResource(R.drawable.chat_room_seat_apply_cancel_forbid_btn);
                } else {
                    forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                    forbidButton.setSelected(true);
                }
            } else {
                if (forbidButton != null) {
                    forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                    forbidButton.setSelected(false);
                    forbidButton.setVisibility(View.VISIBLE);
                }
            }
            if (forbidButton != null) {
                // The owner or a manager toggles the flag: forbidSpeak 1 sends 0, anything else
                // sends 1. Other users can act only on their own seat, withdrawing an existing
                // cancel application or submitting one; their taps on other seats do nothing.
                forbidButton.setOnClickListener(v -> {
                    if (isRoomOwner || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                        ChatRoomManager.forbidSpeakWithDefault(memberInfo.getUserId(), memberInfo.getForbidSpeak() == 1 ? 0 : 1);
                    } else {
                        if (memberInfo.getUserId() == MasterManager.getMasterId()) {
                            if (memberInfo.isApplyCancelForbid()) {
                                ChatRoomRequest.cancelForbidSpeakApply();
                            } else {
                                ChatRoomRequest.applyCancelForbid();
                            }
                        }
                    }
                });
            }
        } else {
            forbidButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setReceiveGiftInfo(MemberInfo memberInfo) {
        updateGiftView(memberInfo, giftView);
    }

    /**
     * The name from memberInfo is shown at once and later replaced by the card's display name in
     * onGetUserCard. Only non-self names get the other-name background here; the current user's
     * background is set in onGetUserHonor.
     */
    public void setUserName(MemberInfo memberInfo) {
        if (memberInfo != null) {
            if (memberInfo.getUserId() != MasterManager.getMasterId()) {
                nobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_other_name_bg);
                int padding = ViewHelper.dp2px(getContext(), 2);
                nobleIconName.getTextView().setPadding(padding, 0, padding, 0);
                nobleIconName.getTextViewHint().setPadding(padding, 0, padding, 0);
            }
            nobleIconName.setWrapUserName(ParseIOSEmoji.getContainFaceString(getContext(), memberInfo.getUserName(),
                    ParseIOSEmoji.EmojiType.SMALL));

            userId = memberInfo.getUserId();
            // Asks for the card and honor of this user, with this view as the UserCardHolder and
            // UserHonorHolder to receive them.
            UserDisplayUtils.queryUserAndHonor(memberInfo.getUserId(), new UserInfoHolderRef(this));
            nobleIconName.setVisibility(VISIBLE);
        } else {
            nobleIconName.setVisibility(INVISIBLE);
        }
    }

    public void setVote(MemberInfo memberInfo) {
        updateVoteView(memberInfo, voteText);
    }

    public void updateMagicAnim(MemberInfo memberInfo) {
        // A null member only hides the magic animation; it does not clear its drawable.
        if (memberInfo == null) {
            magicAnimation.setVisibility(View.INVISIBLE);
            return;
        }
        loadMagicAnimation(memberInfo.getUserId(), magicAnimation);
    }

    @Override
    protected void applySkinConfig(SkinConfig skinConfig) {
        Map fileConfigs = skinConfig.getFileConfigs();
        // The avatar background comes from the skin key, with the accompany seat drawable as
        // fallback. After that, the lock icon is reskinned if this is a lock seat.
        SkinImageBinder.applyImageFromFile(avatarBackground, fileConfigs, R.drawable.room_skin_icon_user_seat_accompany, "room_skin_icon_user_seat_accompany");
        applyLockSkin(fileConfigs);
    }

    /**
     * When the room is available, the offline icon is hidden and the member that getSeatMember(1)
     * returns is rebound. Otherwise the offline icon is shown with the owner's avatar in offline
     * options and headwear scale 0. Both branches skip binding when there is no room.
     */
    public void refreshOwnerSeat() {
        Room room = ChatRoomManager.getRoom();
        if (ChatRoomManager.isRoomAvailable()) {
            offlineIcon.setVisibility(View.GONE);
            if (room != null) {
                bindSeat(RoomManagerHub.getZenlaRioManager().getSeatMember(1), ImageLoader2.getOptions().avatarOptions());
            }
        } else {
            offlineIcon.setVisibility(View.VISIBLE);

            if (room != null) {
                avatarBackground.setVisibility(View.INVISIBLE);
                borderSecond.setVisibility(View.VISIBLE);
                if (ownerAvatar != null) {
                    ownerAvatar.setFrom(1);
                }
                OrnamentAvatarHelper.showHeadwearWithBlock(room.getOwnerId(),
                        ownerAvatar, ImageLoader2.getOptions().offlineAvatarOptions(), HeadWearOptions.getBuilder()
                                .setScaleX(0)
                                .setScaleY(0)
                                .setSize("m")
                                .build(),
                        () -> loadOwnerAvatar(room));
            }
        }
    }

    public void updateExpression2(int userID) {
        // The stub must be inflated first so onInflate has assigned expressionAnim. The avatar
        // mask is shown only while an expression plays.
        inflateStub(R.id.stub_chat_room_expression);
        expressionAnim.showExpression(userID, false);
        ownerAvatar.setMaskVisible(expressionAnim.isShowing());
    }

    /**
     * Hides every member visual, including the avatar and both backgrounds, then shows the lock
     * icon. Taps on the icon go to onLockSeatClick with this lock.
     */
    public void showLockedSeat(ASeatLock seatLock) {
        ownerAvatar.release();
        nobleIconName.setVisibility(View.INVISIBLE);
        rightOpenVideo.setVisibility(View.INVISIBLE);
        leftOpenVideo.setVisibility(View.INVISIBLE);
        forbidButton.setVisibility(View.INVISIBLE);
        WebImageManager.INSTANCE.getPresenter().reset(giftView);
        giftView.setVisibility(View.INVISIBLE);
        magicAnimation.setImageDrawable(null);
        magicAnimation.setVisibility(View.INVISIBLE);
        ownerAvatar.setVisibility(View.INVISIBLE);
        borderSecond.setVisibility(View.INVISIBLE);
        avatarBackground.setVisibility(View.INVISIBLE);
        voteText.setText("");
        voteText.setVisibility(View.INVISIBLE);
        seatLockIcon.setVisibility(View.VISIBLE);
        if (seatRelationView != null) {
            seatRelationView.setTag(null);
            resetView(seatRelationView);
        }
        if (seatRelationBigView != null) {
            seatRelationBigView.setTag(null);
            resetView(seatRelationBigView);
        }

        seatLockIcon.setOnClickListener(view -> onLockSeatClick(seatLock, view));
    }

    public void refreshAvatar() {
        if (seat instanceof MemberInfo) {
            setAvatar((MemberInfo) seat);
        }
    }

    public void refreshAvatarIfNotAnimating() {
        if (seat instanceof MemberInfo) {
            MemberInfo info = (MemberInfo) seat;
            // State 2 is set in handleSeatChgAnim while the animation plays, so the avatar is not
            // replaced underneath it. onSeatChgAnimFinished calls this again once the state is
            // back to 0.
            if (info.getSeatChgAnimState() != 2) {
                refreshAvatar();
                logSeatState("updated user avatar!");
            }
        }
    }

    /**
     * Ornament id 0 means the user has no microphone background, so the view and both tags are
     * reset.
     */
    public void refreshMicrophoneBg() {
        if (microphoneBg != null && seat instanceof MemberInfo) {
            int microphoneId = RoomOrnamentNotifier.getRoomOrnamentId(((MemberInfo) seat).getUserId());
            if (microphoneId != 0) {
                RoomOrnamentNotifier.INSTANCE.showOrnament(microphoneId, 1, microphoneBg);
            } else {
                resetView(microphoneBg);
                microphoneBg.setTag(null);
                microphoneBg.setTag(microphoneBg.getId(), null);
            }
        }

    }

    /**
     * Cancels any earlier hide task, shows the overlay, fetches the flirt info asynchronously and
     * schedules the hide for when the notify ends.
     */
    public void showPetFlirt() {
        if (provokeAvatar == null || seat == null || !(seat instanceof MemberInfo)) {
            return;
        }
        PetFlirtNotifyData notify = PetFlirtManager.getActiveNotify(((MemberInfo) seat).getUserId());
        if (notify != null) {
            if (petHideTask != null) {
                mainHandler.removeCallbacks(petHideTask);
            }
            provokeAvatar.setVisibility(VISIBLE);
            PetResManager.fetchFlirtInfo(notify.getPetType(), notify.getPetLevel(),
                    flirtInfo -> showPetFlirtAnim(flirtInfo));
            petHideTask = () -> hidePetFlirt();
            // getDuration is treated as an end time in epoch seconds. For example, a duration of
            // 1010 with the clock at 1004000 ms gives (1010 - 1004) * 1000 = 6000 ms. A past end
            // gives a negative delay, which Handler treats as zero.
            mainHandler.postDelayed(petHideTask, (notify.getDuration() - System.currentTimeMillis() / 1000) * 1000);
        }
    }

    private void showPetFlirtAnim(PetFlirtInfo flirtInfo) {
        // The animation URL is built from the flirt info's file name and drawn over the avatar at
        // scale 1.1 x 1.24.
        PetFlirtManager.displayPetFlirtImage(provokeAvatar, Uri.parse(PetFlirtManager.getFlirtUrl(flirtInfo.getAnimateFilename())),
                new DisplayOptions(),
                HeadWearOptions.getBuilder()
                        .setTag("mOwnerProvokeAvatar")
                        .setScaleX(1.1f)
                        .setScaleY(1.24f)
                        .build());
    }

    private void hidePetFlirt() {
        provokeAvatar.setVisibility(View.GONE);
    }

    /**
     * Shows a couple mark only if none is visible. The bean is removed from ZalvonorRoomManager
     * once it starts, so it is not shown twice. On completion, refreshZalvonor runs.
     */
    public void showCoupleEffect() {
        if (zalvonorEffect == null || seat == null || !(seat instanceof MemberInfo)) {
            return;
        }
        CoupleRoomSeatBean seatBean = ZalvonorRoomManager.getRoomCoupleSeat(((MemberInfo) seat).getUserId());
        if (seatBean != null &&  zalvonorEffect.getVisibility() != VISIBLE) {
            zalvonorEffect.setVisibility(VISIBLE);
            zalvonorEffect.showSeatMark(seatBean, () -> refreshZalvonor());
            ZalvonorRoomManager.removeRoomCoupleSeat(seatBean.getUserID());
        }
    }

    /**
     * Hides the finished mark and checks again, so another bean queued for the same user plays
     * next. It returns null for the Kotlin Unit type.
     */
    private Unit refreshZalvonor() {
        hideZalvonor();
        showCoupleEffect();
        return null;
    }

    /**
     * Hides the overlay right away and cancels the pending timed hide.
     */
    public void hidePetFlirtView() {
        if (provokeAvatar != null) {
            provokeAvatar.setVisibility(GONE);
            if (petHideTask != null) {
                mainHandler.removeCallbacks(petHideTask);
            }
        }
    }

    /**
     * Same as hidePetFlirtView, but only when the seated member is the given user, so a notify for
     * another user leaves this seat alone.
     */
    public void hidePetFlirtIfMatch(int targetUserId) {
        if (seat instanceof MemberInfo) {
            MemberInfo member = (MemberInfo) seat;
            if (member.getUserId() == targetUserId) {
                if (provokeAvatar != null) {
                    provokeAvatar.setVisibility(GONE);
                    if (petHideTask != null) {
                        mainHandler.removeCallbacks(petHideTask);
                    }
                }
            }
        }
    }

    public void hideZalvonor() {
        // Only a visible effect is reset; showCoupleEffect relies on visibility to decide whether
        // a mark is already playing.
        if (zalvonorEffect != null && zalvonorEffect.getVisibility() == VISIBLE) {
            zalvonorEffect.resetViews();
            zalvonorEffect.setVisibility(GONE);
        }
    }

    public void updateVideoVisibility(MemberInfo memberInfo) {
        // All three branches hide both open-video icons.
        boolean isSelf = owner && memberInfo != null && memberInfo.getUserId() == MasterManager.getMasterId();
        if (isSelf) {
            rightOpenVideo.setVisibility(View.INVISIBLE);
            leftOpenVideo.setVisibility(View.INVISIBLE);
        } else if (memberInfo != null && memberInfo.getUserId() == MasterManager.getMasterId()) {
            rightOpenVideo.setVisibility(View.INVISIBLE);
            leftOpenVideo.setVisibility(View.INVISIBLE);
        } else {
            rightOpenVideo.setVisibility(View.INVISIBLE);
            leftOpenVideo.setVisibility(View.INVISIBLE);
        }
    }


    public boolean isEmptySeat() {
        return seat == null;
    }

    public boolean isLockSeat() {
        // instanceof is false for null, so the null checks in these queries add nothing.
        return seat != null && seat instanceof ASeatLock;
    }

    public boolean isMemberSeat() {
        return seat != null && seat instanceof MemberInfo;
    }

    @Override
    public OrnamentAvatarView getAvatar() {
        return ownerAvatar;
    }

    public RectF getSeatViewRectF() {
        // Screen-space rectangle of the avatar, not of the whole seat view.
        return ViewHelper.calcViewScreenLocation(ownerAvatar);
    }

    /**
     * Re-registered on each bind. The touch listener returns the detector's result, so the avatar
     * consumes only gestures that the detector handles.
     */
    public void setupLongClick() {
        ownerAvatar.setLongClickable(true);
        ownerAvatar.setOnTouchListener((v, event) -> onAvatarTouch(v, event));
    }

    @Override
    public void bindSeat(IRoomSeat seat, DisplayOptions options) {
        // Member visuals are reset before the new seat is stored. Owner status is recomputed each
        // bind because the tap and lock handlers read it.
        resetMemberViews();

        owner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        this.seat = seat;
        if (seat instanceof MemberInfo) {
            MemberInfo memberInfo = (MemberInfo) seat;
            // On the member path, views are reset, and then each member part is drawn.
            // updateSeatBestFriend runs last because it reads the seat stored just above.
            resetMemberViews();
            seatLockIcon.setVisibility(View.INVISIBLE);
            setUserName(memberInfo);
            updateMagicAnim(memberInfo);
            setReceiveGiftInfo(memberInfo);
            setVote(memberInfo);
            updateExpression2(memberInfo.getUserId());
            setForbidSpeak(memberInfo);
            updateVideoVisibility(memberInfo);
            updateNobleIconWidth();
            updateSeatBestFriend();
        } else if (seat instanceof ASeatLock) {
            ASeatLock seatLock = (ASeatLock) seat;
            showLockedSeat(seatLock);
        } else {
            resetAllView();
        }
        // Skin is applied after the content so that a lock seat's icon gets the skinned drawable.
        applySkinIfNeeded();
        // A new detector is made per bind so its listener holds the seat and owner flag of this
        // bind.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(seat, owner));
        setupLongClick();
    }

    @Override
    public int getUserID() {
        return userId;
    }

    /**
     * Holds a snapshot of the seat, but the handlers also check the outer isMemberSeat and
     * isLockSeat, so they act only while the view still shows a seat of that kind.
     */
    private class SeatGestureListener extends GestureDetector.SimpleOnGestureListener {
        private IRoomSeat seat;
        private boolean isOwner;

        private SeatGestureListener(IRoomSeat seat, boolean isOwner) {
            this.seat = seat;
            this.isOwner = isOwner;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets GestureDetector go on to report the long press and tap
            // for this gesture.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (isMemberSeat()) {
                if (seat != null) {
                    int userId = ((MemberInfo) seat).getUserId();
                    // A long press on the current user's own seat does not open a chat.
                    if (!MasterManager.isMaster(userId)) {
                        ChatUINew.startActivityFromRoom(getContext(), userId,
                                false);
                    }
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Members open the user menu. Lock seats are skipped because their icon has its own
            // click listener. Empty seats let non-owners request the seat after the cooldown
            // check, and let the owner open the condition dialog with no lock.
            if (isMemberSeat()) {
                if (seat != null) {
                    RoomHelper.showUserMenu(AppContext.getTopActivity(),
                            ((MemberInfo) seat).getUserId());
                }
            } else if (!isLockSeat()) {
                if (!owner) {
                    int remainSeconds = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
                    if (remainSeconds > 0) {
                        ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), remainSeconds));
                    } else {
                        requestTakeSeat(null);
                    }
                } else {
                    showSeatLockDialog(false, 2, null);
                }
            }
            return true;
        }
    }

    /**
     * The animation plays only if the honor exists, the noble table is loaded, the level grants
     * ROOM_SEAT_CHG_ANIM, the seat is a member and its state is 1. Every other case refreshes the
     * avatar instead. State 2 is set before playing so that refreshAvatarIfNotAnimating holds off.
     */
    private void handleSeatChgAnim(UserHonor userHonor) {
        if (userHonor != null) {
            NobleLevelManager nobleLevelTable = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
            if (nobleLevelTable != null) {
                NobleLevel nobleLevel = nobleLevelTable.getNobleLevel(userHonor.getNoble());
                boolean hasPv = nobleLevel != null
                        && nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_SEAT_CHG_ANIM);
                if (!hasPv || !(seat instanceof MemberInfo)
                        || ((MemberInfo) seat).getSeatChgAnimState() != 1) {
                    logSeatState("The current user has no noble chg seat privilege! To updating avatar!");
                    refreshAvatarIfNotAnimating();
                } else {
                    logSeatState("To perform [playSeatChgAnim]");
                    ((MemberInfo) seat).setSeatChgAnimState(2);
                    playSeatChgAnim(nobleLevel);
                }
            } else {
                logSeatState("nobleLevelTable is null!");
                refreshAvatarIfNotAnimating();
            }

        } else {
            logSeatState("userHonor is null!");
            refreshAvatarIfNotAnimating();
        }
    }

    private void logDebug(String msg) {
        Logger2.log(TAG, msg);
    }

    /**
     * A fresh animation view fills the container each time. Both failure and end go to
     * onSeatChgAnimFinished, so the container is always cleared.
     */
    private void playSeatChgAnim(NobleLevel nobleLevel) {
        nobleSeatChgContainer.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        seatChgAnim = new NobleSeatChgAnimView(getContext());
        nobleSeatChgContainer.addView(seatChgAnim, params);
        logSeatState("playing seat chg anim!");
        seatChgAnim.playSeatChange(nobleLevel.getLevel(), new NobleSeatChgAnimView.SeatChgAnimListener() {
            @Override
            public void onFailure() {
                onSeatChgAnimFinished();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onSeatChgAnimFinished();
            }
        });
    }

    private void logSeatState(String msg) {
        // Adds the seat's user id, animation state and the view's identity hash, so log lines from
        // different seat views can be told apart.
        logDebug(msg + " ---- current userId = " + getCurrentSeatUserId()
                + ", chg seat anim state = " + getCurrentUserSeatChgAnimState()
                + ", view hashCode = " + System.identityHashCode(this));
    }

    private void removeSeatChgAnim() {
        // The field is cleared before removal, so repeated calls are harmless. The view is removed
        // only if it is still a child, and the container is hidden afterwards.
        NobleSeatChgAnimView animView = seatChgAnim;
        seatChgAnim = null;
        if (animView != null
                && nobleSeatChgContainer.indexOfChild(animView) != -1) {
            nobleSeatChgContainer.removeView(animView);
        }
        if (nobleSeatChgContainer.getVisibility() != GONE) {
            nobleSeatChgContainer.setVisibility(GONE);
        }
    }


    @Override
    public void updateVoice(int volume) {
        // Users whose level has ROOM_SEAT_RIPPLE get the noble ripple. Everyone else, including
        // users whose level has not arrived yet, gets the plain speaking ripple.
        NobleLevel nobleLevel = getNobleLevelFromLiveData();
        boolean seatRipple = nobleLevel != null
                && nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_SEAT_RIPPLE);
        if (seatRipple) {
            updateNobleRipple(volume, seat, nobleLevel, nobleRipple,
                    NobleSeatResources.instance.getScreenSizeType(), ownerVoiceAnimView);
        } else {
            updateSpeakingRipple(volume, seat, nobleRipple, ownerVoiceAnimView);
        }
    }

    /**
     * Both open-video icons send clicks to onClick.
     */
    private void bindVideoClicks() {
        rightOpenVideo.setOnClickListener(this);
        leftOpenVideo.setOnClickListener(this);
    }

    /**
     * The view's tag is the Integer seat position used as the key for RoomBestFriendManager. LIMIT
     * relations with seat files enabled use the big view. Bond cards and other relations use the
     * small view, and a bond-card success also hides the big view. A failure falls through to the
     * shared reset at the end.
     */
    @Override
    public void updateSeatBestFriend() {
        if (seat instanceof MemberInfo) {
            MemberUseBestFriendSeatBean bean = RoomBestFriendManager.getSeatBean((Integer) getTag());
            if (bean != null) {
                if (bean.getType() == RelativeType.LIMIT.getType() && IntimateFriendManager.isSeatFileEnabled(bean.getFriendType())) {
                    if (bindBigRelation(bean)) {
                        return;
                    } else {
                        hideBigRelation();
                    }
                } else if (bean.getType() == RelativeType.BONDCARD.getType()) {
                    if (bindBondCardSeat(bean)) {
                        hideBigRelation();
                        return;
                    }
                    hideRelation();
                } else {
                    if (bindRelationSeat(bean)) {
                        return;
                    }
                    hideRelation();
                }
            }

        }
            // Reached when the seat is not a member, has no bean, or its art could not be bound.
            // Both relation views are cleared and the elevation goes back to 0.
            hideRelation();
            hideBigRelation();
            setElevation(0);
    }

    /**
     * Big counterpart of bindRelationSeat. It uses the big stub and raises elevation to 1 so the
     * larger art draws above neighboring seats.
     */
    private boolean bindBigRelation(MemberUseBestFriendSeatBean bean) {
        String filepath = IntimateFriendManager.getSeatFileByType(bean.getType(), bean.getFriendType(), bean.getCurrentExp());
        if (filepath != null) {
            inflateStub(R.id.stub_seat_relation_big);
            if (seatRelationBigView != null) {
                seatRelationBigView.setVisibility(VISIBLE);
            } else {
                return false;
            }

            Object tag = seatRelationBigView.getTag();
            if (tag != null) {
                if (TextUtils.equals((String) tag, filepath)) {
                    return true;
                }
            }

            setElevation(1);

            seatRelationBigView.setTag(filepath);

            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setAutoPlayAnimation(true);
            ImageLoader2.getInstance().display(filepath, seatRelationBigView, options);
            return true;
        }
        return false;
    }

    /**
     * Fetches the missing bond-card config. Null, failed or empty results are ignored; a success
     * hops to the UI thread before touching views.
     */
    private void loadBestFriendSeat(MemberUseBestFriendSeatBean bean) {
        BestFriendBondCardManager.requestConfigByCfgId(bean.getFriendType(), new ResultCallback() {
            // Redraws only if this view still shows a member and the bean at its position is the
            // same object that was requested, so a late response for a seat whose bean has changed
            // is dropped.
            private void refreshBestFriendSeat(MemberUseBestFriendSeatBean bean) {
                Object pos = getTag();
                if (seat instanceof MemberInfo && pos instanceof Integer) {
                    MemberUseBestFriendSeatBean b = RoomBestFriendManager.getSeatBean((Integer) pos);
                    if (b == bean) {
                        updateSeatBestFriend();
                    }
                }
            }

            @Override
            public void onCompleted(HttpResult result) {
                if (result == null || !result.isSuccess() || result.getObject() == null) {
                    return;
                }

                Dispatcher.runOnUiThread(() -> {
                    refreshBestFriendSeat(bean);
                });
            }
        });
    }

    @Override
    public void updateVideoIcon() {
        // Null and non-member seats reset the button. For members, the order of priority is shared
        // video, video invite, shared screen, waiting for screen-share consent, and none.
        if (seat == null) {
            resetView(liveVideoButton);
            return;
        }
        if (seat != null && !(seat instanceof MemberInfo)) {
            resetView(liveVideoButton);
            return;
        }
        MemberInfo info = (MemberInfo) seat;
        if (info.isSharingVideo()) {
            liveVideoButton.setVisibility(VISIBLE);
            if (info.isVideoHidden()) {
                liveVideoButton.setImageResource(R.drawable.icon_chat_room_live_video_hidden);
            } else {
                if (info.isVideoFullscreen()) {
                    liveVideoButton.setImageResource(R.drawable.chat_room_live_video_animation);
                } else {
                    liveVideoButton.setImageResource(R.drawable.chat_room_live_video_animation);
                }
            }
            if (liveVideoButton.getDrawable() instanceof AnimationDrawable)
                ((AnimationDrawable) liveVideoButton.getDrawable()).start();
            liveVideoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                }
            });
        } else if (info.isVideoInvited()) {
            // The running animation is stopped before its drawable is replaced, so the old frames
            // do not keep running.
            if (liveVideoButton.getDrawable() instanceof AnimationDrawable)
                ((AnimationDrawable) liveVideoButton.getDrawable()).stop();
            liveVideoButton.setVisibility(VISIBLE);
            liveVideoButton.setImageResource(R.drawable.chat_room_live_video_invite_waiting_animation);
            if (liveVideoButton.getDrawable() instanceof AnimationDrawable)
                ((AnimationDrawable) liveVideoButton.getDrawable()).start();
            liveVideoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                }
            });
        } else if (info.isSharingScreen()) {
            inflateStub(R.id.stub_chat_room_seat_live_video);
            liveVideoButton.setVisibility(VISIBLE);
            if (info.isVideoHidden()) {
                liveVideoButton.setImageResource(R.drawable.icon_share_screen_hidden_animaion);
            } else {
                liveVideoButton.setImageResource(R.drawable.chat_room_share_screen_animaion);
                ((AnimationDrawable) liveVideoButton.getDrawable()).start();
            }
            liveVideoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                }
            });
        } else if (info.isWaitingAgreeShareScreen()) {
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (liveVideoButton.getDrawable() instanceof AnimationDrawable)
                ((AnimationDrawable) liveVideoButton.getDrawable()).stop();
            liveVideoButton.setVisibility(VISIBLE);
            liveVideoButton.setImageResource(R.drawable.icon_chat_room_seat_share_screen_invite);
            liveVideoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                }
            });
        } else {
            // With no video or screen state, the button is hidden and its listener removed.
            if (liveVideoButton != null) {
                liveVideoButton.setVisibility(View.GONE);
                liveVideoButton.setOnClickListener(null);
            }
        }
    }
}
