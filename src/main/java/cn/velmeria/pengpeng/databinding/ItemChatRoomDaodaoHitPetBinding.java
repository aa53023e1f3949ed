/*
 * Holds the views of the item_chat_room_daodao_hit_pet layout: a FrameLayout root, a
 * CircleWebImageProxyView and a TextView. The inflate methods create the layout and hand its root
 * to bind. bind finds both children by id and throws if either is absent, so an instance always
 * has both fields set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomDaodaoHitPetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomDaodaoHitPetAvatar;

  @NonNull
  public final TextView itemChatRoomDaodaoHitPetMsg;

  private ItemChatRoomDaodaoHitPetBinding(@NonNull FrameLayout rootView,
      @NonNull CircleWebImageProxyView itemChatRoomDaodaoHitPetAvatar,
      @NonNull TextView itemChatRoomDaodaoHitPetMsg) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoHitPetAvatar = itemChatRoomDaodaoHitPetAvatar;
    this.itemChatRoomDaodaoHitPetMsg = itemChatRoomDaodaoHitPetMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoHitPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoHitPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but does not attach the root. Attaching happens
    // in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_hit_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoHitPetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, the throw below reports the view
    // that was missing. That is the avatar id if the first lookup fails, and the msg id otherwise.
    missingId: {
      id = R.id.item_chat_room_daodao_hit_pet_avatar;
      CircleWebImageProxyView itemChatRoomDaodaoHitPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoHitPetAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_hit_pet_msg;
      TextView itemChatRoomDaodaoHitPetMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoHitPetMsg == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind receives a root of another type.
      return new ItemChatRoomDaodaoHitPetBinding((FrameLayout) rootView,
          itemChatRoomDaodaoHitPetAvatar, itemChatRoomDaodaoHitPetMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
