/*
 * Binds the room_message_view layout, a FrameLayout root holding a circular image view and a
 * red-dot count view. bind looks up the icon, casts the root, then looks up the count. A missing
 * child causes a NullPointerException that names the first missing id. The root is exposed twice,
 * as getRoot() and as chatRoomMessageLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotCountView;

import image.view.CircleWebImageProxyView;

public final class RoomMessageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleWebImageProxyView chatRoomMessageIcon;

  /**
   * Set from the root itself in bind, not found by id, so it is the same FrameLayout that
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout chatRoomMessageLayout;

  @NonNull
  public final RedDotCountView chatRoomMessageNum;

  private RoomMessageViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleWebImageProxyView chatRoomMessageIcon,
      @NonNull FrameLayout chatRoomMessageLayout,
      @NonNull RedDotCountView chatRoomMessageNum) {
    this.rootView = rootView;
    this.chatRoomMessageIcon = chatRoomMessageIcon;
    this.chatRoomMessageLayout = chatRoomMessageLayout;
    this.chatRoomMessageNum = chatRoomMessageNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the layout root. addView below performs the
    // requested attach.
    View root = inflater.inflate(R.layout.room_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The icon is checked first, so if it and chat_room_message_num are both missing, only the
      // icon's id is reported.
      id = R.id.chat_room_message_icon;
      CircleWebImageProxyView chatRoomMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMessageIcon == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A root that is not a FrameLayout throws
      // ClassCastException only after the icon was found and before the count is checked.
      FrameLayout chatRoomMessageLayout = (FrameLayout) rootView;

      id = R.id.chat_room_message_num;
      RedDotCountView chatRoomMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMessageNum == null) {
        break missingId;
      }

      return new RoomMessageViewBinding((FrameLayout) rootView, chatRoomMessageIcon,
          chatRoomMessageLayout, chatRoomMessageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
