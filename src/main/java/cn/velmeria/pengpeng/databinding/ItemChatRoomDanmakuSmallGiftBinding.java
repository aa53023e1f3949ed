/*
 * Binds the item_chat_room_danmaku_small_gift layout, exposing its ConstraintLayout root plus a
 * RelativeLayout, a TextView, two image views and a LinearLayout. inflate builds the view tree
 * from that layout and passes the root to bind. bind looks the five children up in a fixed order
 * and builds an instance only when all are present; the first absent one stops the search and is
 * named in a NullPointerException. The constructor is private, so bind is the only factory, and
 * all fields are final.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomDanmakuSmallGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemChatRoomDaodaoGiftRl;

  @NonNull
  public final TextView itemSmallGiftContent;

  @NonNull
  public final ImageView itemSmallGiftCount;

  @NonNull
  public final AppCompatImageView itemSmallGiftFlower;

  @NonNull
  public final LinearLayout llContentParent;

  private ItemChatRoomDanmakuSmallGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemChatRoomDaodaoGiftRl, @NonNull TextView itemSmallGiftContent,
      @NonNull ImageView itemSmallGiftCount, @NonNull AppCompatImageView itemSmallGiftFlower,
      @NonNull LinearLayout llContentParent) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoGiftRl = itemChatRoomDaodaoGiftRl;
    this.itemSmallGiftContent = itemSmallGiftContent;
    this.itemSmallGiftCount = itemSmallGiftCount;
    this.itemSmallGiftFlower = itemSmallGiftFlower;
    this.llContentParent = llContentParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDanmakuSmallGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller gets a detached root to add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDanmakuSmallGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.item_chat_room_danmaku_small_gift, parent, false);
    // When true, this needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDanmakuSmallGiftBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break jumps past the return to the error code. For example, with itemSmallGiftFlower
    // absent, id is R.id.itemSmallGiftFlower and llContentParent is never looked up.
    missingId: {
      id = R.id.item_chat_room_daodao_gift_rl;
      RelativeLayout itemChatRoomDaodaoGiftRl = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftRl == null) {
        break missingId;
      }

      id = R.id.itemSmallGiftContent;
      TextView itemSmallGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallGiftContent == null) {
        break missingId;
      }

      id = R.id.itemSmallGiftCount;
      ImageView itemSmallGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallGiftCount == null) {
        break missingId;
      }

      id = R.id.itemSmallGiftFlower;
      AppCompatImageView itemSmallGiftFlower = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallGiftFlower == null) {
        break missingId;
      }

      id = R.id.llContentParent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      return new ItemChatRoomDanmakuSmallGiftBinding((ConstraintLayout) rootView,
          itemChatRoomDaodaoGiftRl, itemSmallGiftContent, itemSmallGiftCount, itemSmallGiftFlower,
          llContentParent);
    }
    // Turns the numeric id into its readable name, e.g.
    // "cn.velmeria.pengpeng:id/itemSmallGiftCount", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
