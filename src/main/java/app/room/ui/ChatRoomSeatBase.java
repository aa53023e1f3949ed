/*
 * Presenter base for a chat room's seat area. The constructor finds the owner-seat views, then
 * lets a subclass bind the rest through bindSeatViews. collectSubPresenters routes room messages
 * by id to private handlers. Those handlers call the abstract refresh hooks, the SeatView from
 * getSeatManager, and any input, danmaku, scrawl or game sub-presenters that exist. Changes to
 * observableState go to a noble or a default handler, chosen by the owner's level held in
 * nobleLevelData, which refreshMasterInfo fills. mainHandler holds at most one pending hide of the
 * pet-flirt effect; refreshPetFlirt and onDestroy cancel it.
 */
package app.room.ui;

import chatroom.gift.anim2.DanmakuInputPresenter;
import chatroom.gift.anim2.FunRoomScrawlPresenter;

import app.chatroom.video.ScreenShareManager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import app.pet.PetResManager;

import chatroom.core.BaseRoomUI;
import chatroom.core.RoomUI;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.PetFlirtInfo;
import chatroom.core.model.PetFlirtNotifyData;
import chatroom.core.model.Room;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.model.SeatVibes;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.widget.ChatRoomScrawlToolBar;
import chatroom.core.widget.HintBubbleView;
import chatroom.funroom.FunRoomUI;
import chatroom.header.RoomHeaderViewModel;
import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.seatview.widget.NobleRippleView;
import chatroom.seatview.widget.SeatView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;

import common.configtable.model.NobleLevel;
import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.room.PetFlirtManager;
import app.chatroom.room.RoomManagerHub;

import app.request.ChatRoomRequest;

import image.view.WebImageProxyView;

import java.util.List;

import noble.widget.NobleIconNameView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ornament.model.HeadWearOptions;

import app.analytics.OrnamentManager;

import app.playlist.PlaylistManager;

import app.skin.Skinnable;

import toast.ToastUtils;

import logging.Logger2;

/**
 * Subclasses supply the views and all seat-specific behaviour through the abstract methods at the
 * end; this class only decides which of them to call for each message and lifecycle event. Passing
 * UserInfoHolderRef(this) to user queries relies on it being an AllUserInfoHolder.
 */
public abstract class ChatRoomSeatBase extends Presenter<BaseRoomUI> implements AllUserInfoHolder, Skinnable {
    /**
     * Bound to the main looper, so the delayed pet-flirt hide runs on the UI thread; the only
     * runnable posted here is pendingFlirtHide.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * String-keyed state map; the change callback casts every key to String. It starts with
     * "showVoice" set to false.
     */
    protected final ObservableMap observableState = new ObservableArrayMap<>();
    /**
     * The owner's noble level. It is null until queryNobleLevel fills it, and it is reset to null
     * before each new query, so map changes during loading go to onDefaultMapChanged.
     */
    protected final MutableLiveData<NobleLevel> nobleLevelData = new MutableLiveData<>();

    protected RelativeLayout chatAvatarLayout;
    protected final RelativeLayout ownerVideoContainer;
    protected final RelativeLayout videoContainer;
    protected ConstraintLayout masterParent;
    public WebImageProxyView microphoneBg;
    public NobleIconNameView ownerNobleIconName;
    public RippleView ownerVoiceAnim;
    public NobleRippleView ownerNobleRipple;
    public ImageView ownerOffline;
    public TextView ownerVote;
    public WebImageProxyView ownerGift;
    public OrnamentAvatarView ownerAvatar;
    protected WebImageProxyView provokeOwnerAvatar;
    public ImageView ownerMagicAnim;
    public ImageView ownerLiveVideo;
    public ImageView ownerForbid;
    public ImageView ownerSolo;
    protected SeatMarkView zalvonorEffect;
    protected final ImageView borderSecondRoom;
    public ViewGroup seat10Layout;
    protected RelativeLayout musicRecordIcon;
    protected final ChatRoomScrawlToolBar scrawlToolBar;
    protected RelativeLayout seatTipsLayout;
    protected HintBubbleView seatTips;

    protected GestureDetectorCompat gestureDetector;
    protected int seatIndex;
    /**
     * Last hide scheduled by refreshPetFlirt, kept so that a later refresh or onDestroy can cancel
     * it before it fires.
     */
    private Runnable pendingFlirtHide;

    public ChatRoomSeatBase(BaseRoomUI container) {
        super(container);
        // Every view is looked up once here. refreshPetFlirt tolerates a null provokeOwnerAvatar,
        // but ownerNobleIconName is dereferenced on the next lines and seatTipsLayout and seatTips
        // are used unchecked in onSeatUserMove, so those must exist in the container layout.
        chatAvatarLayout = (RelativeLayout) findViewById(R.id.chat_room_avatar_layout);
        ownerVideoContainer = (RelativeLayout) findViewById(R.id.video_container_owner);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        masterParent = (ConstraintLayout) findViewById(R.id.clMasterParent);
        microphoneBg = (WebImageProxyView) findViewById(R.id.ivMicrophoneBg);
        ownerNobleIconName = (NobleIconNameView) findViewById(R.id.chat_room_owner_noble_icon_name);
        // The 50 dp limit is converted to pixels for the current screen density before being
        // applied.
        ownerNobleIconName.setMaxWidth(ViewHelper.dp2px(50.0F));
        ownerVoiceAnim = (RippleView) findViewById(R.id.chat_room_owner_voice_anim_view);
        ownerNobleRipple = (NobleRippleView) findViewById(R.id.ownerNobleRippleView);
        ownerOffline = (ImageView) findViewById(R.id.chat_room_owner_offline);
        ownerVote = (TextView) findViewById(R.id.chat_room_owner_vote);
        ownerGift = (WebImageProxyView) findViewById(R.id.chat_room_owner_gift);
        ownerAvatar = (OrnamentAvatarView) findViewById(R.id.chat_room_owner_avatar);
        provokeOwnerAvatar = (WebImageProxyView) findViewById(R.id.provoke_owner_avatar);
        ownerMagicAnim = (ImageView) findViewById(R.id.chat_room_owner_magic_animation);
        ownerLiveVideo = (ImageView) findViewById(R.id.chat_room_owner_live_video);
        ownerForbid = (ImageView) findViewById(R.id.chat_room_owner_forbid);
        ownerSolo = (ImageView) findViewById(R.id.chat_room_owner_solo);
        zalvonorEffect = (SeatMarkView) findViewById(R.id.roomChatRoomZalvonorEffect);
        borderSecondRoom = (ImageView) findViewById(R.id.border_second_room);
        seat10Layout = (ViewGroup) findViewById(R.id.seat10_scall_layout);
        musicRecordIcon = (RelativeLayout) findViewById(R.id.chat_room_main_music_and_record_icon);
        scrawlToolBar = (ChatRoomScrawlToolBar) findViewById(R.id.chat_room_scrawl_tool_bar_room_owner);
        seatTipsLayout = (RelativeLayout) findViewById(R.id.layout_chat_room_seat_tips);
        seatTips = (HintBubbleView) findViewById(R.id.chat_room_seat_tips);

        // Runs inside this constructor, before the subclass's own field initializers and
        // constructor body, so the subclass's implementation can rely on the fields assigned above
        // but not on its own initialized fields.
        bindSeatViews();

        // Put before the callback is registered, so this initial value is not dispatched to either
        // map handler.
        observableState.put("showVoice", false);
        observableState.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback() {
            @Override
            public void onMapChanged(ObservableMap map, Object key) {
                // The level is read again on every change. If it grants ROOM_SEAT_RIPPLE, the
                // noble handler gets the change together with the level; otherwise, including
                // while the level is still null, the default handler runs. A non-String key would
                // fail the cast.
                NobleLevel nobleLevel = getNobleLevel();
                boolean canRipple = nobleLevel != null && nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_SEAT_RIPPLE);
                if (canRipple) {
                    onNobleSeatMapChanged(map, (String) key, nobleLevel);
                } else {
                    onDefaultMapChanged(map, (String) key);
                }
            }
        });
    }

    private void onSeatRefreshMessage(Message msg) {
        refreshSeatView();
    }

    private void onOwnerRoomRefresh(Message msg) {
        refreshMasterInfo(MasterManager.getMasterId());
    }

    /**
     * arg2 is a user id. For the room owner, user and honor info is queried again into this holder
     * and nothing else happens. For anyone else, the cached view of their seat is dropped.
     */
    private void onSeatUserChanged(Message msg) {
        Room room = ChatRoomManager.getRoom();
        // The seat lookup happens before the owner check, although only the non-owner path uses
        // the result.
        int seatId = RoomManagerHub.getZenlaRioManager().getUserSeat(msg.arg2);
        if (room.getOwnerId() == msg.arg2) {
            UserDisplayUtils.queryUserAndHonorByFlag(msg.arg2, new UserInfoHolderRef(this), false);
            return;
        }
        // Only positive seat ids are removed. This is the one handler here that null-checks
        // getSeatManager.
        if (seatId > 0 && getSeatManager() != null) {
            getSeatManager().removeSeatView(seatId);
        }
    }

    private void onGiftRefresh(Message msg) {
        updateOwnerSeatView();
    }

    private void onSeatBestFriendUpdate(Message msg) {
        getSeatManager().updateSeatBestFriend();
    }

    /**
     * After the seats are cleared, the pet-flirt effect is rechecked against the current room
     * owner.
     */
    private void onSeatTurnedOff(Message msg) {
        getSeatManager().clearSeats();
        refreshPetFlirt();
    }

    /**
     * arg2 is the seat to drop, arg1 the removed user, and obj that user's role as an Integer.
     * When arg1 is the local user, an audience dialog is shown and the play list is cleared; if
     * scrawling is also active, drawing is torn down and restarted. Seats are recycled last.
     */
    private void onSeatUserRemoved(Message msg) {
        refreshRoomHeaderMessage();
        getSeatManager().removeSeatView(msg.arg2);
        // Function-bar actions are hidden first. The role and state updates come after the scrawl
        // handling, so they see its result.
        if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
            getSubPresenter(ChatRoomInputPresenter.class).hideFunctionBarActions();
        }
        if (getSubPresenter(DanmakuInputPresenter.class) != null) {
            getSubPresenter(DanmakuInputPresenter.class).resetFunctionBar();
        }
        if (msg.arg1 == MasterManager.getMasterId()) {
            showToAudienceTip((Integer) msg.obj);
            PlaylistManager.clearPlayMusicList();
        }
        // The own graph is cleared and graffiti stopped before any sub-presenter starts or
        // prepares drawing again. An admin being present decides between starting at once and only
        // preparing or restarting.
        if (msg.arg1 == MasterManager.getMasterId() && RoomUIManager.isScrawlActive()) {
            YWCanvasManager.getInstance().clearSelfGraph();
            YWCanvasManager.getInstance().stopGraffiti();
            if (RoomUIManager.isAdminPresent()) {
                if (getSubPresenter(ScrawlPresenter.class) != null) {
                    getSubPresenter(ScrawlPresenter.class).startScrawl();
                }
                if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
                    getSubPresenter(FunRoomScrawlPresenter.class).startScrawl();
                }
            } else {
                if (getSubPresenter(ScrawlPresenter.class) != null) {
                    getSubPresenter(ScrawlPresenter.class).prepareScrawl();
                }
                if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
                    getSubPresenter(FunRoomScrawlPresenter.class).restartScrawl();
                }
            }
        }
        if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
            getSubPresenter(ChatRoomInputPresenter.class).updateFunctionBarRole();
        }
        if (getSubPresenter(DanmakuInputPresenter.class) != null) {
            getSubPresenter(DanmakuInputPresenter.class).refreshFunctionBarState();
        }
        getSeatManager().recycleSeats();
    }

    /**
     * Passes arg1 straight to the subclass as the speaking user id.
     */
    private void onSeatAnimationRequest(Message msg) {
        onSeatSpeakerChanged(msg.arg1);
    }

    private void onSeatStateChanged(Message msg) {
        getSeatManager().refreshSeats();
        refreshSeatVip();
    }

    private void onVoteSeatRefresh(Message msg) {
        onVoteRefreshRequested();
    }

    /**
     * Seat 0 is ignored. For another seat, an effect type equal to TYPE_VIBES calls setSeatIndex
     * and any other type calls setSeatStyle. For example, arg1 4 with the vibes type calls
     * setSeatIndex(4).
     */
    private void onSeatEffectChanged(Message msg) {
        int seatIndex = msg.arg1;
        int effectType = msg.arg2;
        if (seatIndex != 0) {
            if (effectType == SeatVibes.Companion.getTYPE_VIBES()) {
                getSeatManager().setSeatIndex(seatIndex);
            } else {
                getSeatManager().setSeatStyle(seatIndex);
            }
        }
    }

    private void onDiceRefresh(Message msg) {
        refreshPlayState();
        updateSeatBest();
    }

    /**
     * arg1 and arg2 are the two seats involved, and both cached views are dropped. obj must be a
     * non-null Integer (the mover's id), or the unboxing further down throws.
     */
    private void onSeatUserMove(Message msg) {
        getSeatManager().removeSeatView(msg.arg1);
        getSeatManager().removeSeatView(msg.arg2);
        refreshRoomHeaderMessage();
        if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
            getSubPresenter(ChatRoomInputPresenter.class).updateFunctionBarRole();
            getSubPresenter(ChatRoomInputPresenter.class).hideFunctionBarActions();
        }
        if (getSubPresenter(DanmakuInputPresenter.class) != null) {
            getSubPresenter(DanmakuInputPresenter.class).refreshFunctionBarState();
            getSubPresenter(DanmakuInputPresenter.class).resetFunctionBar();
        }
        int senderId = (Integer) msg.obj;
        // The tip closes only if it is showing and its tag is the mover's id. The instanceof check
        // skips untagged layouts. For example, with tag 1001 and senderId 1001 the bubble is
        // hidden and the layout set to GONE.
        if (seatTipsLayout.getVisibility() == View.VISIBLE && seatTipsLayout.getTag() instanceof Integer && ((Integer) seatTipsLayout.getTag()) == senderId) {
            seatTips.hide();
            seatTipsLayout.setVisibility(View.GONE);
        }
        // Only for the local user while scrawling. With an admin present and a start model, a
        // presenter that is drawing clears the own graph and reapplies the model's colors, and an
        // idle one starts. With an admin but no model, presenters prepare or restart. Without an
        // admin, colors are reapplied only when drawing with a model; otherwise presenters prepare
        // or restart.
        if (senderId == MasterManager.getMasterId() && RoomUIManager.isScrawlActive()) {
            ScrawlStartModel startModel = RoomUIManager.getScrawlStartModel();
            if (RoomUIManager.isAdminPresent()) {
                if (startModel != null) {
                    if (getSubPresenter(ScrawlPresenter.class) != null) {
                        if (getSubPresenter(ScrawlPresenter.class).isScrawling()) {
                            YWCanvasManager.getInstance().clearSelfGraph();
                            getSubPresenter(ScrawlPresenter.class).applyScrawlColors(startModel);
                        } else {
                            getSubPresenter(ScrawlPresenter.class).startScrawl();
                        }
                    }
                    if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
                        if (getSubPresenter(FunRoomScrawlPresenter.class).isScrawling()) {
                            YWCanvasManager.getInstance().clearSelfGraph();
                            getSubPresenter(FunRoomScrawlPresenter.class).applyScrawlColors(startModel);
                        } else {
                            getSubPresenter(FunRoomScrawlPresenter.class).startScrawl();
                        }
                    }
                } else {
                    if (getSubPresenter(ScrawlPresenter.class) != null) {
                        getSubPresenter(ScrawlPresenter.class).prepareScrawl();
                    }
                    if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
                        getSubPresenter(FunRoomScrawlPresenter.class).restartScrawl();
                    }
                }
            } else {
                if (getSubPresenter(ScrawlPresenter.class) != null) {
                    if (getSubPresenter(ScrawlPresenter.class).isScrawling() && startModel != null) {
                        YWCanvasManager.getInstance().clearSelfGraph();
                        getSubPresenter(ScrawlPresenter.class).applyScrawlColors(startModel);
                    } else {
                        getSubPresenter(ScrawlPresenter.class).prepareScrawl();
                    }
                }
                if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
                    if (getSubPresenter(FunRoomScrawlPresenter.class).isScrawling() && startModel != null) {
                        YWCanvasManager.getInstance().clearSelfGraph();
                        getSubPresenter(FunRoomScrawlPresenter.class).applyScrawlColors(startModel);
                    } else {
                        getSubPresenter(FunRoomScrawlPresenter.class).restartScrawl();
                    }
                }
            }
            // Whatever branch ran above, the seat colour is rebound afterwards for each scrawl
            // presenter that exists.
            if (getSubPresenter(ScrawlPresenter.class) != null) {
                getSubPresenter(ScrawlPresenter.class).bindMasterSeatColor();
            }
            if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
                getSubPresenter(FunRoomScrawlPresenter.class).resetSeatColor();
            }
        }
    }

    private void onSeatGiftUpdate(Message msg) {
        getSeatManager().removeSeatView(msg.arg1);
        refreshRoomHeaderMessage();
    }

    /**
     * LiveData.setValue must be called on the main thread, so refreshMasterInfo, which calls this,
     * must be as well.
     */
    private void clearSeatLiveData() {
        nobleLevelData.setValue(null);
    }

    private void onGiftUpdateMessage(Message msg) {
        updateOwnerSeatView();
    }

    /**
     * obj is a MemberInfo. Dice and gift UI are updated only when it belongs to the owner; the
     * header coins and the seat view for arg1 are refreshed in every case.
     */
    private void onMemberSeatUpdate(Message msg) {
        MemberInfo memberInfo = (MemberInfo) msg.obj;
        if (ChatRoomManager.isOwnerId(memberInfo.getUserId())) {
            updateSeatDiceUi();
            updateSeatGift();
        }
        refreshRoomHeaderMessage();
        getSeatManager().removeSeatView(msg.arg1);
    }

    /**
     * Result 0 refreshes forbid icons and the game presenter. 1020005 shows a fixed resource
     * toast, and 24 shows nothing. Any other code is appended to the failure text, for example 7
     * gives the failure string followed by "(7)".
     */
    private void onForbidResult(Message msg) {
        if (msg.arg1 == 0) {
            getSeatManager().updateForbidIcon();
            refreshGamePresenter();
        } else if (msg.arg1 == 1020005) {
            ToastUtils.showResourceDefault(R.string.vst_string_open_solo_mode_only_share_screener);
        } else if (msg.arg1 != 24) {
            ToastUtils.showTextDefault(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + msg.arg1 + ")");
        }
    }

    /**
     * Null until queryNobleLevel has stored a level, and again after each clearSeatLiveData.
     */
    private NobleLevel getNobleLevel() {
        return nobleLevelData.getValue();
    }

    /**
     * Builds the animation URL from the flirt's file name and draws it over the owner avatar as
     * head wear tagged "mOwnerFlirt". It is scaled 1.1 wide and 1.24 high so it extends past the
     * avatar.
     */
    private void showOwnerFlirt(PetFlirtInfo petFlirtInfo) {
        String petFlirtUrl = PetFlirtManager.getFlirtUrl(petFlirtInfo.getAnimateFilename());
        DisplayOptions options = new DisplayOptions();
        HeadWearOptions headWearOptions = HeadWearOptions.getBuilder().setTag("mOwnerFlirt").setScaleX(1.1f).setScaleY(1.24f).build();
        PetFlirtManager.displayPetFlirtImage(provokeOwnerAvatar, Uri.parse(petFlirtUrl), options, headWearOptions);
    }

    /**
     * Only hides the view; refreshPetFlirt makes it visible again when a new notify is active.
     */
    private void hideOwnerFlirt() {
        provokeOwnerAvatar.setVisibility(View.GONE);
    }

    /**
     * Result 0 refreshes seats, header and owner seat, resets the input bars and recycles seats.
     * Result 45 sets the speaker-order subscription state, sends the exit order, toasts success
     * and resets the bars. The other listed codes each map to one toast, and 58 picks its text by
     * whether the screen is being shared. Unlisted codes show the generic failure text with the
     * code appended.
     */
    private void onChangeSeatResult(Message msg) {
        if (msg.arg1 == 0) {
            getSeatManager().refreshSeats();
            refreshRoomHeaderMessage();
            updateOwnerSeatView();
            if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
                getSubPresenter(ChatRoomInputPresenter.class).hideFunctionBarActions();
            }
            if (getSubPresenter(DanmakuInputPresenter.class) != null) {
                getSubPresenter(DanmakuInputPresenter.class).resetFunctionBar();
            }
            getSeatManager().recycleSeats();
        } else if (msg.arg1 == 45) {
            ChatRoomRequest.setSubsSpeakerOrderState(true);
            SeatOrderManager.sendExitOrder();
            showToast(R.string.vst_string_chat_room_speak_order_member_toast_success);
            if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
                getSubPresenter(ChatRoomInputPresenter.class).hideFunctionBarActions();
            }
            if (getSubPresenter(DanmakuInputPresenter.class) != null) {
                getSubPresenter(DanmakuInputPresenter.class).resetFunctionBar();
            }
        } else if (msg.arg1 == 46) {
            showToast(R.string.vst_string_chat_room_speak_order_toast_failed);
        } else if (msg.arg1 == 48) {
            showToast(R.string.vst_string_chat_room_can_not_change_seat_now);
        } else if (msg.arg1 == 49) {
            showToast(R.string.vst_string_chat_room_speak_order_member_toast_failed_1);
        } else if (msg.arg1 == 50) {
            showToast(R.string.vst_string_room_invite_speaker_is_full);
        } else if (msg.arg1 == 53) {
            showToast(R.string.chat_room_challenge_change_seat_fail_self_in_challenge);
        } else if (msg.arg1 == 58) {
            if (ScreenShareManager.isScreenSharing()) {
                showToast(R.string.vst_string_chat_room_share_screen_change_seat_failed);
            } else {
                showToast(R.string.vst_string_chat_room_live_video_change_seat_failed);
            }
        } else if (msg.arg1 == 1100051) {
            // arg2 names the seat whose lock decides the toast. No lock gives the limit text, and
            // a lock state outside the five checked shows no toast at all.
            ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(msg.arg2);
            if (aSeatLock == null) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                showToast(R.string.vst_string_chat_room_chg_seat_passwd_error);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_FRIEND) {
                showToast(R.string.vst_string_chat_room_lock_not_friend);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_CP) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_BEST_FRIEND) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_ADMINISTRATOR) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            }
        } else {
            ToastUtils.showTextDefault(getContainer().getStringEx(R.string.chat_room_change_seat_failed) + "(" + msg.arg1 + ")");
        }
    }

    /**
     * The waiting dialog is dismissed for every result. Results 0 and 16 both refresh the header,
     * toasts appear only while the container is visible, and other codes are appended to the
     * failure text.
     */
    private void onKickOutResult(Message msg) {
        getContainer().dismissWaitingDialog();
        if (msg.arg1 == 0) {
            refreshRoomHeaderMessage();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_success);
            }
        } else if (msg.arg1 == 16) {
            refreshRoomHeaderMessage();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_not_in_room);
            }
        } else {
            if (getContainer().isVisible()) {
                ToastUtils.showTextDefault(getContainer().getString(R.string.chat_room_kick_out_failed) + "(" + msg.arg1 + ")");
            }
        }
    }

    /**
     * Updates the header tips for RoomUI and FunRoomUI containers through the same view model
     * call. A container of neither type gets no update.
     */
    private void refreshRoomHeader() {
        if (getContainer() instanceof RoomUI) {
            RoomHeaderViewModel roomHeaderViewModel = ((RoomUI) getContainer()).getViewModel(RoomHeaderViewModel.class);
            roomHeaderViewModel.updateTips(getContainer().getActivity(), ChatRoomManager.getRoom());
        }

        if (getContainer() instanceof FunRoomUI) {
            RoomHeaderViewModel roomHeaderViewModel = ((FunRoomUI) getContainer()).getViewModel(RoomHeaderViewModel.class);
            roomHeaderViewModel.updateTips(getContainer().getActivity(), ChatRoomManager.getRoom());
        }
    }

    private void onDiceGameUpdate(Message msg) {
        updateSeatDiceUi();
        getSeatManager().updateDiceGame();
    }

    /**
     * Does nothing without the avatar view. Otherwise it cancels any pending hide first, so at
     * most one hide is queued, then looks up the active flirt notify for the current room owner.
     * With data, the view is shown, the flirt info is fetched with showOwnerFlirt as the callback,
     * and a new hide is scheduled. Without data, a visible view is hidden.
     */
    private void refreshPetFlirt() {
        if (provokeOwnerAvatar == null) {
            return;
        }
        PetFlirtNotifyData petFlirtNotifyData = PetFlirtManager.getActiveNotify(ChatRoomManager.getRoom().getOwnerId());
        Logger2.log("pengpeng", "petFlirtData== " + petFlirtNotifyData);
        if (pendingFlirtHide != null) {
            mainHandler.removeCallbacks(pendingFlirtHide);
        }
        if (petFlirtNotifyData != null) {
            provokeOwnerAvatar.setVisibility(View.VISIBLE);
            PetResManager.fetchFlirtInfo(petFlirtNotifyData.getPetType(), petFlirtNotifyData.getPetLevel(), petFlirtInfo -> showOwnerFlirt(petFlirtInfo));
            // For example, with the clock at 1000 s and an end time of 1030 s, the delay is (1030
            // - 1000) * 1000 = 30000 ms. An end time already passed gives a delay of zero or less,
            // so the hide is due at once.
            pendingFlirtHide = () -> hideOwnerFlirt();
            // The duration is an end time in seconds; hide the effect when it is reached.
            mainHandler.postDelayed(pendingFlirtHide, (petFlirtNotifyData.getDuration() - System.currentTimeMillis() / 1000L) * 1000L);
        } else if (provokeOwnerAvatar.getVisibility() == View.VISIBLE) {
            provokeOwnerAvatar.setVisibility(View.GONE);
        }
    }

    private void onVoteRefresh(Message msg) {
        refreshOwnerInfo();
    }

    /**
     * arg1 is a user id. For the owner, when no scene is active, the seat lock is refreshed.
     * Otherwise the state of that user's seat index is updated.
     */
    private void onSeatOwnerChange(Message msg) {
        if (msg.arg1 == ChatRoomManager.getRoom().getOwnerId() && !ChatRoomManager.hasActiveScene()) {
            refreshSeatLock();
        } else {
            int seatIndex = RoomManagerHub.getZenlaRioManager().getUserSeat(msg.arg1);
            getSeatManager().setSeatState(seatIndex);
        }
    }

    /**
     * Refreshes the input box of whichever input presenters exist; either may be absent in a given
     * room type.
     */
    private void onSeatSpeakerUpdate(Message msg) {
        if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
            getSubPresenter(ChatRoomInputPresenter.class).getInputBox().refreshState();
        }
        if (getSubPresenter(DanmakuInputPresenter.class) != null) {
            getSubPresenter(DanmakuInputPresenter.class).getDanmakuInputBox().refreshState();
        }
    }

    /**
     * Speaking is set before the scrawl tool bars are reset, so the reset sees the new state;
     * onSeatSpeakOff does the same with false.
     */
    private void onSeatSpeakOn(Message msg) {
        setSeatSpeaking(true);
        if (getSubPresenter(ScrawlPresenter.class) != null) {
            getSubPresenter(ScrawlPresenter.class).resetToolBars();
        }
        if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
            getSubPresenter(FunRoomScrawlPresenter.class).resetToolBars();
        }
    }

    private void onSeatSpeakOff(Message msg) {
        setSeatSpeaking(false);
        if (getSubPresenter(ScrawlPresenter.class) != null) {
            getSubPresenter(ScrawlPresenter.class).resetToolBars();
        }
        if (getSubPresenter(FunRoomScrawlPresenter.class) != null) {
            getSubPresenter(FunRoomScrawlPresenter.class).resetToolBars();
        }
    }

    /**
     * Refreshes only the coin display, while refreshRoomHeader updates the tips; the same two
     * container types are checked.
     */
    private void refreshRoomHeaderMessage() {
        if (getContainer() instanceof RoomUI) {
            RoomHeaderViewModel roomHeaderViewModel = ((RoomUI) getContainer()).getViewModel(RoomHeaderViewModel.class);
            roomHeaderViewModel.refreshCoins();
        }

        if (getContainer() instanceof FunRoomUI) {
            RoomHeaderViewModel roomHeaderViewModel = ((FunRoomUI) getContainer()).getViewModel(RoomHeaderViewModel.class);
            roomHeaderViewModel.refreshCoins();
        }
    }

    private void onSeatTagRefresh(Message msg) {
        refreshGiftState();
        refreshGamePresenter();
    }

    private void onSeatTagChange(Message msg) {
        refreshGiftState();
        refreshGamePresenter();
    }

    private void onGiftSeatUpdate(Message msg) {
        updateSeatGift();
        getSeatManager().updateGift();
        updateOwnerSeatView();
    }

    /**
     * A non-zero result only adds a failure toast. Vote state and seat votes are refreshed for
     * every result.
     */
    private void onVoteResult(Message msg) {
        if (msg.arg1 != 0) {
            showToast(R.string.chat_room_vote_fail);
        }
        updateVoteState();
        getSeatManager().updateVote();
    }

    private void onRoomHeaderRefresh(Message msg) {
        refreshRoomHeaderMessage();
    }

    private void onVoteUpdate(Message msg) {
        updateVoteState();
        getSeatManager().updateVote();
    }

    /**
     * arg1 is used directly as a string resource id.
     */
    private void onToastMessage(Message msg) {
        showToast(msg.arg1);
    }

    private void onDispatchRefresh(Message msg) {
        onRoomClosedAction();
    }

    private void onSeatLoad(Message msg) {
        updateSeatEffect();
    }

    private void onForbidIconUpdate(Message msg) {
        getSeatManager().updateForbidIcon();
        refreshGamePresenter();
    }

    private void onMicRefresh(Message msg) {
        refreshSeatHeader();
        refreshRoomHeader();
    }

    private void onMicUpdate(Message msg) {
        refreshSeatHeader();
        refreshRoomHeader();
    }

    private void onMicChange(Message msg) {
        refreshSeatHeader();
        refreshRoomHeader();
    }

    /**
     * arg2 is the seat to drop. Actions are hidden before the role is updated here, the reverse of
     * the order in onSeatUserMove.
     */
    private void onSeatTagClear(Message msg) {
        getSeatManager().removeSeatView(msg.arg2);
        if (getSubPresenter(ChatRoomInputPresenter.class) != null) {
            getSubPresenter(ChatRoomInputPresenter.class).hideFunctionBarActions();
            getSubPresenter(ChatRoomInputPresenter.class).updateFunctionBarRole();
        }
        if (getSubPresenter(DanmakuInputPresenter.class) != null) {
            getSubPresenter(DanmakuInputPresenter.class).resetFunctionBar();
            getSubPresenter(DanmakuInputPresenter.class).refreshFunctionBarState();
        }
    }

    private void onSeatForbidRefresh(Message msg) {
        getSeatManager().updateForbidIcon();
        getSeatManager().recycleSeats();
        refreshGamePresenter();
    }

    private void onSeatMarkUpdate(Message msg) {
        getSeatManager().removeSeatView(msg.arg2);
        refreshRoomHeaderMessage();
    }

    private void onMasterSeatRefresh(Message msg) {
        refreshSeatHeader();
    }

    private void onSeatTipDismiss(Message msg) {
        dismissSeatTip(msg.arg1);
    }

    private void onDelayedSeatRefresh(int arg1) {
        showSeatTip(arg1);
    }

    /**
     * arg1 is copied to a local before posting, because the Message object may be recycled after
     * this handler returns. After 1000 ms showSeatTip receives that value.
     */
    private void onDelayedRefreshMessage(Message msg) {
        int arg1 = msg.arg1;
        Dispatcher.delayRunOnUiThread(() -> onDelayedSeatRefresh(arg1), 1000L);
    }

    /**
     * On every resume, owner info, seats, best-friend marks and owner seat are refreshed, and the
     * pet-flirt effect is rechecked, which also reschedules its hide.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshOwnerInfo();
        getSeatManager().refreshSeats();
        refreshPetFlirt();
        updateSeatBest();
        updateOwnerSeatView();
    }

    /**
     * Cancelling the pending hide keeps it from touching the avatar view after this presenter is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingFlirtHide != null) {
            mainHandler.removeCallbacks(pendingFlirtHide);
        }
    }

    @Override
    public ObservableMap getObservableMap() {
        return observableState;
    }

    /**
     * Maps each message id to one handler and returns the resulting bindings; bindAll sends two
     * ids to the forbid-icon handler. Several handlers run identical bodies, for example the three
     * mic handlers, which each refresh the seat header and then the room header.
     */
    @Override
    public List collectSubPresenters(MessageHandlerList handler) {
        return handler.bind(40120005, m -> onChangeSeatResult(m))
                .bind(40120006, m -> onKickOutResult(m))
                .bind(40120007, m -> onRoomHeaderRefresh(m))
                .bind(40120108, m -> onSeatMarkUpdate(m))
                .bind(40120109, m -> onSeatUserRemoved(m))
                .bind(40120009, m -> onSeatUserMove(m))
                .bind(40120010, m -> onSeatGiftUpdate(m))
                .bind(40120014, m -> onGiftUpdateMessage(m))
                .bind(40120008, m -> onMemberSeatUpdate(m))
                .bind(40120021, m -> onForbidResult(m))
                .bind(40120028, m -> onDiceGameUpdate(m))
                .bind(40120270, m -> onVoteRefresh(m))
                .bind(40120269, m -> onSeatOwnerChange(m))
                .bind(40120271, m -> onSeatSpeakerUpdate(m))
                .bind(40120246, m -> onSeatSpeakOn(m))
                .bind(40120247, m -> onSeatSpeakOff(m))
                .bind(40120022, m -> onSeatTagRefresh(m))
                .bind(40120116, m -> onSeatTagChange(m))
                .bind(40120229, m -> onGiftSeatUpdate(m))
                .bind(40120207, m -> onVoteResult(m))
                .bind(40120208, m -> onVoteUpdate(m))
                .bind(40120075, m -> onToastMessage(m))
                .bind(40120092, m -> onDispatchRefresh(m))
                .bind(40120015, m -> onSeatLoad(m))
                .bindAll(new int[]{40120032, 40120107}, m -> onForbidIconUpdate(m))
                .bind(40122001, m -> onMicRefresh(m))
                .bind(40122006, m -> onMicUpdate(m))
                .bind(40122017, m -> onMicChange(m))
                .bind(40120266, m -> onSeatTagClear(m))
                .bind(40120297, m -> onSeatForbidRefresh(m))
                .bind(40120327, m -> onMasterSeatRefresh(m))
                .bind(40122031, m -> onCustomMessage(m))
                .bind(40122032, m -> onSeatTipDismiss(m))
                .bind(40120359, m -> onDelayedRefreshMessage(m))
                .bind(40120285, m -> onSeatRefreshMessage(m))
                .bind(40030065, m -> onOwnerRoomRefresh(m))
                .bind(40030062, m -> onSeatUserChanged(m))
                .bind(40300005, m -> onGiftRefresh(m))
                .bind(40120375, m -> onSeatBestFriendUpdate(m))
                .bind(40120386, m -> onSeatTurnedOff(m))
                .bind(40120387, m -> onSeatAnimationRequest(m))
                .bind(40320026, m -> onSeatStateChanged(m))
                .bind(40120392, m -> onVoteSeatRefresh(m))
                .bind(40120393, m -> onSeatEffectChanged(m))
                .bind(40120391, m -> onDiceRefresh(m)).getBindings();
    }

    public ObservableMap getObservableState() {
        return observableState;
    }

    /**
     * A no-op when this room has no game sub-presenter.
     */
    protected void refreshGamePresenter() {
        RoomGameSubPresenter roomGameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
        if (roomGameSubPresenter != null) {
            roomGameSubPresenter.refreshChatRoomGame();
        }
    }

    /**
     * arg1 is the role value that RoomUIManager formats into the tip text; the dialog offers one
     * acknowledging button and no listener.
     */
    public void showToAudienceTip(int arg1) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContainer().getBaseActivity());
        builder.setMessage(RoomUIManager.formatRoomRoleText(arg1, R.string.chat_room_member_to_audience_tip));
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        builder.create().show();
    }

    /**
     * Clears the old level first, so changes made while loading are not routed by a previous
     * owner's privileges. The query then fills nobleLevelData and calls refreshMasterAfterLoad;
     * returning null satisfies Kotlin's Function0<Unit> from Java.
     */
    protected void refreshMasterInfo(int userId) {
        clearSeatLiveData();
        OrnamentManager.INSTANCE.queryNobleLevel(userId, nobleLevelData, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshMasterAfterLoad();
                return null;
            }
        });
    }

    abstract void bindSeatViews();

    /**
     * Receives every map change while the owner's level grants ROOM_SEAT_RIPPLE, together with
     * that level.
     */
    abstract void onNobleSeatMapChanged(ObservableMap map, String key, NobleLevel nobleLevel);

    /**
     * Receives map changes when the level is missing or lacks the ripple privilege.
     */
    abstract void onDefaultMapChanged(ObservableMap map, String key);

    /**
     * Receives the one message id bound to it in collectSubPresenters, unchanged.
     */
    abstract void onCustomMessage(Message message);

    protected abstract void onSeatSpeakerChanged(int userId);

    protected abstract void refreshSeatVip();

    protected abstract void refreshOwnerInfo();

    /**
     * Called from the noble-level query's completion in refreshMasterInfo, after nobleLevelData
     * has been filled.
     */
    public abstract void refreshMasterAfterLoad();

    protected abstract void onRoomClosedAction();

    public abstract List getSeatMembers();

    /**
     * Receives the arg1 of a delayed-refresh message one second after that message arrived.
     */
    protected abstract void showSeatTip(int userId);

    protected abstract void dismissSeatTip(int seatId);

    public abstract void refreshGiftState();

    public abstract void updateOwnerSeatView();

    public abstract void updateSeatDiceUi();

    public abstract void refreshPlayState();

    public abstract void updateSeatGift();

    public abstract void updateSeatEffect();

    public abstract void updateSeatBest();

    public abstract void updateVoteState();

    protected abstract void refreshSeatView();

    public abstract void clearSeatUi();

    protected abstract void onVoteRefreshRequested();

    protected abstract void refreshSeatLock();

    /**
     * Most handlers call this without a null check, so it must return a seat view whenever
     * messages can arrive; only onSeatUserChanged checks for null.
     */
    public abstract SeatView getSeatManager();

    public abstract void refreshSeatHeader();

    /**
     * Set to true or false by the speak-on and speak-off handlers before the scrawl tool bars are
     * reset.
     */
    public abstract void setSeatSpeaking(boolean speaking);
}
