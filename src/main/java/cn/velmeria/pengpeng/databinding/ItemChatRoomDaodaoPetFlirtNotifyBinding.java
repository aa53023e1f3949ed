/*
 * Holds the views of the item_chat_room_daodao_pet_flirt_notify layout: a RelativeLayout root with
 * an avatar CircleWebImageProxyView, a name TextView and a LinearLayout. The inflate methods build
 * the layout and pass its root to bind. bind finds the three children by id and throws on the
 * first one that is missing. The field names follow the gift_* ids the layout gives these views,
 * not the layout's own name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomDaodaoPetFlirtNotifyBinding implements ViewBinding {
  /**
   * The RelativeLayout root, exposed through getRoot; the three public views are looked up beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomDaodaoGiftPetAvatar;

  @NonNull
  public final TextView itemChatRoomDaodaoGiftPetName;

  @NonNull
  public final LinearLayout itemChatRoomDaodaoGiftRl;

  private ItemChatRoomDaodaoPetFlirtNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView itemChatRoomDaodaoGiftPetAvatar,
      @NonNull TextView itemChatRoomDaodaoGiftPetName,
      @NonNull LinearLayout itemChatRoomDaodaoGiftRl) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoGiftPetAvatar = itemChatRoomDaodaoGiftPetAvatar;
    this.itemChatRoomDaodaoGiftPetName = itemChatRoomDaodaoGiftPetName;
    this.itemChatRoomDaodaoGiftRl = itemChatRoomDaodaoGiftRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoPetFlirtNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoPetFlirtNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false gives the root parent-based layout params without
    // attaching it. Attaching is done by addView next, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_pet_flirt_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoPetFlirtNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, then name, then the LinearLayout, and a null result breaks to the throw
    // with id naming the failed view. So a missing name view is reported even if the LinearLayout
    // is also missing.
    missingId: {
      id = R.id.item_chat_room_daodao_gift_pet_avatar;
      CircleWebImageProxyView itemChatRoomDaodaoGiftPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftPetAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_pet_name;
      TextView itemChatRoomDaodaoGiftPetName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftPetName == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_rl;
      LinearLayout itemChatRoomDaodaoGiftRl = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftRl == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemChatRoomDaodaoPetFlirtNotifyBinding((RelativeLayout) rootView,
          itemChatRoomDaodaoGiftPetAvatar, itemChatRoomDaodaoGiftPetName, itemChatRoomDaodaoGiftRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
