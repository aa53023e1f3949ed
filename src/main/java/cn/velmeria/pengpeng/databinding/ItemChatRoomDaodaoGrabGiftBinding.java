/*
 * Holds the views of the item_chat_room_daodao_grab_gift layout: a FrameLayout root, three
 * TextViews and a LinearLayout. Both inflate methods end in bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up the four children by id in a fixed order and builds
 * the object only when all of them are found, so every public field of an instance is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomDaodaoGrabGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemChatRoomDaodaoGrabGiftNotifyFlower;

  @NonNull
  public final TextView itemChatRoomDaodaoGrabGiftNotifyOver;

  @NonNull
  public final TextView itemChatRoomDaodaoGrabGiftNotifyPrefix;

  @NonNull
  public final LinearLayout linearLayout1;

  private ItemChatRoomDaodaoGrabGiftBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemChatRoomDaodaoGrabGiftNotifyFlower,
      @NonNull TextView itemChatRoomDaodaoGrabGiftNotifyOver,
      @NonNull TextView itemChatRoomDaodaoGrabGiftNotifyPrefix,
      @NonNull LinearLayout linearLayout1) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoGrabGiftNotifyFlower = itemChatRoomDaodaoGrabGiftNotifyFlower;
    this.itemChatRoomDaodaoGrabGiftNotifyOver = itemChatRoomDaodaoGrabGiftNotifyOver;
    this.itemChatRoomDaodaoGrabGiftNotifyPrefix = itemChatRoomDaodaoGrabGiftNotifyPrefix;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoGrabGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoGrabGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root, and false
    // keeps the root detached until the addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_grab_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoGrabGiftBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw, and id still holds the id
    // that failed. For example, if the flower view exists but the over view does not, the message
    // names the notify_over id and the later lookups are skipped.
    missingId: {
      id = R.id.item_chat_room_daodao_grab_gift_notify_flower;
      TextView itemChatRoomDaodaoGrabGiftNotifyFlower = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGrabGiftNotifyFlower == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_grab_gift_notify_over;
      TextView itemChatRoomDaodaoGrabGiftNotifyOver = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGrabGiftNotifyOver == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_grab_gift_notify_prefix;
      TextView itemChatRoomDaodaoGrabGiftNotifyPrefix = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGrabGiftNotifyPrefix == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, so a root of any other type
      // passed to bind throws ClassCastException here.
      return new ItemChatRoomDaodaoGrabGiftBinding((FrameLayout) rootView,
          itemChatRoomDaodaoGrabGiftNotifyFlower, itemChatRoomDaodaoGrabGiftNotifyOver,
          itemChatRoomDaodaoGrabGiftNotifyPrefix, linearLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
