/*
 * Gives typed access to the views of the R.layout.ui_fun_room layout and holds two data-binding
 * variables, a MusicMiniPresenter and a RoomOwnerPanel. Any instance is of a concrete subclass,
 * which passes views already found in the inflated tree to the protected constructor; each one is
 * stored in a final field, so the references never change afterwards. Callers get an instance from
 * the static inflate or bind factories, which hand the layout id to ViewDataBinding. They then
 * supply the two variables through the abstract setters and can read them back through the
 * getters.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import anim.mounts.MountsAnimViewLayer;

import chatroom.common.widget.RedPacketView;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.ChatRoomScrawlToolBar;
import chatroom.core.widget.DanmakuInputBox;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;
import chatroom.core.widget.GiftPraiseCustomView;
import chatroom.core.widget.HintBubbleView;
import chatroom.core.widget.CalteZaView;
import chatroom.core.widget.RoomMessageView;
import chatroom.core.widget.RoomMusicCommentAnimLayer;
import chatroom.core.widget.ScrawlDotsView;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.obvanor.widget.ObvaNorRoomIconView;
import chatroom.game.widget.custom.ChatRoomGameView;
import chatroom.game.widget.custom.GameGiftAnimLayer;
import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.rolldice.widget.GameBoxAnimLayer;
import chatroom.seatview.widget.NobleRippleView;
import chatroom.seatview.widget.SeatNormalNeighborView;
import chatroom.seatview.widget.SeatViewLinearLayout;
import chatroom.video.widget.ChatRoomVideoContainerView;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

import common.svga.BaseSVGAImageView;
import common.widget.FallingAnimationView;
import common.widget.OrnamentAvatarView;
import common.widget.RippleView;
import common.widget.danmaku.DanmakuView;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

import game.widgets.RoomGameStateView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import pet.widget.PetDivinationView;
import pet.widget.PetRoomAnimationView;

import app.room.ui.MusicMiniPresenter;
import app.room.ui.RoomOwnerPanel;

/**
 * Abstract because the two variable setters have no body here. Whatever inflateInternal or bind
 * returns must therefore be a subclass that implements setMusicShare and setRoomAvatar.
 */
public abstract class UiFunRoomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView borderSecondRoom;

    @NonNull
    public final Space borderSecondRoomS;

    @NonNull
    public final RelativeLayout chatRoomAvatarLayout;

    @NonNull
    public final View chatRoomBackground;

    @NonNull
    public final RelativeLayout chatRoomContent;

    /**
     * Declared as SVGAImageView, unlike chatRoomPlayBeckonPetSvga, ivHorse, ivRollDice and
     * ivRoulette, which are BaseSVGAImageView. Through this field only the SVGAImageView API is
     * visible without a cast.
     */
    @NonNull
    public final SVGAImageView chatRoomFlicker;

    @NonNull
    public final ChatRoomGameView chatRoomGameDialog;

    @NonNull
    public final GameGiftAnimLayer chatRoomGameGiftAnimLayer;

    @NonNull
    public final ImageView chatRoomGameView;

    /**
     * Typed as LayoutRoomHeaderBinding rather than a View class, as are
     * chatRoomMusicPlayMinLayout, chatRoomRecordingTimeControl, clSeatContainer and
     * dynamicMessage. Code that needs one of these as a View has to go through the object's own
     * API.
     */
    @NonNull
    public final LayoutRoomHeaderBinding chatRoomHeader;

    @NonNull
    public final DaodaoLikeView chatRoomLikeView;

    @NonNull
    public final CalteZaView chatRoomCalteZaView;

    @NonNull
    public final RelativeLayout chatRoomMainMusicAndRecordIcon;

    @NonNull
    public final RoomMessageView chatRoomMessageView;

    @NonNull
    public final RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer;

    @NonNull
    public final StubChatRoomMusicPlayMinLayoutBinding chatRoomMusicPlayMinLayout;

    @NonNull
    public final ImageView chatRoomMusicTimeCountdownIcon;

    @NonNull
    public final LinearLayout chatRoomMusicTimeCountdownLayout;

    @NonNull
    public final TextView chatRoomMusicTimeCountdownText;

    @NonNull
    public final ImageView chatRoomOperationActive;

    @NonNull
    public final OrnamentAvatarView chatRoomOwnerAvatar;

    @NonNull
    public final Space chatRoomOwnerAvatarS;

    @NonNull
    public final ImageButton chatRoomOwnerForbid;

    @NonNull
    public final WebImageProxyView chatRoomOwnerGift;

    @NonNull
    public final ImageView chatRoomOwnerLiveVideo;

    @NonNull
    public final ImageView chatRoomOwnerMagicAnimation;

    @NonNull
    public final LinearLayout chatRoomOwnerNameLayout;

    @NonNull
    public final NobleIconNameView chatRoomOwnerNobleIconName;

    @NonNull
    public final ImageView chatRoomOwnerOffline;

    @NonNull
    public final ImageButton chatRoomOwnerSolo;

    @NonNull
    public final RippleView chatRoomOwnerVoiceAnimView;

    @NonNull
    public final TextView chatRoomOwnerVote;

    @NonNull
    public final FrameLayout chatRoomPetJoinParent;

    @NonNull
    public final BaseSVGAImageView chatRoomPlayBeckonPetSvga;

    @NonNull
    public final PraiseCritView chatRoomPraiseCrit;

    @NonNull
    public final StubChatRoomRecordingTimeBinding chatRoomRecordingTimeControl;

    @NonNull
    public final RedPacketView chatRoomRedPacket;

    @NonNull
    public final RelativeInputSmoothSwitchRoot chatRoomRootLayout;

    @NonNull
    public final ScrawlDotsView chatRoomScrawlDots;

    /**
     * This field and chatRoomScrawlToolBarRoomOwner share a type but are separate fields. Changing
     * one toolbar leaves the other untouched.
     */
    @NonNull
    public final ChatRoomScrawlToolBar chatRoomScrawlToolBar;

    @NonNull
    public final ChatRoomScrawlToolBar chatRoomScrawlToolBarRoomOwner;

    @NonNull
    public final SeatNormalNeighborView chatRoomSeat10;

    @NonNull
    public final SeatViewLinearLayout chatRoomSeatLayout;

    @NonNull
    public final HintBubbleView chatRoomSeatTips;

    @NonNull
    public final TextView chatRoomTopicLabel;

    @NonNull
    public final TextView chatRoomTopicText;

    @NonNull
    public final View chatRoomViewFlag;

    /**
     * clMasterParent and clMasterParent1 are two distinct ConstraintLayout fields, not aliases.
     * Pick the one that matches the container being changed.
     */
    @NonNull
    public final ConstraintLayout clMasterParent;

    @NonNull
    public final ConstraintLayout clMasterParent1;

    @NonNull
    public final LayoutInterestSeatViewBinding clSeatContainer;

    @NonNull
    public final DanmakuInputBox danmakuInputBox;

    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final LinearLayout danmakuViewRoot;

    @NonNull
    public final TextView daodaoSpreadCommandTips;

    /**
     * The plain, "A" and "Div" fields are three separate references under
     * daodaoSpreadCommandTipsLayout. Each must be updated on its own.
     */
    @NonNull
    public final TextView daodaoSpreadCommandTipsA;

    @NonNull
    public final View daodaoSpreadCommandTipsDiv;

    @NonNull
    public final RelativeLayout daodaoSpreadCommandTipsLayout;

    @NonNull
    public final LayoutDynamicMessageBinding dynamicMessage;

    @NonNull
    public final FrameLayout flGridItemRoomLabelOff;

    @NonNull
    public final RoomGameStateView gameLayout;

    @NonNull
    public final FallingAnimationView giftFallView;

    @NonNull
    public final GiftPraiseCustomView giftPraiseLayout;

    @NonNull
    public final TextView gridItemRoomLabelOff;

    @NonNull
    public final FrameLayout horse;

    @NonNull
    public final ImageView ivGameBox;

    @NonNull
    public final BaseSVGAImageView ivHorse;

    @NonNull
    public final WebImageProxyView ivMicrophoneBg;

    @NonNull
    public final BaseSVGAImageView ivRollDice;

    @NonNull
    public final ImageView ivRollDiceNew;

    /**
     * The three reward images are separate fields, not an array. Code that treats them as a group
     * must name all three, ivRollDiceReward1 through ivRollDiceReward3.
     */
    @NonNull
    public final ImageView ivRollDiceReward1;

    @NonNull
    public final ImageView ivRollDiceReward2;

    @NonNull
    public final ImageView ivRollDiceReward3;

    @NonNull
    public final BaseSVGAImageView ivRoulette;

    @NonNull
    public final RelativeLayout layoutChatRoomSeatTips;

    @NonNull
    public final LinearLayout layoutTopic;

    @NonNull
    public final ImageView likeGuideTipsIv;

    @NonNull
    public final View likeLocationView;

    @NonNull
    public final NobleRippleView ownerNobleRippleView;

    @NonNull
    public final PetDivinationView petDivinationLayout;

    @NonNull
    public final PetRoomAnimationView petRoomAnimationView;

    @NonNull
    public final FrameLayout petRoomLayout;

    @NonNull
    public final WebImageProxyView provokeOwnerAvatar;

    /**
     * rlGameBox (GameBoxAnimLayer) and rlGamebox (RelativeLayout) differ only in the case of one
     * letter and have different types. A wrong pick either fails to compile or acts on the other
     * view.
     */
    @NonNull
    public final GameBoxAnimLayer rlGameBox;

    @NonNull
    public final RelativeLayout rlGamebox;

    @NonNull
    public final FrameLayout rollDice;

    @NonNull
    public final SeatMarkView roomChatRoomZalvonorEffect;

    /**
     * A ViewStubProxy wraps a ViewStub whose layout is inflated only on demand. Until it is,
     * getRoot() and getBinding() on the proxy return null, so check isInflated() or inflate the
     * stub before use.
     */
    @NonNull
    public final ViewStubProxy roomEventStub;

    @NonNull
    public final ObvaNorRoomIconView roomObvaNorIv;

    @NonNull
    public final ChatRoomVideoContainerView roomFrameworkVideoContainer;

    @NonNull
    public final GiftMessageBulletinAnimGroupLayout roomCalteZaLayout;

    @NonNull
    public final MountsAnimViewLayer roomMountsAnimViewLayer;

    @NonNull
    public final FrameLayout roulette;

    @NonNull
    public final Space space2;

    /**
     * One of eleven ViewStubProxy fields in this class, together with roomEventStub and the other
     * stub fields below. Each follows the same inflate-before-use rule.
     */
    @NonNull
    public final ViewStubProxy stubAllRoomMonsterOpenBoxAnim;

    @NonNull
    public final ViewStubProxy stubAllRoomMsgAnimContainer;

    @NonNull
    public final ViewStubProxy stubAllRoomReceiveGiftAnim;

    @NonNull
    public final ViewStubProxy stubChatRoomExpressionOperation;

    @NonNull
    public final ViewStubProxy stubChatRoomGiftAnimLayer;

    @NonNull
    public final ViewStubProxy stubChatRoomNoteInfoLayout;

    @NonNull
    public final ViewStubProxy stubChatRoomOwnerActionView;

    @NonNull
    public final ViewStubProxy stubChatRoomOwnerDice;

    @NonNull
    public final ViewStubProxy stubChatRoomWarning;

    @NonNull
    public final ViewStubProxy stubMonsterControlView;

    @NonNull
    public final RTextView tvTime;

    @NonNull
    public final RelativeLayout videoContainerOwner;

    @NonNull
    public final View viewHeadOwner;

    @Bindable
    protected MusicMiniPresenter mMusicShare;

    /**
     * Same pattern as mMusicShare. It is read by getRoomAvatar and written only by code outside
     * this class, since the setter here is abstract.
     */
    @Bindable
    protected RoomOwnerPanel mRoomAvatar;

    /**
     * All arguments are positional and mirror the field list. A caller must keep this exact order,
     * because swapping two arguments of the same type, such as the Space or ImageView ones, still
     * compiles but wires each field to the wrong view.
     */
    protected UiFunRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView borderSecondRoom, Space borderSecondRoomS, RelativeLayout chatRoomAvatarLayout,
        View chatRoomBackground, RelativeLayout chatRoomContent, SVGAImageView chatRoomFlicker,
        ChatRoomGameView chatRoomGameDialog, GameGiftAnimLayer chatRoomGameGiftAnimLayer,
        ImageView chatRoomGameView, LayoutRoomHeaderBinding chatRoomHeader,
        DaodaoLikeView chatRoomLikeView, CalteZaView chatRoomCalteZaView,
        RelativeLayout chatRoomMainMusicAndRecordIcon, RoomMessageView chatRoomMessageView,
        RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer,
        StubChatRoomMusicPlayMinLayoutBinding chatRoomMusicPlayMinLayout,
        ImageView chatRoomMusicTimeCountdownIcon, LinearLayout chatRoomMusicTimeCountdownLayout,
        TextView chatRoomMusicTimeCountdownText, ImageView chatRoomOperationActive,
        OrnamentAvatarView chatRoomOwnerAvatar, Space chatRoomOwnerAvatarS,
        ImageButton chatRoomOwnerForbid, WebImageProxyView chatRoomOwnerGift,
        ImageView chatRoomOwnerLiveVideo, ImageView chatRoomOwnerMagicAnimation,
        LinearLayout chatRoomOwnerNameLayout, NobleIconNameView chatRoomOwnerNobleIconName,
        ImageView chatRoomOwnerOffline, ImageButton chatRoomOwnerSolo,
        RippleView chatRoomOwnerVoiceAnimView, TextView chatRoomOwnerVote,
        FrameLayout chatRoomPetJoinParent, BaseSVGAImageView chatRoomPlayBeckonPetSvga,
        PraiseCritView chatRoomPraiseCrit,
        StubChatRoomRecordingTimeBinding chatRoomRecordingTimeControl,
        RedPacketView chatRoomRedPacket, RelativeInputSmoothSwitchRoot chatRoomRootLayout,
        ScrawlDotsView chatRoomScrawlDots, ChatRoomScrawlToolBar chatRoomScrawlToolBar,
        ChatRoomScrawlToolBar chatRoomScrawlToolBarRoomOwner,
        SeatNormalNeighborView chatRoomSeat10, SeatViewLinearLayout chatRoomSeatLayout,
        HintBubbleView chatRoomSeatTips, TextView chatRoomTopicLabel, TextView chatRoomTopicText,
        View chatRoomViewFlag, ConstraintLayout clMasterParent, ConstraintLayout clMasterParent1,
        LayoutInterestSeatViewBinding clSeatContainer, DanmakuInputBox danmakuInputBox,
        DanmakuView danmakuView, LinearLayout danmakuViewRoot, TextView daodaoSpreadCommandTips,
        TextView daodaoSpreadCommandTipsA, View daodaoSpreadCommandTipsDiv,
        RelativeLayout daodaoSpreadCommandTipsLayout, LayoutDynamicMessageBinding dynamicMessage,
        FrameLayout flGridItemRoomLabelOff, RoomGameStateView gameLayout,
        FallingAnimationView giftFallView, GiftPraiseCustomView giftPraiseLayout,
        TextView gridItemRoomLabelOff, FrameLayout horse, ImageView ivGameBox,
        BaseSVGAImageView ivHorse, WebImageProxyView ivMicrophoneBg,
        BaseSVGAImageView ivRollDice, ImageView ivRollDiceNew, ImageView ivRollDiceReward1,
        ImageView ivRollDiceReward2, ImageView ivRollDiceReward3, BaseSVGAImageView ivRoulette,
        RelativeLayout layoutChatRoomSeatTips, LinearLayout layoutTopic, ImageView likeGuideTipsIv,
        View likeLocationView, NobleRippleView ownerNobleRippleView,
        PetDivinationView petDivinationLayout, PetRoomAnimationView petRoomAnimationView,
        FrameLayout petRoomLayout, WebImageProxyView provokeOwnerAvatar,
        GameBoxAnimLayer rlGameBox, RelativeLayout rlGamebox, FrameLayout rollDice,
        SeatMarkView roomChatRoomZalvonorEffect, ViewStubProxy roomEventStub,
        ObvaNorRoomIconView roomObvaNorIv, ChatRoomVideoContainerView roomFrameworkVideoContainer,
        GiftMessageBulletinAnimGroupLayout roomCalteZaLayout,
        MountsAnimViewLayer roomMountsAnimViewLayer, FrameLayout roulette, Space space2,
        ViewStubProxy stubAllRoomMonsterOpenBoxAnim, ViewStubProxy stubAllRoomMsgAnimContainer,
        ViewStubProxy stubAllRoomReceiveGiftAnim, ViewStubProxy stubChatRoomExpressionOperation,
        ViewStubProxy stubChatRoomGiftAnimLayer, ViewStubProxy stubChatRoomNoteInfoLayout,
        ViewStubProxy stubChatRoomOwnerActionView, ViewStubProxy stubChatRoomOwnerDice,
        ViewStubProxy stubChatRoomWarning, ViewStubProxy stubMonsterControlView, RTextView tvTime,
        RelativeLayout videoContainerOwner, View viewHeadOwner) {
        // Java requires the superclass call first. ViewDataBinding receives the binding component,
        // the root view that getRoot() later returns, and the local field count unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments with no null checks. A null argument would silently break the @NonNull
        // promise on the matching field.
        this.borderSecondRoom = borderSecondRoom;
        this.borderSecondRoomS = borderSecondRoomS;
        this.chatRoomAvatarLayout = chatRoomAvatarLayout;
        this.chatRoomBackground = chatRoomBackground;
        this.chatRoomContent = chatRoomContent;
        this.chatRoomFlicker = chatRoomFlicker;
        this.chatRoomGameDialog = chatRoomGameDialog;
        this.chatRoomGameGiftAnimLayer = chatRoomGameGiftAnimLayer;
        this.chatRoomGameView = chatRoomGameView;
        this.chatRoomHeader = chatRoomHeader;
        this.chatRoomLikeView = chatRoomLikeView;
        this.chatRoomCalteZaView = chatRoomCalteZaView;
        this.chatRoomMainMusicAndRecordIcon = chatRoomMainMusicAndRecordIcon;
        this.chatRoomMessageView = chatRoomMessageView;
        this.chatRoomMusicCommentAnimLayer = chatRoomMusicCommentAnimLayer;
        this.chatRoomMusicPlayMinLayout = chatRoomMusicPlayMinLayout;
        this.chatRoomMusicTimeCountdownIcon = chatRoomMusicTimeCountdownIcon;
        this.chatRoomMusicTimeCountdownLayout = chatRoomMusicTimeCountdownLayout;
        this.chatRoomMusicTimeCountdownText = chatRoomMusicTimeCountdownText;
        this.chatRoomOperationActive = chatRoomOperationActive;
        this.chatRoomOwnerAvatar = chatRoomOwnerAvatar;
        this.chatRoomOwnerAvatarS = chatRoomOwnerAvatarS;
        this.chatRoomOwnerForbid = chatRoomOwnerForbid;
        this.chatRoomOwnerGift = chatRoomOwnerGift;
        this.chatRoomOwnerLiveVideo = chatRoomOwnerLiveVideo;
        this.chatRoomOwnerMagicAnimation = chatRoomOwnerMagicAnimation;
        this.chatRoomOwnerNameLayout = chatRoomOwnerNameLayout;
        this.chatRoomOwnerNobleIconName = chatRoomOwnerNobleIconName;
        this.chatRoomOwnerOffline = chatRoomOwnerOffline;
        this.chatRoomOwnerSolo = chatRoomOwnerSolo;
        this.chatRoomOwnerVoiceAnimView = chatRoomOwnerVoiceAnimView;
        this.chatRoomOwnerVote = chatRoomOwnerVote;
        this.chatRoomPetJoinParent = chatRoomPetJoinParent;
        this.chatRoomPlayBeckonPetSvga = chatRoomPlayBeckonPetSvga;
        this.chatRoomPraiseCrit = chatRoomPraiseCrit;
        this.chatRoomRecordingTimeControl = chatRoomRecordingTimeControl;
        this.chatRoomRedPacket = chatRoomRedPacket;
        this.chatRoomRootLayout = chatRoomRootLayout;
        this.chatRoomScrawlDots = chatRoomScrawlDots;
        this.chatRoomScrawlToolBar = chatRoomScrawlToolBar;
        this.chatRoomScrawlToolBarRoomOwner = chatRoomScrawlToolBarRoomOwner;
        this.chatRoomSeat10 = chatRoomSeat10;
        this.chatRoomSeatLayout = chatRoomSeatLayout;
        this.chatRoomSeatTips = chatRoomSeatTips;
        this.chatRoomTopicLabel = chatRoomTopicLabel;
        this.chatRoomTopicText = chatRoomTopicText;
        this.chatRoomViewFlag = chatRoomViewFlag;
        this.clMasterParent = clMasterParent;
        this.clMasterParent1 = clMasterParent1;
        this.clSeatContainer = clSeatContainer;
        this.danmakuInputBox = danmakuInputBox;
        this.danmakuView = danmakuView;
        this.danmakuViewRoot = danmakuViewRoot;
        this.daodaoSpreadCommandTips = daodaoSpreadCommandTips;
        this.daodaoSpreadCommandTipsA = daodaoSpreadCommandTipsA;
        this.daodaoSpreadCommandTipsDiv = daodaoSpreadCommandTipsDiv;
        this.daodaoSpreadCommandTipsLayout = daodaoSpreadCommandTipsLayout;
        this.dynamicMessage = dynamicMessage;
        this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
        this.gameLayout = gameLayout;
        this.giftFallView = giftFallView;
        this.giftPraiseLayout = giftPraiseLayout;
        this.gridItemRoomLabelOff = gridItemRoomLabelOff;
        this.horse = horse;
        this.ivGameBox = ivGameBox;
        this.ivHorse = ivHorse;
        this.ivMicrophoneBg = ivMicrophoneBg;
        this.ivRollDice = ivRollDice;
        this.ivRollDiceNew = ivRollDiceNew;
        this.ivRollDiceReward1 = ivRollDiceReward1;
        this.ivRollDiceReward2 = ivRollDiceReward2;
        this.ivRollDiceReward3 = ivRollDiceReward3;
        this.ivRoulette = ivRoulette;
        this.layoutChatRoomSeatTips = layoutChatRoomSeatTips;
        this.layoutTopic = layoutTopic;
        this.likeGuideTipsIv = likeGuideTipsIv;
        this.likeLocationView = likeLocationView;
        this.ownerNobleRippleView = ownerNobleRippleView;
        this.petDivinationLayout = petDivinationLayout;
        this.petRoomAnimationView = petRoomAnimationView;
        this.petRoomLayout = petRoomLayout;
        this.provokeOwnerAvatar = provokeOwnerAvatar;
        this.rlGameBox = rlGameBox;
        this.rlGamebox = rlGamebox;
        this.rollDice = rollDice;
        this.roomChatRoomZalvonorEffect = roomChatRoomZalvonorEffect;
        this.roomEventStub = roomEventStub;
        this.roomObvaNorIv = roomObvaNorIv;
        this.roomFrameworkVideoContainer = roomFrameworkVideoContainer;
        this.roomCalteZaLayout = roomCalteZaLayout;
        this.roomMountsAnimViewLayer = roomMountsAnimViewLayer;
        this.roulette = roulette;
        this.space2 = space2;
        this.stubAllRoomMonsterOpenBoxAnim = stubAllRoomMonsterOpenBoxAnim;
        this.stubAllRoomMsgAnimContainer = stubAllRoomMsgAnimContainer;
        this.stubAllRoomReceiveGiftAnim = stubAllRoomReceiveGiftAnim;
        this.stubChatRoomExpressionOperation = stubChatRoomExpressionOperation;
        this.stubChatRoomGiftAnimLayer = stubChatRoomGiftAnimLayer;
        this.stubChatRoomNoteInfoLayout = stubChatRoomNoteInfoLayout;
        this.stubChatRoomOwnerActionView = stubChatRoomOwnerActionView;
        this.stubChatRoomOwnerDice = stubChatRoomOwnerDice;
        this.stubChatRoomWarning = stubChatRoomWarning;
        this.stubMonsterControlView = stubMonsterControlView;
        this.tvTime = tvTime;
        this.videoContainerOwner = videoContainerOwner;
        this.viewHeadOwner = viewHeadOwner;
    }

    /**
     * No body here, so the concrete subclass decides how the presenter is stored and whether
     * bindings are refreshed. getMusicShare simply returns whatever mMusicShare holds.
     */
    public abstract void setMusicShare(@Nullable MusicMiniPresenter musicShare);

    /**
     * Reads the protected field directly. The field is null until something assigns it, since this
     * class's constructor never does.
     */
    @Nullable
    public MusicMiniPresenter getMusicShare() {
        return mMusicShare;
    }

    public abstract void setRoomAvatar(@Nullable RoomOwnerPanel roomAvatar);

    /**
     * Returns mRoomAvatar as it stands, which is null if no subclass code or setter has assigned
     * it.
     */
    @Nullable
    public RoomOwnerPanel getRoomAvatar() {
        return mRoomAvatar;
    }

    /**
     * Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload.
     * For example, inflate(inflater, parent, false) inflates ui_fun_room with parent used only for
     * layout params, without adding the view to parent.
     */
    @NonNull
    public static UiFunRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards through the two-argument overload with the default component, which leaves root
     * null and attachToRoot false. The returned root has no parent and no parent-derived layout
     * params, so the caller must add getRoot() itself.
     */
    @NonNull
    public static UiFunRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the binding component, which may be null. It always inflates without
     * a parent, exactly like the single-argument form.
     */
    @Deprecated
    @NonNull
    public static UiFunRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The explicit <UiFunRoomBinding> type argument on the generic inflateInternal gives the
        // result its type, so no cast is needed here, unlike in bind.
        return ViewDataBinding.<UiFunRoomBinding>inflateInternal(inflater, R.layout.ui_fun_room, null, false, component);
    }

    /**
     * The most general inflate overload, which every other inflate form ends in. root and
     * attachToRoot follow LayoutInflater rules: with a root and attachToRoot true, the inflated
     * tree is added to root.
     */
    @Deprecated
    @NonNull
    public static UiFunRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes R.layout.ui_fun_room so ViewDataBinding inflates this layout and returns the
        // binding created for it.
        return ViewDataBinding.<UiFunRoomBinding>inflateInternal(inflater, R.layout.ui_fun_room, root, attachToRoot, component);
    }

    /**
     * For a view tree that is already inflated, for example one from an earlier LayoutInflater
     * call. It supplies the default component and defers to the two-argument bind.
     */
    public static UiFunRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view is expected to be the root of an inflated ui_fun_room, and the component may be null.
     * Callers outside this class should prefer the single-argument form.
     */
    @Deprecated
    public static UiFunRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The protected static ViewDataBinding.bind returns a plain ViewDataBinding, so the result
        // is cast to this type. The layout id tells ViewDataBinding which binding to create for
        // the view.
        return (UiFunRoomBinding)bind(component, view, R.layout.ui_fun_room);
    }
}
