/*
 * Gives typed access to every view of the ui_accompany_room layout, plus two nested bindings and
 * several lazily inflated stubs, so room code does not need to look views up by id. A caller gets
 * an instance by inflating the layout with one of the inflate overloads, or by attaching to an
 * already inflated root with bind. Both routes hand off to ViewDataBinding, which builds a
 * concrete subclass whose constructor fills every final field once. Each overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to the overload that takes
 * one, so both paths share a single inflation or binding routine.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import anim.mounts.MountsAnimViewLayer;

import chatroom.elbelia.widget.AccompanyFlyView;
import chatroom.elbelia.widget.ElbeLiaHeartView;
import chatroom.elbelia.widget.ElbeLiaInputBox;
import chatroom.elbelia.widget.AccompanyVideoSeatView;
import chatroom.common.widget.RedPacketView;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.DynamicMessageView;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;
import chatroom.core.widget.GiftPraiseCustomView;
import chatroom.core.widget.HintBubbleView;
import chatroom.core.widget.CalteZaView;
import chatroom.core.widget.RoomMessageView;
import chatroom.core.widget.RoomMusicCommentAnimLayer;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.game.widget.custom.ChatRoomGameView;
import chatroom.game.widget.custom.GameGiftAnimLayer;
import chatroom.rolldice.widget.GameBoxAnimLayer;
import chatroom.video.widget.ChatRoomFullVideoView;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

import common.svga.BaseSVGAImageView;
import common.widget.FallingAnimationView;
import common.widget.YWInterceptRecyclerView;
import common.widget.danmaku.DanmakuView;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

import game.widgets.RoomGameStateView;

import pet.widget.PetDivinationView;
import pet.widget.PetRoomAnimationView;

public abstract class UiElbeLiaBinding extends ViewDataBinding {
  @NonNull
  public final ElbeLiaInputBox accompanyDanmakuInputBox;

  @NonNull
  public final LinearLayout accompanyDoutuLayout;

  /**
   * Typed as a binding rather than a view, so the views of the included header layout are reached
   * through this object's own fields, not by looking up ids under the root.
   */
  @NonNull
  public final LayoutRoomHeaderBinding accompanyHeaderLayout;

  @NonNull
  public final RelativeLayout accompanyHeartAnimLayout;

  @NonNull
  public final BaseSVGAImageView accompanyShowViewHeart;

  @NonNull
  public final ImageView accompanyVideoPaster;

  @NonNull
  public final HintBubbleView accompanyVideoPasterTips;

  @NonNull
  public final RelativeLayout accompanyVideoPasterView;

  @NonNull
  public final AccompanyVideoSeatView accompanyVideoSeatView;

  @NonNull
  public final ElbeLiaHeartView chatRoomElbeLiaHeart;

  @NonNull
  public final DynamicMessageView chatRoomDynamicMsg;

  @NonNull
  public final SVGAImageView chatRoomFlicker;

  @NonNull
  public final ChatRoomGameView chatRoomGameDialog;

  @NonNull
  public final GameGiftAnimLayer chatRoomGameGiftAnimLayer;

  @NonNull
  public final ImageView chatRoomGameView;

  @NonNull
  public final ImageView chatRoomIconVideoClose;

  @NonNull
  public final ImageView chatRoomIconVideoReverse;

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
   * Despite its name, the type is a generated binding, not a ViewStubProxy. Its views therefore
   * already exist when this binding is built and need no inflation step before use.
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
  public final HintBubbleView chatRoomSeatTips;

  @NonNull
  public final TextView chatRoomTopicLabel;

  @NonNull
  public final TextView chatRoomTopicText;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final LinearLayout danmakuViewRoot;

  @NonNull
  public final TextView daodaoSpreadCommandTips;

  @NonNull
  public final TextView daodaoSpreadCommandTipsA;

  /**
   * Declared as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View daodaoSpreadCommandTipsDiv;

  @NonNull
  public final RelativeLayout daodaoSpreadCommandTipsLayout;

  @NonNull
  public final ChatRoomFullVideoView fullVideoContainer;

  @NonNull
  public final RoomGameStateView gameLayout;

  @NonNull
  public final FallingAnimationView giftFallView;

  @NonNull
  public final GiftPraiseCustomView giftPraiseLayout;

  @NonNull
  public final FrameLayout horse;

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
  public final LinearLayout labelLayout;

  @NonNull
  public final RelativeLayout layoutChatRoomSeatTips;

  @NonNull
  public final LinearLayout layoutTopic;

  @NonNull
  public final ImageView likeGuideTipsIv;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final YWInterceptRecyclerView msgRecyclerView;

  @NonNull
  public final TextView newMsgRemind;

  @NonNull
  public final PetDivinationView petDivinationLayout;

  @NonNull
  public final PetRoomAnimationView petRoomAnimationView;

  @NonNull
  public final FrameLayout petRoomLayout;

  /**
   * This field and rlGamebox below differ only in letter case and have different types,
   * GameBoxAnimLayer and RelativeLayout. A typo between them still compiles whenever only View
   * methods are called, so check which one a change means.
   */
  @NonNull
  public final GameBoxAnimLayer rlGameBox;

  @NonNull
  public final RelativeLayout rlGamebox;

  @NonNull
  public final FrameLayout rollDice;

  /**
   * A ViewStubProxy is itself never null, but the view it stands for exists only after the stub is
   * inflated. Until then, getRoot and getBinding return null; after inflation getViewStub returns
   * null, so code should check isInflated before reaching inside.
   */
  @NonNull
  public final ViewStubProxy roomEventStub;

  @NonNull
  public final AccompanyFlyView roomHeartFlyAnim;

  @NonNull
  public final GiftMessageBulletinAnimGroupLayout roomCalteZaLayout;

  @NonNull
  public final MountsAnimViewLayer roomMountsAnimViewLayer;

  @NonNull
  public final FrameLayout roulette;

  /**
   * These five stub proxies follow the same rule as roomEventStub: each one must be inflated
   * before its content can be touched, and a proxy that is never inflated never creates its views.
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
  public final ViewStubProxy stubChatRoomWarning;

  /**
   * RTextView comes from an outside widget library, so only the methods that library exposes are
   * available through this field.
   */
  @NonNull
  public final RTextView tvTime;

  /**
   * Protected and on an abstract class, so only a subclass can call it. It receives each view in
   * the same order as the fields are declared. _localFieldCount is handed on untouched, and the
   * argument list must stay in step with the field list when views are added or removed.
   */
  protected UiElbeLiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ElbeLiaInputBox accompanyDanmakuInputBox, LinearLayout accompanyDoutuLayout,
      LayoutRoomHeaderBinding accompanyHeaderLayout, RelativeLayout accompanyHeartAnimLayout,
      BaseSVGAImageView accompanyShowViewHeart, ImageView accompanyVideoPaster,
      HintBubbleView accompanyVideoPasterTips, RelativeLayout accompanyVideoPasterView,
      AccompanyVideoSeatView accompanyVideoSeatView, ElbeLiaHeartView chatRoomElbeLiaHeart,
      DynamicMessageView chatRoomDynamicMsg, SVGAImageView chatRoomFlicker,
      ChatRoomGameView chatRoomGameDialog, GameGiftAnimLayer chatRoomGameGiftAnimLayer,
      ImageView chatRoomGameView, ImageView chatRoomIconVideoClose, ImageView chatRoomIconVideoReverse,
      DaodaoLikeView chatRoomLikeView, CalteZaView chatRoomCalteZaView,
      RelativeLayout chatRoomMainMusicAndRecordIcon, RoomMessageView chatRoomMessageView,
      RoomMusicCommentAnimLayer chatRoomMusicCommentAnimLayer,
      StubChatRoomMusicPlayMinLayoutBinding chatRoomMusicPlayMinLayout,
      ImageView chatRoomMusicTimeCountdownIcon, LinearLayout chatRoomMusicTimeCountdownLayout,
      TextView chatRoomMusicTimeCountdownText, ImageView chatRoomOperationActive,
      FrameLayout chatRoomPetJoinParent, BaseSVGAImageView chatRoomPlayBeckonPetSvga,
      PraiseCritView chatRoomPraiseCrit, RedPacketView chatRoomRedPacket,
      RelativeInputSmoothSwitchRoot chatRoomRootLayout, HintBubbleView chatRoomSeatTips,
      TextView chatRoomTopicLabel, TextView chatRoomTopicText, DanmakuView danmakuView,
      LinearLayout danmakuViewRoot, TextView daodaoSpreadCommandTips,
      TextView daodaoSpreadCommandTipsA, View daodaoSpreadCommandTipsDiv,
      RelativeLayout daodaoSpreadCommandTipsLayout, ChatRoomFullVideoView fullVideoContainer,
      RoomGameStateView gameLayout, FallingAnimationView giftFallView,
      GiftPraiseCustomView giftPraiseLayout, FrameLayout horse, ImageView ivGameBox,
      BaseSVGAImageView ivHorse, BaseSVGAImageView ivRollDice, ImageView ivRollDiceNew,
      ImageView ivRollDiceReward1, ImageView ivRollDiceReward2, ImageView ivRollDiceReward3,
      BaseSVGAImageView ivRoulette, LinearLayout labelLayout,
      RelativeLayout layoutChatRoomSeatTips, LinearLayout layoutTopic, ImageView likeGuideTipsIv,
      RelativeLayout mainContainer, YWInterceptRecyclerView msgRecyclerView, TextView newMsgRemind,
      PetDivinationView petDivinationLayout, PetRoomAnimationView petRoomAnimationView,
      FrameLayout petRoomLayout, GameBoxAnimLayer rlGameBox, RelativeLayout rlGamebox,
      FrameLayout rollDice, ViewStubProxy roomEventStub, AccompanyFlyView roomHeartFlyAnim,
      GiftMessageBulletinAnimGroupLayout roomCalteZaLayout, MountsAnimViewLayer roomMountsAnimViewLayer,
      FrameLayout roulette, ViewStubProxy stubAllRoomMonsterOpenBoxAnim,
      ViewStubProxy stubAllRoomMsgAnimContainer, ViewStubProxy stubAllRoomReceiveGiftAnim,
      ViewStubProxy stubChatRoomGiftAnimLayer, ViewStubProxy stubChatRoomWarning, RTextView tvTime) {
    // The base class must be set up with the binding component and root before any field is
    // assigned, which is why this call comes first, as Java also requires.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as passed. A swapped pair of same-typed arguments, such as two
    // ImageViews, would compile and silently point fields at the wrong views.
    this.accompanyDanmakuInputBox = accompanyDanmakuInputBox;
    this.accompanyDoutuLayout = accompanyDoutuLayout;
    this.accompanyHeaderLayout = accompanyHeaderLayout;
    this.accompanyHeartAnimLayout = accompanyHeartAnimLayout;
    this.accompanyShowViewHeart = accompanyShowViewHeart;
    this.accompanyVideoPaster = accompanyVideoPaster;
    this.accompanyVideoPasterTips = accompanyVideoPasterTips;
    this.accompanyVideoPasterView = accompanyVideoPasterView;
    this.accompanyVideoSeatView = accompanyVideoSeatView;
    this.chatRoomElbeLiaHeart = chatRoomElbeLiaHeart;
    this.chatRoomDynamicMsg = chatRoomDynamicMsg;
    this.chatRoomFlicker = chatRoomFlicker;
    this.chatRoomGameDialog = chatRoomGameDialog;
    this.chatRoomGameGiftAnimLayer = chatRoomGameGiftAnimLayer;
    this.chatRoomGameView = chatRoomGameView;
    this.chatRoomIconVideoClose = chatRoomIconVideoClose;
    this.chatRoomIconVideoReverse = chatRoomIconVideoReverse;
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
    this.chatRoomPetJoinParent = chatRoomPetJoinParent;
    this.chatRoomPlayBeckonPetSvga = chatRoomPlayBeckonPetSvga;
    this.chatRoomPraiseCrit = chatRoomPraiseCrit;
    this.chatRoomRedPacket = chatRoomRedPacket;
    this.chatRoomRootLayout = chatRoomRootLayout;
    this.chatRoomSeatTips = chatRoomSeatTips;
    this.chatRoomTopicLabel = chatRoomTopicLabel;
    this.chatRoomTopicText = chatRoomTopicText;
    this.danmakuView = danmakuView;
    this.danmakuViewRoot = danmakuViewRoot;
    this.daodaoSpreadCommandTips = daodaoSpreadCommandTips;
    this.daodaoSpreadCommandTipsA = daodaoSpreadCommandTipsA;
    this.daodaoSpreadCommandTipsDiv = daodaoSpreadCommandTipsDiv;
    this.daodaoSpreadCommandTipsLayout = daodaoSpreadCommandTipsLayout;
    this.fullVideoContainer = fullVideoContainer;
    this.gameLayout = gameLayout;
    this.giftFallView = giftFallView;
    this.giftPraiseLayout = giftPraiseLayout;
    this.horse = horse;
    this.ivGameBox = ivGameBox;
    this.ivHorse = ivHorse;
    this.ivRollDice = ivRollDice;
    this.ivRollDiceNew = ivRollDiceNew;
    this.ivRollDiceReward1 = ivRollDiceReward1;
    this.ivRollDiceReward2 = ivRollDiceReward2;
    this.ivRollDiceReward3 = ivRollDiceReward3;
    this.ivRoulette = ivRoulette;
    this.labelLayout = labelLayout;
    this.layoutChatRoomSeatTips = layoutChatRoomSeatTips;
    this.layoutTopic = layoutTopic;
    this.likeGuideTipsIv = likeGuideTipsIv;
    this.mainContainer = mainContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.newMsgRemind = newMsgRemind;
    this.petDivinationLayout = petDivinationLayout;
    this.petRoomAnimationView = petRoomAnimationView;
    this.petRoomLayout = petRoomLayout;
    this.rlGameBox = rlGameBox;
    this.rlGamebox = rlGamebox;
    this.rollDice = rollDice;
    this.roomEventStub = roomEventStub;
    this.roomHeartFlyAnim = roomHeartFlyAnim;
    this.roomCalteZaLayout = roomCalteZaLayout;
    this.roomMountsAnimViewLayer = roomMountsAnimViewLayer;
    this.roulette = roulette;
    this.stubAllRoomMonsterOpenBoxAnim = stubAllRoomMonsterOpenBoxAnim;
    this.stubAllRoomMsgAnimContainer = stubAllRoomMsgAnimContainer;
    this.stubAllRoomReceiveGiftAnim = stubAllRoomReceiveGiftAnim;
    this.stubChatRoomGiftAnimLayer = stubChatRoomGiftAnimLayer;
    this.stubChatRoomWarning = stubChatRoomWarning;
    this.tvTime = tvTime;
  }

  /**
   * Inflates a new ui_accompany_room tree. When attachToRoot is true, the tree is added to root.
   * When it is false, root only supplies layout parameters and the caller must add getRoot() to a
   * parent itself.
   */
  @NonNull
  public static UiElbeLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered as the default, which may be null when none was set,
    // and passes it to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent. The layout parameters written on the layout's root element then have
   * no parent to be resolved against, so the caller must supply them when adding the view.
   */
  @NonNull
  public static UiElbeLiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which in turn passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view that was already inflated from ui_accompany_room instead of inflating a new
   * one. No null-annotation is declared on the result here, unlike the inflate overloads.
   */
  public static UiElbeLiaBinding bind(@NonNull View view) {
    // Same pattern as the inflate overloads: the default component is fetched here and the real
    // work happens in the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload that does the inflation; every non-deprecated inflate path that supplies a root
   * and flag ends here. The layout id is fixed, so this method can only ever produce a
   * UiElbeLiaBinding for ui_accompany_room.
   */
  @Deprecated
  @NonNull
  public static UiElbeLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding in one step, so the returned
    // object already has every final field filled.
    return ViewDataBinding.<UiElbeLiaBinding>inflateInternal(inflater, R.layout.ui_accompany_room, root, attachToRoot, component);
  }

  /**
   * The component-taking variant without a parent, reached from inflate(inflater). It fixes root
   * to null and attachToRoot to false.
   */
  @Deprecated
  @NonNull
  public static UiElbeLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, attachToRoot has no effect, so false is the only meaningful value here.
    return ViewDataBinding.<UiElbeLiaBinding>inflateInternal(inflater, R.layout.ui_accompany_room, null, false, component);
  }

  /**
   * Both bind paths end here. The component is passed through unchanged, so a null component
   * behaves exactly like an unset default.
   */
  @Deprecated
  public static UiElbeLiaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method is generic over bindings and returns a base type, so the cast narrows
    // it. The same fixed layout id is used here as in the inflate methods, which keeps both paths
    // tied to the same layout.
    return (UiElbeLiaBinding)bind(component, view, R.layout.ui_accompany_room);
  }
}
