/*
 * Binds the chat room screen's layout resource R.layout.ui_chat_room to typed references. Each
 * public final field holds one view, an included-layout binding or a ViewStubProxy from that
 * layout, and all of them are handed in once through the protected constructor. Instances come
 * from the static inflate and bind factories, which go through ViewDataBinding with this layout's
 * resource id and a binding component; the shorter forms use
 * DataBindingUtil.getDefaultComponent(). The single bindable variable, a MusicMiniPresenter, is
 * read through getMusicShare and written through the abstract setMusicShare that a concrete
 * subclass implements. Callers get the binding first, then reach views through its fields, and
 * inflate ViewStubProxy fields before using their content.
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

import app.room.ui.MusicMiniPresenter;

import noble.widget.NobleIconNameView;

import pet.widget.PetDivinationView;
import pet.widget.PetRoomAnimationView;

/**
 * Abstract because setMusicShare has no body here, so the object the factories return is a
 * subclass instance that supplies it. Callers hold this type rather than construct one. It extends
 * ViewDataBinding, which owns the root view and the pending-binding machinery.
 */
public abstract class UiChatRoomBinding extends ViewDataBinding {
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
    @NonNull
    public final SVGAImageView chatRoomFlicker;
    @NonNull
    public final ChatRoomGameView chatRoomGameDialog;
    @NonNull
    public final GameGiftAnimLayer chatRoomGameGiftAnimLayer;
    @NonNull
    public final ImageView chatRoomGameView;
    /**
     * Typed as a nested binding rather than a View. Views inside the included header layout are
     * reached through this object's own fields, and chatRoomHeader.getRoot() gives its top view.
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
    /**
     * Held directly as a binding object rather than through a ViewStubProxy, so its views are
     * reachable at once without an inflate step, unlike the stub* fields further down.
     */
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
    /**
     * Same direct-binding form as chatRoomMusicPlayMinLayout, so no lazy inflation is needed
     * before touching its views.
     */
    @NonNull
    public final StubChatRoomRecordingTimeBinding chatRoomRecordingTimeControl;
    @NonNull
    public final RedPacketView chatRoomRedPacket;
    /**
     * Typed as RelativeInputSmoothSwitchRoot rather than a plain layout, so code can call that
     * class's own methods through this field without a cast.
     */
    @NonNull
    public final RelativeInputSmoothSwitchRoot chatRoomRootLayout;
    @NonNull
    public final ScrawlDotsView chatRoomScrawlDots;
    @NonNull
    public final ChatRoomScrawlToolBar chatRoomScrawlToolBar;
    /**
     * Shares its type with chatRoomScrawlToolBar, but the two are distinct views. Code must pick
     * the field by name, because the compiler cannot catch a mix-up between them.
     */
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
     * clMasterParent and clMasterParent1 are two separate ConstraintLayout instances whose names
     * differ only by the trailing digit, so check which one a change targets.
     */
    @NonNull
    public final ConstraintLayout clMasterParent;
    @NonNull
    public final ConstraintLayout clMasterParent1;
    /**
     * Another nested binding for an included layout. Its child views live on this object, not on
     * UiChatRoomBinding itself.
     */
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
    @NonNull
    public final TextView daodaoSpreadCommandTipsA;
    @NonNull
    public final View daodaoSpreadCommandTipsDiv;
    @NonNull
    public final RelativeLayout daodaoSpreadCommandTipsLayout;
    /**
     * Nested binding; dynamicMessage.getRoot() gives the included layout's top view when the whole
     * block has to be shown or hidden at once.
     */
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
     * The three reward images are separate fields rather than an array, so code that updates all
     * of them must name each of ivRollDiceReward1, 2 and 3.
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
     * rlGameBox and the next field, rlGamebox, differ only in the case of one letter and have
     * different types, GameBoxAnimLayer versus RelativeLayout. Autocomplete can easily pick the
     * wrong one, and only the type tells them apart.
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
     * A ViewStubProxy wraps a ViewStub whose layout is not built until it is inflated. Before
     * that, getRoot() returns null and getViewStub() returns the stub, so check isInflated() or
     * inflate through getViewStub() before using its content. After inflation, getViewStub()
     * returns null and getBinding() gives the inflated layout's binding if it has one.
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
     * The run of ten ViewStubProxy fields from here follows the same lazy rule as roomEventStub.
     * Each stays empty until its stub is inflated, so those parts of the screen cost no inflation
     * or layout work until then.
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
     * Parameters are positional and many share a type (ImageView, TextView, RelativeLayout,
     * ViewStubProxy), so a swapped argument still compiles and silently wires the wrong view.
     * Argument order must match the intended field for each. _localFieldCount tells
     * ViewDataBinding how many observable local fields to track for this layout.
     */
    protected UiChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView borderSecondRoom,
                                Space borderSecondRoomS, RelativeLayout chatRoomAvatarLayout, View chatRoomBackground,
                                RelativeLayout chatRoomContent, SVGAImageView chatRoomFlicker,
                                ChatRoomGameView chatRoomGameDialog, GameGiftAnimLayer chatRoomGameGiftAnimLayer,
                                ImageView chatRoomGameView, LayoutRoomHeaderBinding chatRoomHeader,
                                DaodaoLikeView chatRoomLikeView, CalteZaView chatRoomCalteZaView,
                                RelativeLayout chatRoomMainMusicAndRecordIcon, RoomMessageView chatRoomMessageView,
                                RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer,
                                StubChatRoomMusicPlayMinLayoutBinding chatRoomMusicPlayMinLayout,
                                ImageView chatRoomMusicTimeCountdownIcon,
                                LinearLayout chatRoomMusicTimeCountdownLayout, TextView chatRoomMusicTimeCountdownText,
                                ImageView chatRoomOperationActive, OrnamentAvatarView chatRoomOwnerAvatar,
                                Space chatRoomOwnerAvatarS, ImageButton chatRoomOwnerForbid,
                                WebImageProxyView chatRoomOwnerGift, ImageView chatRoomOwnerLiveVideo,
                                ImageView chatRoomOwnerMagicAnimation, LinearLayout chatRoomOwnerNameLayout,
                                NobleIconNameView chatRoomOwnerNobleIconName, ImageView chatRoomOwnerOffline,
                                ImageButton chatRoomOwnerSolo, RippleView chatRoomOwnerVoiceAnimView,
                                TextView chatRoomOwnerVote, FrameLayout chatRoomPetJoinParent,
                                BaseSVGAImageView chatRoomPlayBeckonPetSvga, PraiseCritView chatRoomPraiseCrit,
                                StubChatRoomRecordingTimeBinding chatRoomRecordingTimeControl,
                                RedPacketView chatRoomRedPacket, RelativeInputSmoothSwitchRoot chatRoomRootLayout,
                                ScrawlDotsView chatRoomScrawlDots, ChatRoomScrawlToolBar chatRoomScrawlToolBar,
                                ChatRoomScrawlToolBar chatRoomScrawlToolBarRoomOwner,
                                SeatNormalNeighborView chatRoomSeat10, SeatViewLinearLayout chatRoomSeatLayout,
                                HintBubbleView chatRoomSeatTips, TextView chatRoomTopicLabel,
                                TextView chatRoomTopicText, View chatRoomViewFlag, ConstraintLayout clMasterParent,
                                ConstraintLayout clMasterParent1, LayoutInterestSeatViewBinding clSeatContainer,
                                DanmakuInputBox danmakuInputBox, DanmakuView danmakuView, LinearLayout danmakuViewRoot,
                                TextView daodaoSpreadCommandTips, TextView daodaoSpreadCommandTipsA,
                                View daodaoSpreadCommandTipsDiv, RelativeLayout daodaoSpreadCommandTipsLayout,
                                LayoutDynamicMessageBinding dynamicMessage, FrameLayout flGridItemRoomLabelOff,
                                RoomGameStateView gameLayout, FallingAnimationView giftFallView,
                                GiftPraiseCustomView giftPraiseLayout, TextView gridItemRoomLabelOff,
                                FrameLayout horse, ImageView ivGameBox, BaseSVGAImageView ivHorse,
                                WebImageProxyView ivMicrophoneBg, BaseSVGAImageView ivRollDice, ImageView ivRollDiceNew,
                                ImageView ivRollDiceReward1, ImageView ivRollDiceReward2, ImageView ivRollDiceReward3,
                                BaseSVGAImageView ivRoulette, RelativeLayout layoutChatRoomSeatTips,
                                LinearLayout layoutTopic, ImageView likeGuideTipsIv, View likeLocationView,
                                NobleRippleView ownerNobleRippleView, PetDivinationView petDivinationLayout,
                                PetRoomAnimationView petRoomAnimationView, FrameLayout petRoomLayout,
                                WebImageProxyView provokeOwnerAvatar, GameBoxAnimLayer rlGameBox,
                                RelativeLayout rlGamebox, FrameLayout rollDice, SeatMarkView roomChatRoomZalvonorEffect,
                                ViewStubProxy roomEventStub, ObvaNorRoomIconView roomObvaNorIv,
                                ChatRoomVideoContainerView roomFrameworkVideoContainer,
                                GiftMessageBulletinAnimGroupLayout roomCalteZaLayout,
                                MountsAnimViewLayer roomMountsAnimViewLayer, FrameLayout roulette, Space space2,
                                ViewStubProxy stubAllRoomMonsterOpenBoxAnim, ViewStubProxy stubAllRoomMsgAnimContainer,
                                ViewStubProxy stubAllRoomReceiveGiftAnim, ViewStubProxy stubChatRoomExpressionOperation,
                                ViewStubProxy stubChatRoomGiftAnimLayer, ViewStubProxy stubChatRoomNoteInfoLayout,
                                ViewStubProxy stubChatRoomOwnerActionView, ViewStubProxy stubChatRoomOwnerDice,
                                ViewStubProxy stubChatRoomWarning, ViewStubProxy stubMonsterControlView,
                                RTextView tvTime, RelativeLayout videoContainerOwner, View viewHeadOwner) {
        // Must be the first statement, as Java requires. ViewDataBinding stores the component and
        // root view here before any field below is filled.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one constructor argument into its same-named final field. Nothing
        // is validated, so a null argument would break the @NonNull promise on that field.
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
     * Abstract, so the concrete subclass defines what assigning the presenter does. getMusicShare
     * reads mMusicShare, so the two agree only if that implementation stores the value there. The
     * annotation allows null.
     */
    public abstract void setMusicShare(@Nullable MusicMiniPresenter musicShare);

    /**
     * Returns the protected field directly with no fallback, so the result is null until a
     * presenter has been stored in it.
     */
    @Nullable
    public MusicMiniPresenter getMusicShare() {
        return mMusicShare;
    }

    /**
     * Convenience form of the four-argument inflate that uses the default binding component. When
     * attachToRoot is true, the new hierarchy is added to root. When it is false, root only
     * supplies layout parameters, following LayoutInflater rules.
     */
    @NonNull
    public static UiChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets layout parameters only once
     * some container adds it.
     */
    @NonNull
    public static UiChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UiChatRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of the forms without a component argument, but this is the overload
     * that does the work. inflateInternal inflates R.layout.ui_chat_room and returns the binding
     * for it, passing component along for any binding adapters that need one.
     */
    @Deprecated
    @NonNull
    public static UiChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UiChatRoomBinding>inflateInternal(inflater, R.layout.ui_chat_room, root, attachToRoot, component);
    }

    /**
     * Same as the previous overload, with root fixed to null and attachToRoot fixed to false.
     */
    @Deprecated
    @NonNull
    public static UiChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UiChatRoomBinding>inflateInternal(inflater, R.layout.ui_chat_room, null, false, component);
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout's id and casts the result. The cast is
     * needed because that method returns the general ViewDataBinding type, not this class.
     */
    @Deprecated
    public static UiChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (UiChatRoomBinding)bind(component, view, R.layout.ui_chat_room);
    }
}
