/*
 * Holds typed references to the views of the ui_music_room layout and provides the static entry
 * points that create or attach such a holder. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.ui_music_room, and every bind overload ends in
 * ViewDataBinding.bind with the same id, so each path is tied to that one layout. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so the instance handed back is a concrete subclass chosen by the data binding library
 * for the layout, and that subclass passes the found views to the protected constructor here.
 * After construction all 79 fields are fixed, while the six ViewStubProxy fields wrap stubs whose
 * real views exist only once inflated.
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
import androidx.databinding.DataBindingUtil;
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
 * Extends ViewDataBinding, which keeps the root view and runs pending binding work; a subclass
 * must hand every view to the constructor below, because no field can be assigned later.
 */
public abstract class UiZenlaRioBinding extends ViewDataBinding {
  @NonNull
  public final MusicCommentView MCVMusicComment;

  @NonNull
  public final TextView btnAddMusic;

  @NonNull
  public final TextView btnSearchMusic;

  @NonNull
  public final TextView btnSharedMusic;

  /**
   * Not a view but the binding of an included layout; its own fields reach the views inside that
   * include, and its root view is reached through getRoot().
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

  /**
   * The three reward images are separate fields rather than an array, so code that handles them in
   * turn has to name each one.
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
  public final ConstraintLayout layoutController;

  @NonNull
  public final ImageView likeGuideTipsIv;

  @NonNull
  public final LinearLayout llMusicInfoContainer;

  @NonNull
  public final LinearLayout zenlaRioContentLayout;

  @NonNull
  public final ImageView zenlaRioEmptyImg;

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
   * myBulletin and publicBulletin share a type but are two separate view instances, and a call
   * made on one does not reach the other.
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
   * rlGameBox and rlGamebox differ only in the case of the letter B and have different types,
   * GameBoxAnimLayer here and RelativeLayout below; swapping them usually fails to compile, but
   * calls common to all views, such as setVisibility, would compile and act on the wrong view.
   */
  @NonNull
  public final GameBoxAnimLayer rlGameBox;

  @NonNull
  public final RelativeLayout rlGamebox;

  @NonNull
  public final FrameLayout rollDice;

  /**
   * A ViewStubProxy, not the view itself: the stub's layout is inflated only when the proxy's
   * ViewStub is inflated, and getRoot() and getBinding() stay null until then, so callers check
   * isInflated() before touching the content.
   */
  @NonNull
  public final ViewStubProxy roomEventStub;

  @NonNull
  public final MountsAnimViewLayer roomMountsAnimViewLayer;

  @NonNull
  public final FrameLayout roulette;

  @NonNull
  public final Space space;

  /**
   * Same lazy rule as roomEventStub for this and the next four stubs; inflating one of them does
   * not inflate the others.
   */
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
   * The second included-layout binding; like chatRoomDynamicMsg it exists as soon as this binding
   * exists and is never null.
   */
  @NonNull
  public final LayoutRoomHeaderBinding viewMusicHeader;

  /**
   * Parameter order mirrors field order exactly and each argument is stored unchanged, so a
   * subclass passing views by position must keep this order; adjacent parameters of one type, such
   * as divider1 to divider3 or the three reward images, would be swapped silently by a wrong
   * order.
   */
  protected UiZenlaRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MusicCommentView MCVMusicComment, TextView btnAddMusic, TextView btnSearchMusic,
      TextView btnSharedMusic, LayoutDynamicMessageBinding chatRoomDynamicMsg,
      SVGAImageView chatRoomFlicker, ChatRoomGameView chatRoomGameDialog,
      GameGiftAnimLayer chatRoomGameGiftAnimLayer, ImageView chatRoomGameView,
      DaodaoLikeView chatRoomLikeView, RoomMessageView chatRoomMessageView,
      RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer, ImageView chatRoomOperationActive,
      FrameLayout chatRoomPetJoinParent, BaseSVGAImageView chatRoomPlayBeckonPetSvga,
      PraiseCritView chatRoomPraiseCrit, RedPacketView chatRoomRedPacket,
      RelativeInputSmoothSwitchRoot chatRoomRootLayout, DanmakuInputBox danmakuInputBox,
      DanmakuView danmakuView, LinearLayout danmakuViewRoot, TextView daodaoSpreadCommandTips,
      TextView daodaoSpreadCommandTipsA, View daodaoSpreadCommandTipsDiv,
      RelativeLayout daodaoSpreadCommandTipsLayout, View divider1, View divider2, View divider3,
      View eventView, RoomGameStateView gameLayout, FallingAnimationView giftFallView,
      GiftPraiseCustomView giftPraiseLayout, FrameLayout horse, ImageView ivAddMusic,
      RelativeLayout ivAddMusicBg, ImageView ivGameBox, BaseSVGAImageView ivHorse,
      BaseSVGAImageView ivRollDice, ImageView ivRollDiceNew, ImageView ivRollDiceReward1,
      ImageView ivRollDiceReward2, ImageView ivRollDiceReward3, BaseSVGAImageView ivRoulette,
      ConstraintLayout layoutController, ImageView likeGuideTipsIv,
      LinearLayout llMusicInfoContainer, LinearLayout zenlaRioContentLayout,
      ImageView zenlaRioEmptyImg, WebImageProxyView zenlaRioGroundGlassImg,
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
      ViewStubProxy stubChatRoomGiftAnimLayer, ViewStubProxy stubMonsterControlView,
      RTextView tvTime, LayoutRoomHeaderBinding viewMusicHeader) {
    // The super call records the binding component and root view and sizes tracking for
    // _localFieldCount observable variables; Java requires it first, and the assignments after it
    // only store references.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain field stores: no view is touched or configured here, so any listener or initial state
    // has to be applied to these fields after construction.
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
    this.zenlaRioContentLayout = zenlaRioContentLayout;
    this.zenlaRioEmptyImg = zenlaRioEmptyImg;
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
   * Inflates ui_music_room with the default component; when attachToRoot is false, root only
   * supplies layout parameters and the caller adds the returned root view itself.
   */
  @NonNull
  public static UiZenlaRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload, which is where the layout id is finally supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view receives no layout parameters from a container
   * until it is added to one.
   */
  @NonNull
  public static UiZenlaRioBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which fixes root to null and attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a layout inflated from ui_music_room. Any other view does not
   * yield a UiZenlaRioBinding.
   */
  public static UiZenlaRioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that takes a root or attach flag ends here, so this is the single place
   * where that path reaches the layout id.
   */
  @Deprecated
  @NonNull
  public static UiZenlaRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id through the data binding library and returns
    // the binding typed as UiZenlaRioBinding; a null component means no DataBindingComponent is
    // used for this binding.
    return ViewDataBinding.<UiZenlaRioBinding>inflateInternal(inflater, R.layout.ui_music_room, root, attachToRoot, component);
  }

  /**
   * Deprecated twin of the one-argument inflate, taking the component explicitly.
   */
  @Deprecated
  @NonNull
  public static UiZenlaRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives a detached view tree, the same result the one-argument
    // inflate yields.
    return ViewDataBinding.<UiZenlaRioBinding>inflateInternal(inflater, R.layout.ui_music_room, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new tree; the
   * default-component bind above forwards here.
   */
  @Deprecated
  public static UiZenlaRioBinding bind(@NonNull View view, @Nullable Object component) {
    // Supplies the layout id so the library builds the binding for ui_music_room, and the cast
    // narrows the returned ViewDataBinding to this type.
    return (UiZenlaRioBinding)bind(component, view, R.layout.ui_music_room);
  }
}
