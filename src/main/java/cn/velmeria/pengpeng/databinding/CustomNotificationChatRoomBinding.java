/*
 * Binds custom_notification_chat_room, a RelativeLayout root with an avatar ImageView and a
 * room-name TextView. Both inflate overloads produce the root and pass it to bind, which checks
 * the two ids in order and fails on the first absent one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomNotificationChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomNotificationAvatar;

  @NonNull
  public final TextView chatRoomNotificationRoomName;

  private CustomNotificationChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomNotificationAvatar,
      @NonNull TextView chatRoomNotificationRoomName) {
    this.rootView = rootView;
    this.chatRoomNotificationAvatar = chatRoomNotificationAvatar;
    this.chatRoomNotificationRoomName = chatRoomNotificationRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. It must be non-null if attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.custom_notification_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If chat_room_notification_avatar is missing, the block exits at once with id still set to
      // it, and the room-name lookup never runs.
      id = R.id.chat_room_notification_avatar;
      ImageView chatRoomNotificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNotificationAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_notification_room_name;
      TextView chatRoomNotificationRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNotificationRoomName == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new CustomNotificationChatRoomBinding((RelativeLayout) rootView,
          chatRoomNotificationAvatar, chatRoomNotificationRoomName);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
