/*
 * Binds the views of the ui_daodao layout, whose root must be a RelativeInputSmoothSwitchRoot, to
 * typed final fields. inflate creates the tree from R.layout.ui_daodao, optionally adds it to a
 * parent, and hands the root to bind. bind looks up thirteen required child views by id in a fixed
 * order and calls the private constructor only if all of them are found. If any lookup fails it
 * throws a NullPointerException naming the first missing id, so a returned binding has every field
 * set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.matchgame.widget.NotifySizeChangeRelativeLayout;

import chatroom.common.widget.RedPacketView;
import chatroom.core.widget.RoomMessageView;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.daodao.widget.DaodaoTopView;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.ChatInputBox;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

public final class UiDaodaoBinding implements ViewBinding {
  /**
   * Typed as the custom root class rather than a plain ViewGroup, and getRoot returns it with that
   * type, so callers can use its own methods without a cast.
   */
  @NonNull
  private final RelativeInputSmoothSwitchRoot rootView;

  @NonNull
  public final RoomMessageView chatRoomMessageView;

  @NonNull
  public final ChatInputBox daodaoInputBox;

  @NonNull
  public final DaodaoLikeView daodaoLike;

  @NonNull
  public final RecyclerView daodaoListview;

  @NonNull
  public final RedPacketView daodaoRedPacket;

  @NonNull
  public final TextView daodaoSpreadCommandTips;

  @NonNull
  public final TextView daodaoSpreadCommandTipsA;

  /**
   * daodaoSpreadCommandTipsDiv and videoSwitchView are bound as plain View, so bind accepts any
   * view class under those ids without a cast.
   */
  @NonNull
  public final View daodaoSpreadCommandTipsDiv;

  @NonNull
  public final RelativeLayout daodaoSpreadCommandTipsLayout;

  @NonNull
  public final DaodaoTopView daodaoTopView;

  @NonNull
  public final NotifySizeChangeRelativeLayout layoutNotifySizeChange;

  @NonNull
  public final TextView tvNewMsg;

  @NonNull
  public final View videoSwitchView;

  /**
   * Only bind calls this, after null-checking every argument, so the constructor stores the
   * references without further checks.
   */
  private UiDaodaoBinding(@NonNull RelativeInputSmoothSwitchRoot rootView,
      @NonNull RoomMessageView chatRoomMessageView, @NonNull ChatInputBox daodaoInputBox,
      @NonNull DaodaoLikeView daodaoLike, @NonNull RecyclerView daodaoListview,
      @NonNull RedPacketView daodaoRedPacket, @NonNull TextView daodaoSpreadCommandTips,
      @NonNull TextView daodaoSpreadCommandTipsA, @NonNull View daodaoSpreadCommandTipsDiv,
      @NonNull RelativeLayout daodaoSpreadCommandTipsLayout,
      @NonNull DaodaoTopView daodaoTopView,
      @NonNull NotifySizeChangeRelativeLayout layoutNotifySizeChange, @NonNull TextView tvNewMsg,
      @NonNull View videoSwitchView) {
    this.rootView = rootView;
    this.chatRoomMessageView = chatRoomMessageView;
    this.daodaoInputBox = daodaoInputBox;
    this.daodaoLike = daodaoLike;
    this.daodaoListview = daodaoListview;
    this.daodaoRedPacket = daodaoRedPacket;
    this.daodaoSpreadCommandTips = daodaoSpreadCommandTips;
    this.daodaoSpreadCommandTipsA = daodaoSpreadCommandTipsA;
    this.daodaoSpreadCommandTipsDiv = daodaoSpreadCommandTipsDiv;
    this.daodaoSpreadCommandTipsLayout = daodaoSpreadCommandTipsLayout;
    this.daodaoTopView = daodaoTopView;
    this.layoutNotifySizeChange = layoutNotifySizeChange;
    this.tvNewMsg = tvNewMsg;
    this.videoSwitchView = videoSwitchView;
  }

  @Override
  @NonNull
  public RelativeInputSmoothSwitchRoot getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDaodaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDaodaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // LayoutInflater is told never to attach, and the add is done by hand below; when
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_daodao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDaodaoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that could not be found,
    // which the throw below reports.
    int id;
    missingId: {
      id = R.id.chat_room_message_view;
      // findChildViewById searches rootView's descendants and yields null if none has this id; a
      // view with the id but of another class makes the cast throw ClassCastException before the
      // null check is reached.
      RoomMessageView chatRoomMessageView = (RoomMessageView) ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMessageView == null) {
        break missingId;
      }

      id = R.id.daodao_input_box;
      ChatInputBox daodaoInputBox = (ChatInputBox) ViewBindings.findChildViewById(rootView, id);
      if (daodaoInputBox == null) {
        break missingId;
      }

      id = R.id.daodao_like;
      DaodaoLikeView daodaoLike = (DaodaoLikeView) ViewBindings.findChildViewById(rootView, id);
      if (daodaoLike == null) {
        break missingId;
      }

      id = R.id.daodao_listview;
      RecyclerView daodaoListview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (daodaoListview == null) {
        break missingId;
      }

      id = R.id.daodao_red_packet;
      RedPacketView daodaoRedPacket = (RedPacketView) ViewBindings.findChildViewById(rootView, id);
      if (daodaoRedPacket == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips;
      TextView daodaoSpreadCommandTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTips == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips_a;
      TextView daodaoSpreadCommandTipsA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTipsA == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips_div;
      View daodaoSpreadCommandTipsDiv = ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTipsDiv == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips_layout;
      RelativeLayout daodaoSpreadCommandTipsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTipsLayout == null) {
        break missingId;
      }

      id = R.id.daodao_top_view;
      DaodaoTopView daodaoTopView = (DaodaoTopView) ViewBindings.findChildViewById(rootView, id);
      if (daodaoTopView == null) {
        break missingId;
      }

      id = R.id.layout_notify_size_change;
      // The order of these blocks decides which id is reported when several are missing: if both
      // tv_new_msg and video_switch_view are absent, only tv_new_msg is named, because its check
      // breaks out first.
      NotifySizeChangeRelativeLayout layoutNotifySizeChange = (NotifySizeChangeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifySizeChange == null) {
        break missingId;
      }

      id = R.id.tv_new_msg;
      TextView tvNewMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      id = R.id.video_switch_view;
      View videoSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitchView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; casting rootView throws
      // ClassCastException if bind was given a view that is not a RelativeInputSmoothSwitchRoot.
      return new UiDaodaoBinding((RelativeInputSmoothSwitchRoot) rootView, chatRoomMessageView,
          daodaoInputBox, daodaoLike, daodaoListview, daodaoRedPacket, daodaoSpreadCommandTips,
          daodaoSpreadCommandTipsA, daodaoSpreadCommandTipsDiv, daodaoSpreadCommandTipsLayout,
          daodaoTopView, layoutNotifySizeChange, tvNewMsg, videoSwitchView);
    }
    // getResourceName expands the numeric id into its full name of the form package:id/entry, so
    // the message names the missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
