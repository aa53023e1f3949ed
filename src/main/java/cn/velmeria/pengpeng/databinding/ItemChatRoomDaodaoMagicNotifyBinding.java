/*
 * Holds the views of the item_chat_room_daodao_magic_notify layout: a FrameLayout root, an
 * ImageView and two TextViews. Each inflate path ends in bind, which resolves the three children
 * in the order flower, prefix, suffix. bind builds the object only when every one of them is
 * found. The single-argument inflate covers the case with no parent and no attachment.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomDaodaoMagicNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemChatRoomDaodaoMagicNotifyFlower;

  @NonNull
  public final TextView itemChatRoomDaodaoMagicNotifyPrefix;

  @NonNull
  public final TextView itemChatRoomDaodaoMagicNotifySuffix;

  /**
   * The constructor is private, so instances come only from bind, after all three views have been
   * resolved.
   */
  private ItemChatRoomDaodaoMagicNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemChatRoomDaodaoMagicNotifyFlower,
      @NonNull TextView itemChatRoomDaodaoMagicNotifyPrefix,
      @NonNull TextView itemChatRoomDaodaoMagicNotifySuffix) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoMagicNotifyFlower = itemChatRoomDaodaoMagicNotifyFlower;
    this.itemChatRoomDaodaoMagicNotifyPrefix = itemChatRoomDaodaoMagicNotifyPrefix;
    this.itemChatRoomDaodaoMagicNotifySuffix = itemChatRoomDaodaoMagicNotifySuffix;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoMagicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoMagicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but false stops the inflater
    // from attaching it. The check below adds the root when asked, and that needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_magic_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoMagicNotifyBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves this labelled block and reaches the throw with id holding
    // the failed id. For example, with flower and prefix present but suffix absent, the message
    // names the suffix id.
    missingId: {
      id = R.id.item_chat_room_daodao_magic_notify_flower;
      ImageView itemChatRoomDaodaoMagicNotifyFlower = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoMagicNotifyFlower == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_magic_notify_prefix;
      TextView itemChatRoomDaodaoMagicNotifyPrefix = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoMagicNotifyPrefix == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_magic_notify_suffix;
      TextView itemChatRoomDaodaoMagicNotifySuffix = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoMagicNotifySuffix == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemChatRoomDaodaoMagicNotifyBinding((FrameLayout) rootView,
          itemChatRoomDaodaoMagicNotifyFlower, itemChatRoomDaodaoMagicNotifyPrefix,
          itemChatRoomDaodaoMagicNotifySuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
