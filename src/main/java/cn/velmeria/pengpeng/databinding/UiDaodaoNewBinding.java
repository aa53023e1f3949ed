/*
 * Holds typed references to the root and the thirteen child views of the ui_daodao_new layout, so
 * callers avoid repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind, which finds each child by id; the private constructor only stores what bind found. The
 * object keeps no state beyond these final references, so it stays valid as long as the inflated
 * views are kept. A binding can also be made for an already inflated tree by calling bind
 * directly.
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
import chatroom.daodao.widget.DaodaoTopViewNew;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.ChatInputBox;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

public final class UiDaodaoNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeInputSmoothSwitchRoot type,
   * so callers need no cast.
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

  @NonNull
  public final View daodaoSpreadCommandTipsDiv;

  @NonNull
  public final RelativeLayout daodaoSpreadCommandTipsLayout;

  @NonNull
  public final DaodaoTopViewNew daodaoTopView;

  @NonNull
  public final NotifySizeChangeRelativeLayout layoutNotifySizeChange;

  @NonNull
  public final TextView tvNewMsg;

  @NonNull
  public final View videoSwitchView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private UiDaodaoNewBinding(@NonNull RelativeInputSmoothSwitchRoot rootView,
      @NonNull RoomMessageView chatRoomMessageView, @NonNull ChatInputBox daodaoInputBox,
      @NonNull DaodaoLikeView daodaoLike, @NonNull RecyclerView daodaoListview,
      @NonNull RedPacketView daodaoRedPacket, @NonNull TextView daodaoSpreadCommandTips,
      @NonNull TextView daodaoSpreadCommandTipsA, @NonNull View daodaoSpreadCommandTipsDiv,
      @NonNull RelativeLayout daodaoSpreadCommandTipsLayout,
      @NonNull DaodaoTopViewNew daodaoTopView,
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
  public static UiDaodaoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDaodaoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params for the
    // root. Adding by hand below lets bind receive the layout's own root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.ui_daodao_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, because parent
      // is not checked first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDaodaoNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup it still holds the missing id when
    // control leaves the block.
    int id;
    // Children are looked up in a fixed order, and the first null breaks out of this block and
    // skips the return. If several views are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.chat_room_message_view;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id.
      RoomMessageView chatRoomMessageView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMessageView == null) {
        break missingId;
      }

      id = R.id.daodao_input_box;
      ChatInputBox daodaoInputBox = ViewBindings.findChildViewById(rootView, id);
      if (daodaoInputBox == null) {
        break missingId;
      }

      id = R.id.daodao_like;
      DaodaoLikeView daodaoLike = ViewBindings.findChildViewById(rootView, id);
      if (daodaoLike == null) {
        break missingId;
      }

      id = R.id.daodao_listview;
      RecyclerView daodaoListview = ViewBindings.findChildViewById(rootView, id);
      if (daodaoListview == null) {
        break missingId;
      }

      id = R.id.daodao_red_packet;
      RedPacketView daodaoRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (daodaoRedPacket == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips;
      TextView daodaoSpreadCommandTips = ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTips == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips_a;
      TextView daodaoSpreadCommandTipsA = ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTipsA == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips_div;
      View daodaoSpreadCommandTipsDiv = ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTipsDiv == null) {
        break missingId;
      }

      id = R.id.daodao_spread_command_tips_layout;
      RelativeLayout daodaoSpreadCommandTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (daodaoSpreadCommandTipsLayout == null) {
        break missingId;
      }

      id = R.id.daodao_top_view;
      DaodaoTopViewNew daodaoTopView = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTopView == null) {
        break missingId;
      }

      id = R.id.layout_notify_size_change;
      NotifySizeChangeRelativeLayout layoutNotifySizeChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifySizeChange == null) {
        break missingId;
      }

      id = R.id.tv_new_msg;
      TextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      id = R.id.video_switch_view;
      View videoSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitchView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // bind is given a root of another type.
      return new UiDaodaoNewBinding((RelativeInputSmoothSwitchRoot) rootView, chatRoomMessageView,
          daodaoInputBox, daodaoLike, daodaoListview, daodaoRedPacket, daodaoSpreadCommandTips,
          daodaoSpreadCommandTipsA, daodaoSpreadCommandTipsDiv, daodaoSpreadCommandTipsLayout,
          daodaoTopView, layoutNotifySizeChange, tvNewMsg, videoSwitchView);
    }
    // Turns the numeric id that failed into its full resource name, so the error names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
