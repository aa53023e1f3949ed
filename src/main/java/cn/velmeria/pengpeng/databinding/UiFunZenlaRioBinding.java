/*
 * Holds typed references to the views of the R.layout.ui_fun_music_room layout and provides static
 * factories that create or attach such a binding. The abstract class keeps one final field per
 * view, included-layout binding or view stub. Its constructor receives all of them in a fixed
 * positional order and stores each one after handing the root and counts to ViewDataBinding. The
 * bind overloads wrap an already inflated view, while the inflate overloads inflate the layout
 * first. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that do the work.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import anim.mounts.MountsAnimViewLayer;

import chatroom.common.widget.RedPacketView;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.DanmakuInputBox;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;
import chatroom.core.widget.GiftPraiseCustomView;
import chatroom.core.widget.PeriscopeLayout;
import chatroom.core.widget.RoomMessageView;
import chatroom.core.widget.RoomMusicCommentAnimLayer;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.game.widget.custom.ChatRoomGameView;
import chatroom.game.widget.custom.GameGiftAnimLayer;
import chatroom.zenlario.widget.MusicCommentView;
import chatroom.rolldice.widget.GameBoxAnimLayer;
import chatroom.seatview.widget.SeatViewLinearLayout;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

import common.svga.BaseSVGAImageView;
import common.widget.FallingAnimationView;
import common.widget.danmaku.DanmakuView;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

import game.widgets.RoomGameStateView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import pet.widget.PetDivinationView;
import pet.widget.PetRoomAnimationView;

/**
 * Declared abstract, so every object returned by bind and inflate is an instance of a concrete
 * subclass, obtained through ViewDataBinding and downcast here.
 */
public abstract class UiFunZenlaRioBinding extends ViewDataBinding {
    /**
     * Each field below is assigned exactly once in the constructor, from the parameter in the same
     * position. Adding a field therefore means adding a parameter at the matching position and an
     * assignment, since arguments are matched by position, not by name.
     */
    @NonNull
    public final MusicCommentView MCVMusicComment;
    @NonNull
    public final TextView btnAddMusic;
    @NonNull
    public final TextView btnSearchMusic;
    @NonNull
    public final TextView btnSharedMusic;
    /**
     * The type is a binding for an included layout, not a View, so that layout's child views are
     * reached through this object's own fields rather than by searching this root.
     */
    @NonNull
    public final LayoutDynamicMessageBinding chatRoomDynamicMsg;
    @NonNull
    public final SVGAImageView chatRoomFlicker;
    @NonNull
    public final ChatRoomGameView chatRoomGameDialog;
    @NonNull
    public final GameGiftAnimLayer chatRoomGameGiftAnimLayer;
    @NonNull
    public final ImageView chatRoomGameView;
    @NonNull
    public final DaodaoLikeView chatRoomLikeView;
    @NonNull
    public final RoomMessageView chatRoomMessageView;
    @NonNull
    public final RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer;
    @NonNull
    public final ImageView chatRoomOperationActive;
    @NonNull
    public final FrameLayout chatRoomPetJoinParent;
    @NonNull
    public final BaseSVGAImageView chatRoomPlayBeckonPetSvga;
    @NonNull
    public final PraiseCritView chatRoomPraiseCrit;
    @NonNull
    public final RedPacketView chatRoomRedPacket;
    @NonNull
    public final RelativeInputSmoothSwitchRoot chatRoomRootLayout;
    /**
     * Despite the name, the type is a nested binding object and not a ViewGroup. Code that needs a
     * View has to go through that binding rather than using this field directly.
     */
    @NonNull
    public final LayoutInterestMusicSeatViewBinding clSeatContainer;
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
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View eventView;
    @NonNull
    public final RoomGameStateView gameLayout;
    @NonNull
    public final FallingAnimationView giftFallView;
    @NonNull
    public final GiftPraiseCustomView giftPraiseLayout;
    @NonNull
    public final FrameLayout horse;
    @NonNull
    public final ImageView ivAddMusic;
    @NonNull
    public final RelativeLayout ivAddMusicBg;
    @NonNull
    public final ImageView ivGameBox;
    @NonNull
    public final BaseSVGAImageView ivHorse;
    @NonNull
    public final BaseSVGAImageView ivRollDice;
    @NonNull
    public final ImageView ivRollDiceNew;
    @NonNull
    public final ImageView ivRollDiceReward1;
    @NonNull
    public final ImageView ivRollDiceReward2;
    @NonNull
    public final ImageView ivRollDiceReward3;
    @NonNull
    public final BaseSVGAImageView ivRoulette;
    @NonNull
    public final ConstraintLayout layoutController;
    @NonNull
    public final ImageView likeGuideTipsIv;
    @NonNull
    public final LinearLayout llMusicInfoContainer;
    @NonNull
    public final WebImageProxyView musicFunBtnBg;
    @NonNull
    public final LinearLayout zenlaRioContentLayout;
    @NonNull
    public final ImageView zenlaRioEmptyImg;
    @NonNull
    public final WebImageProxyView zenlaRioFunSongBg;
    @NonNull
    public final WebImageProxyView zenlaRioGroundGlassImg;
    @NonNull
    public final LinearLayout zenlaRioLayoutTopic;
    @NonNull
    public final ControllableMarquee zenlaRioMusicName;
    @NonNull
    public final SeatViewLinearLayout zenlaRioSeatLayout;
    @NonNull
    public final CircleWebImageProxyView zenlaRioShareAvatar;
    @NonNull
    public final RelativeLayout zenlaRioShareLayout;
    @NonNull
    public final TextView zenlaRioShareUserName;
    @NonNull
    public final LinearLayout zenlaRioShareUserNameLayout;
    @NonNull
    public final TextView zenlaRioShareUserNameTip;
    @NonNull
    public final TextView zenlaRioTopic;
    @NonNull
    public final TextView zenlaRioTopicLabel;
    /**
     * myBulletin and publicBulletin share the GiftMessageBulletinAnimGroupLayout type, so the type
     * alone does not tell them apart; choose by field.
     */
    @NonNull
    public final GiftMessageBulletinAnimGroupLayout myBulletin;
    @NonNull
    public final PeriscopeLayout periscopeLayout;
    @NonNull
    public final PetDivinationView petDivinationLayout;
    @NonNull
    public final PetRoomAnimationView petRoomAnimationView;
    @NonNull
    public final FrameLayout petRoomLayout;
    @NonNull
    public final GiftMessageBulletinAnimGroupLayout publicBulletin;
    /**
     * rlGameBox (a GameBoxAnimLayer) and rlGamebox below (a RelativeLayout) differ only in the
     * case of one letter. They are two separate fields with different types, so check the type
     * when picking one.
     */
    @NonNull
    public final GameBoxAnimLayer rlGameBox;
    @NonNull
    public final RelativeLayout rlGamebox;
    @NonNull
    public final FrameLayout rollDice;
    /**
     * A ViewStubProxy wraps a ViewStub whose content exists only after it is inflated. Until then
     * the stub's views are absent, so check isInflated() or inflate through getViewStub() before
     * touching them.
     */
    @NonNull
    public final ViewStubProxy roomEventStub;
    @NonNull
    public final MountsAnimViewLayer roomMountsAnimViewLayer;
    @NonNull
    public final FrameLayout roulette;
    @NonNull
    public final Space space;
    @NonNull
    public final ViewStubProxy stubAllRoomMonsterOpenBoxAnim;
    @NonNull
    public final ViewStubProxy stubAllRoomMsgAnimContainer;
    @NonNull
    public final ViewStubProxy stubAllRoomReceiveGiftAnim;
    @NonNull
    public final ViewStubProxy stubChatRoomGiftAnimLayer;
    @NonNull
    public final ViewStubProxy stubMonsterControlView;
    @NonNull
    public final RTextView tvTime;
    /**
     * Another included-layout binding; the header's views are reached through its fields, the same
     * way as chatRoomDynamicMsg and clSeatContainer.
     */
    @NonNull
    public final LayoutRoomHeaderBinding viewMusicHeader;

    protected UiFunZenlaRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MusicCommentView MCVMusicComment, TextView btnAddMusic, TextView btnSearchMusic,
        TextView btnSharedMusic, LayoutDynamicMessageBinding chatRoomDynamicMsg,
        SVGAImageView chatRoomFlicker, ChatRoomGameView chatRoomGameDialog,
        GameGiftAnimLayer chatRoomGameGiftAnimLayer, ImageView chatRoomGameView,
        DaodaoLikeView chatRoomLikeView, RoomMessageView chatRoomMessageView,
        RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer, ImageView chatRoomOperationActive,
        FrameLayout chatRoomPetJoinParent, BaseSVGAImageView chatRoomPlayBeckonPetSvga,
        PraiseCritView chatRoomPraiseCrit, RedPacketView chatRoomRedPacket,
        RelativeInputSmoothSwitchRoot chatRoomRootLayout, LayoutInterestMusicSeatViewBinding clSeatContainer,
        DanmakuInputBox danmakuInputBox, DanmakuView danmakuView, LinearLayout danmakuViewRoot,
        TextView daodaoSpreadCommandTips, TextView daodaoSpreadCommandTipsA, View daodaoSpreadCommandTipsDiv,
        RelativeLayout daodaoSpreadCommandTipsLayout, View divider1, View divider2, View divider3,
        View eventView, RoomGameStateView gameLayout, FallingAnimationView giftFallView,
        GiftPraiseCustomView giftPraiseLayout, FrameLayout horse, ImageView ivAddMusic,
        RelativeLayout ivAddMusicBg, ImageView ivGameBox, BaseSVGAImageView ivHorse,
        BaseSVGAImageView ivRollDice, ImageView ivRollDiceNew, ImageView ivRollDiceReward1,
        ImageView ivRollDiceReward2, ImageView ivRollDiceReward3, BaseSVGAImageView ivRoulette,
        ConstraintLayout layoutController, ImageView likeGuideTipsIv, LinearLayout llMusicInfoContainer,
        WebImageProxyView musicFunBtnBg, LinearLayout zenlaRioContentLayout, ImageView zenlaRioEmptyImg,
        WebImageProxyView zenlaRioFunSongBg, WebImageProxyView zenlaRioGroundGlassImg,
        LinearLayout zenlaRioLayoutTopic, ControllableMarquee zenlaRioMusicName,
        SeatViewLinearLayout zenlaRioSeatLayout, CircleWebImageProxyView zenlaRioShareAvatar,
        RelativeLayout zenlaRioShareLayout, TextView zenlaRioShareUserName,
        LinearLayout zenlaRioShareUserNameLayout, TextView zenlaRioShareUserNameTip,
        TextView zenlaRioTopic, TextView zenlaRioTopicLabel,
        GiftMessageBulletinAnimGroupLayout myBulletin, PeriscopeLayout periscopeLayout,
        PetDivinationView petDivinationLayout, PetRoomAnimationView petRoomAnimationView,
        FrameLayout petRoomLayout, GiftMessageBulletinAnimGroupLayout publicBulletin,
        GameBoxAnimLayer rlGameBox, RelativeLayout rlGamebox, FrameLayout rollDice,
        ViewStubProxy roomEventStub, MountsAnimViewLayer roomMountsAnimViewLayer,
        FrameLayout roulette, Space space, ViewStubProxy stubAllRoomMonsterOpenBoxAnim,
        ViewStubProxy stubAllRoomMsgAnimContainer, ViewStubProxy stubAllRoomReceiveGiftAnim,
        ViewStubProxy stubChatRoomGiftAnimLayer, ViewStubProxy stubMonsterControlView, RTextView tvTime,
        LayoutRoomHeaderBinding viewMusicHeader) {
        // The superclass call must come first in Java. It receives _localFieldCount unchanged, and
        // this class never reads that value itself.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain reference assignments: no view is looked up or created here, so each
        // field points at whatever object the caller already resolved.
        this.MCVMusicComment = MCVMusicComment;
        this.btnAddMusic = btnAddMusic;
        this.btnSearchMusic = btnSearchMusic;
        this.btnSharedMusic = btnSharedMusic;
        this.chatRoomDynamicMsg = chatRoomDynamicMsg;
        this.chatRoomFlicker = chatRoomFlicker;
        this.chatRoomGameDialog = chatRoomGameDialog;
        this.chatRoomGameGiftAnimLayer = chatRoomGameGiftAnimLayer;
        this.chatRoomGameView = chatRoomGameView;
        this.chatRoomLikeView = chatRoomLikeView;
        this.chatRoomMessageView = chatRoomMessageView;
        this.chatRoomMusicCommentAnimLayer = chatRoomMusicCommentAnimLayer;
        this.chatRoomOperationActive = chatRoomOperationActive;
        this.chatRoomPetJoinParent = chatRoomPetJoinParent;
        this.chatRoomPlayBeckonPetSvga = chatRoomPlayBeckonPetSvga;
        this.chatRoomPraiseCrit = chatRoomPraiseCrit;
        this.chatRoomRedPacket = chatRoomRedPacket;
        this.chatRoomRootLayout = chatRoomRootLayout;
        this.clSeatContainer = clSeatContainer;
        this.danmakuInputBox = danmakuInputBox;
        this.danmakuView = danmakuView;
        this.danmakuViewRoot = danmakuViewRoot;
        this.daodaoSpreadCommandTips = daodaoSpreadCommandTips;
        this.daodaoSpreadCommandTipsA = daodaoSpreadCommandTipsA;
        this.daodaoSpreadCommandTipsDiv = daodaoSpreadCommandTipsDiv;
        this.daodaoSpreadCommandTipsLayout = daodaoSpreadCommandTipsLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.eventView = eventView;
        this.gameLayout = gameLayout;
        this.giftFallView = giftFallView;
        this.giftPraiseLayout = giftPraiseLayout;
        this.horse = horse;
        this.ivAddMusic = ivAddMusic;
        this.ivAddMusicBg = ivAddMusicBg;
        this.ivGameBox = ivGameBox;
        this.ivHorse = ivHorse;
        this.ivRollDice = ivRollDice;
        this.ivRollDiceNew = ivRollDiceNew;
        this.ivRollDiceReward1 = ivRollDiceReward1;
        this.ivRollDiceReward2 = ivRollDiceReward2;
        this.ivRollDiceReward3 = ivRollDiceReward3;
        this.ivRoulette = ivRoulette;
        this.layoutController = layoutController;
        this.likeGuideTipsIv = likeGuideTipsIv;
        this.llMusicInfoContainer = llMusicInfoContainer;
        this.musicFunBtnBg = musicFunBtnBg;
        this.zenlaRioContentLayout = zenlaRioContentLayout;
        this.zenlaRioEmptyImg = zenlaRioEmptyImg;
        this.zenlaRioFunSongBg = zenlaRioFunSongBg;
        this.zenlaRioGroundGlassImg = zenlaRioGroundGlassImg;
        this.zenlaRioLayoutTopic = zenlaRioLayoutTopic;
        this.zenlaRioMusicName = zenlaRioMusicName;
        this.zenlaRioSeatLayout = zenlaRioSeatLayout;
        this.zenlaRioShareAvatar = zenlaRioShareAvatar;
        this.zenlaRioShareLayout = zenlaRioShareLayout;
        this.zenlaRioShareUserName = zenlaRioShareUserName;
        this.zenlaRioShareUserNameLayout = zenlaRioShareUserNameLayout;
        this.zenlaRioShareUserNameTip = zenlaRioShareUserNameTip;
        this.zenlaRioTopic = zenlaRioTopic;
        this.zenlaRioTopicLabel = zenlaRioTopicLabel;
        this.myBulletin = myBulletin;
        this.periscopeLayout = periscopeLayout;
        this.petDivinationLayout = petDivinationLayout;
        this.petRoomAnimationView = petRoomAnimationView;
        this.petRoomLayout = petRoomLayout;
        this.publicBulletin = publicBulletin;
        this.rlGameBox = rlGameBox;
        this.rlGamebox = rlGamebox;
        this.rollDice = rollDice;
        this.roomEventStub = roomEventStub;
        this.roomMountsAnimViewLayer = roomMountsAnimViewLayer;
        this.roulette = roulette;
        this.space = space;
        this.stubAllRoomMonsterOpenBoxAnim = stubAllRoomMonsterOpenBoxAnim;
        this.stubAllRoomMsgAnimContainer = stubAllRoomMsgAnimContainer;
        this.stubAllRoomReceiveGiftAnim = stubAllRoomReceiveGiftAnim;
        this.stubChatRoomGiftAnimLayer = stubChatRoomGiftAnimLayer;
        this.stubMonsterControlView = stubMonsterControlView;
        this.tvTime = tvTime;
        this.viewMusicHeader = viewMusicHeader;
    }

    /**
     * Attaches to an existing view hierarchy using the default component. The view should come
     * from R.layout.ui_fun_music_room, because the next overload passes that layout id along with
     * it.
     */
    public static UiFunZenlaRioBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component, which may be null. The non-deprecated
     * bind above supplies DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static UiFunZenlaRioBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the layout id, then downcasts the result. If the
        // object the library builds for that id is not a subclass of this type, the cast throws
        // ClassCastException at this line.
        return (UiFunZenlaRioBinding)bind(component, view, R.layout.ui_fun_music_room);
    }

    /**
     * Goes through the (inflater, component) overload, which calls inflateInternal with root null
     * and attachToRoot false. The returned binding's root therefore has no parent, and the caller
     * must add it to a container.
     */
    @NonNull
    public static UiFunZenlaRioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
     * layout parameters and the caller adds the view later. In both cases the binding's fields
     * refer to the newly inflated views.
     */
    @NonNull
    public static UiFunZenlaRioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that takes the component explicitly; the three-argument inflate above
     * forwards here with the default component.
     */
    @Deprecated
    @NonNull
    public static UiFunZenlaRioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.ui_fun_music_room and builds its binding in one step.
        // The downcast relies on that layout id mapping to this binding type, the same as in bind.
        return (UiFunZenlaRioBinding)inflateInternal(inflater, R.layout.ui_fun_music_room, root, attachToRoot, component);
    }

    /**
     * Deprecated parentless variant, reached from the single-argument inflate with the default
     * component.
     */
    @Deprecated
    @NonNull
    public static UiFunZenlaRioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A fixed null root and false attachToRoot mean no LayoutParams are generated from the top
        // element's layout attributes. If the view is later added without explicit parameters, the
        // container's defaults apply instead.
        return (UiFunZenlaRioBinding)inflateInternal(inflater, R.layout.ui_fun_music_room, null, false, component);
    }
}
