/*
 * Gives typed access to the two avatar views of item_chat_room_daodao_divination_notify. inflate
 * builds the layout and hands its root to bind, which finds both avatars by ID and throws naming
 * the first one absent. Otherwise it wraps them together with the FrameLayout root.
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

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomDaodaoDivinationNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both avatar fields are checked for null in bind before the private constructor runs, so
   * neither is null on any instance.
   */
  @NonNull
  public final CircleWebImageProxyView itemChatRoomDaodaoDivinationMatchAvatar;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomDaodaoDivinationPetAvatar;

  private ItemChatRoomDaodaoDivinationNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull CircleWebImageProxyView itemChatRoomDaodaoDivinationMatchAvatar,
      @NonNull CircleWebImageProxyView itemChatRoomDaodaoDivinationPetAvatar) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoDivinationMatchAvatar = itemChatRoomDaodaoDivinationMatchAvatar;
    this.itemChatRoomDaodaoDivinationPetAvatar = itemChatRoomDaodaoDivinationPetAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoDivinationNotifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoDivinationNotifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned View is this layout's root; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_divination_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoDivinationNotifyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The match avatar is searched first, so when both avatars are absent the exception names the
    // match avatar ID.
    missingId: {
      id = R.id.item_chat_room_daodao_divination_match_avatar;
      CircleWebImageProxyView itemChatRoomDaodaoDivinationMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoDivinationMatchAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_divination_pet_avatar;
      CircleWebImageProxyView itemChatRoomDaodaoDivinationPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoDivinationPetAvatar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed; any other root type throws
      // ClassCastException here.
      return new ItemChatRoomDaodaoDivinationNotifyBinding((FrameLayout) rootView,
          itemChatRoomDaodaoDivinationMatchAvatar, itemChatRoomDaodaoDivinationPetAvatar);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
