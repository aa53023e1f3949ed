/*
 * Declares the typed view holder for the fragment_game_room layout. Each public final field holds
 * one view, nested binding or stub proxy from that layout, and two bindable variables hold a seat
 * handler and a music presenter. Callers get an instance through the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding. The concrete subclass fills the fields
 * through the protected constructor. The variable setters are abstract, so the subclass stores the
 * variables, and the getters here read the protected fields it writes.
 */
package cn.velmeria.pengpeng.databinding;

import app.chatroom.message.GameRoomSeatHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import anim.mounts.MountsAnimViewLayer;

import chatroom.common.widget.RedPacketView;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;
import chatroom.core.widget.RoomMessageView;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.game.widget.GameCustomMessageLayout;
import chatroom.game.widget.GameRoomInputBox;
import chatroom.game.widget.GameSeatViewLinearLayout;
import chatroom.game.widget.GameSelectView;
import chatroom.game.widget.GameWebPlayerView;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.widget.FallingAnimationView;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

import app.room.ui.MusicMiniPresenter;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * Kept abstract: the factory methods below return whatever ViewDataBinding builds for
 * R.layout.fragment_game_room, and a subclass implements the two variable setters.
 */
public abstract class FragmentGameRoomBinding extends ViewDataBinding {
  @NonNull
  public final GameSeatViewLinearLayout chatGameRoomSeatLayout;

  @NonNull
  public final GameSelectView chatGameRoomSelectView;

  @NonNull
  public final View chatRoomBackground;

  @NonNull
  public final RelativeLayout chatRoomContent;

  @NonNull
  public final DaodaoLikeView chatRoomLikeView;

  @NonNull
  public final SVGAImageView chatRoomLuckyDraw;

  @NonNull
  public final RelativeLayout chatRoomMainMusicAndRecordIcon;

  @NonNull
  public final RoomMessageView chatRoomMessageView;

  /**
   * A nested binding object for an included layout, not a view; the views inside that layout are
   * reached through its own fields.
   */
  @NonNull
  public final StubChatGameRoomMusicPlayMinLayoutBinding chatRoomMusicPlayMinLayout;

  @NonNull
  public final PraiseCritView chatRoomPraiseCrit;

  @NonNull
  public final RedPacketView chatRoomRedPacket;

  @NonNull
  public final RelativeInputSmoothSwitchRoot chatRoomRootLayout;

  @NonNull
  public final GameRoomInputBox danmakuInputBox;

  @NonNull
  public final GameCustomMessageLayout danmakuInputContentDialog;

  @NonNull
  public final TextView daodaoSpreadCommandTips;

  @NonNull
  public final TextView daodaoSpreadCommandTipsA;

  @NonNull
  public final View daodaoSpreadCommandTipsDiv;

  @NonNull
  public final RelativeLayout daodaoSpreadCommandTipsLayout;

  /**
   * Also a nested binding for an included layout, so it is used through its fields rather than as
   * a view.
   */
  @NonNull
  public final LayoutDynamicMessageBinding dynamicMessage;

  @NonNull
  public final LayoutGameRoomHeaderBinding gameChatRoomHeader;

  @NonNull
  public final WebImageProxyView gameLogo1;

  @NonNull
  public final WebImageProxyView gameLogo2;

  @NonNull
  public final GameWebPlayerView gameWebPlayerView;

  @NonNull
  public final FallingAnimationView giftFallView;

  @NonNull
  public final ImageView ivSlotNew;

  @NonNull
  public final ImageView likeGuideTipsIv;

  @NonNull
  public final RelativeLayout message1Layout;

  @NonNull
  public final RelativeLayout message2Layout;

  /**
   * Wraps a ViewStub, so the view it stands for does not exist until the stub is inflated; callers
   * check isInflated() or go through getViewStub() before touching its contents.
   */
  @NonNull
  public final ViewStubProxy roomEventStub;

  @NonNull
  public final GiftMessageBulletinAnimGroupLayout roomCalteZaLayout;

  @NonNull
  public final MountsAnimViewLayer roomMountsAnimViewLayer;

  /**
   * Lazy like roomEventStub: its binding only exists once the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy stubAllRoomMsgAnimContainer;

  @NonNull
  public final ViewStubProxy stubAllRoomReceiveGiftAnim;

  @NonNull
  public final ViewStubProxy stubChatRoomGiftAnimLayer;

  @NonNull
  public final ViewStubProxy stubChatRoomWarning;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final CircleWebImageProxyView userAvatar1;

  @NonNull
  public final CircleWebImageProxyView userAvatar2;

  /**
   * Read by getRoomAvatar and written by the subclass's setRoomAvatar, so null means no handler
   * has been set yet.
   */
  @Bindable
  protected GameRoomSeatHandler mRoomAvatar;

  /**
   * Read by getMusicShare and written by the subclass's setMusicShare; null until a presenter is
   * set.
   */
  @Bindable
  protected MusicMiniPresenter mMusicShare;

  /**
   * Keeps final references to views the subclass has already located. Many parameters share a type
   * (RelativeLayout, TextView, ViewStubProxy), so a swapped argument in the subclass call would
   * still compile and silently wire the wrong view.
   */
  protected FragmentGameRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameSeatViewLinearLayout chatGameRoomSeatLayout, GameSelectView chatGameRoomSelectView,
      View chatRoomBackground, RelativeLayout chatRoomContent, DaodaoLikeView chatRoomLikeView,
      SVGAImageView chatRoomLuckyDraw, RelativeLayout chatRoomMainMusicAndRecordIcon,
      RoomMessageView chatRoomMessageView,
      StubChatGameRoomMusicPlayMinLayoutBinding chatRoomMusicPlayMinLayout,
      PraiseCritView chatRoomPraiseCrit, RedPacketView chatRoomRedPacket,
      RelativeInputSmoothSwitchRoot chatRoomRootLayout, GameRoomInputBox danmakuInputBox,
      GameCustomMessageLayout danmakuInputContentDialog, TextView daodaoSpreadCommandTips,
      TextView daodaoSpreadCommandTipsA, View daodaoSpreadCommandTipsDiv,
      RelativeLayout daodaoSpreadCommandTipsLayout, LayoutDynamicMessageBinding dynamicMessage,
      LayoutGameRoomHeaderBinding gameChatRoomHeader, WebImageProxyView gameLogo1,
      WebImageProxyView gameLogo2, GameWebPlayerView gameWebPlayerView,
      FallingAnimationView giftFallView, ImageView ivSlotNew, ImageView likeGuideTipsIv,
      RelativeLayout message1Layout, RelativeLayout message2Layout, ViewStubProxy roomEventStub,
      GiftMessageBulletinAnimGroupLayout roomCalteZaLayout,
      MountsAnimViewLayer roomMountsAnimViewLayer, ViewStubProxy stubAllRoomMsgAnimContainer,
      ViewStubProxy stubAllRoomReceiveGiftAnim, ViewStubProxy stubChatRoomGiftAnimLayer,
      ViewStubProxy stubChatRoomWarning, TextView tvMessage1, TextView tvMessage2, TextView tvName1,
      TextView tvName2, CircleWebImageProxyView userAvatar1, CircleWebImageProxyView userAvatar2) {
    // _localFieldCount tells the base class how many observable fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatGameRoomSeatLayout = chatGameRoomSeatLayout;
    this.chatGameRoomSelectView = chatGameRoomSelectView;
    this.chatRoomBackground = chatRoomBackground;
    this.chatRoomContent = chatRoomContent;
    this.chatRoomLikeView = chatRoomLikeView;
    this.chatRoomLuckyDraw = chatRoomLuckyDraw;
    this.chatRoomMainMusicAndRecordIcon = chatRoomMainMusicAndRecordIcon;
    this.chatRoomMessageView = chatRoomMessageView;
    this.chatRoomMusicPlayMinLayout = chatRoomMusicPlayMinLayout;
    this.chatRoomPraiseCrit = chatRoomPraiseCrit;
    this.chatRoomRedPacket = chatRoomRedPacket;
    this.chatRoomRootLayout = chatRoomRootLayout;
    this.danmakuInputBox = danmakuInputBox;
    this.danmakuInputContentDialog = danmakuInputContentDialog;
    this.daodaoSpreadCommandTips = daodaoSpreadCommandTips;
    this.daodaoSpreadCommandTipsA = daodaoSpreadCommandTipsA;
    this.daodaoSpreadCommandTipsDiv = daodaoSpreadCommandTipsDiv;
    this.daodaoSpreadCommandTipsLayout = daodaoSpreadCommandTipsLayout;
    this.dynamicMessage = dynamicMessage;
    this.gameChatRoomHeader = gameChatRoomHeader;
    this.gameLogo1 = gameLogo1;
    this.gameLogo2 = gameLogo2;
    this.gameWebPlayerView = gameWebPlayerView;
    this.giftFallView = giftFallView;
    this.ivSlotNew = ivSlotNew;
    this.likeGuideTipsIv = likeGuideTipsIv;
    this.message1Layout = message1Layout;
    this.message2Layout = message2Layout;
    this.roomEventStub = roomEventStub;
    this.roomCalteZaLayout = roomCalteZaLayout;
    this.roomMountsAnimViewLayer = roomMountsAnimViewLayer;
    this.stubAllRoomMsgAnimContainer = stubAllRoomMsgAnimContainer;
    this.stubAllRoomReceiveGiftAnim = stubAllRoomReceiveGiftAnim;
    this.stubChatRoomGiftAnimLayer = stubChatRoomGiftAnimLayer;
    this.stubChatRoomWarning = stubChatRoomWarning;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.userAvatar1 = userAvatar1;
    this.userAvatar2 = userAvatar2;
  }

  /**
   * The subclass decides how the value is stored; setVariable with the matching id is routed here
   * as well.
   */
  public abstract void setRoomAvatar(@Nullable GameRoomSeatHandler roomAvatar);

  @Nullable
  public GameRoomSeatHandler getRoomAvatar() {
    return mRoomAvatar;
  }

  public abstract void setMusicShare(@Nullable MusicMiniPresenter musicShare);

  @Nullable
  public MusicMiniPresenter getMusicShare() {
    return mMusicShare;
  }

  /**
   * Uses DataBindingUtil's default component, then inflates through the four-argument overload.
   */
  @NonNull
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root (attaching it only if attachToRoot is true)
    // and returns the binding created for it, cast to this type.
    return ViewDataBinding.<FragmentGameRoomBinding>inflateInternal(inflater, R.layout.fragment_game_room, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself, and no parent layout params are applied during inflation.
   */
  @NonNull
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameRoomBinding>inflateInternal(inflater, R.layout.fragment_game_room, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_game_room instead of inflating a new one.
   */
  public static FragmentGameRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id; the cast narrows it
    // to this class.
    return (FragmentGameRoomBinding)bind(component, view, R.layout.fragment_game_room);
  }
}
