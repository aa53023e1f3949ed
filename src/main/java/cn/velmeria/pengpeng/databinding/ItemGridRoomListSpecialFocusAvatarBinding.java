/*
 * Binds the item_grid_room_list_special_focus_avatar layout, a RelativeLayout holding a circular
 * avatar image. Unlike the avatar field, itemSpecialFocusAvatarRoot is not looked up by id but
 * taken from the root itself. bind therefore needs just one lookup before building the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemGridRoomListSpecialFocusAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView itemSpecialFocusAvatar;

  /**
   * Points to the same object as rootView, since bind assigns both from the one root, so changes
   * made through either affect the same view.
   */
  @NonNull
  public final RelativeLayout itemSpecialFocusAvatarRoot;

  private ItemGridRoomListSpecialFocusAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView itemSpecialFocusAvatar,
      @NonNull RelativeLayout itemSpecialFocusAvatarRoot) {
    this.rootView = rootView;
    this.itemSpecialFocusAvatar = itemSpecialFocusAvatar;
    this.itemSpecialFocusAvatarRoot = itemSpecialFocusAvatarRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridRoomListSpecialFocusAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it after
   * inflating.
   */
  @NonNull
  public static ItemGridRoomListSpecialFocusAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_room_list_special_focus_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridRoomListSpecialFocusAvatarBinding bind(@NonNull View rootView) {
    // This is the only required lookup. A failure throws with the resource name before rootView is
    // ever cast.
    int id = R.id.item_special_focus_avatar;
    CircleWebImageProxyView itemSpecialFocusAvatar = ViewBindings.findChildViewById(rootView, id);
    if (itemSpecialFocusAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself becomes this field, so a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout itemSpecialFocusAvatarRoot = (RelativeLayout) rootView;

    // The same cast root is passed twice, once as rootView and once as itemSpecialFocusAvatarRoot.
    return new ItemGridRoomListSpecialFocusAvatarBinding((RelativeLayout) rootView,
        itemSpecialFocusAvatar, itemSpecialFocusAvatarRoot);
  }
}
