/*
 * Wraps the item_send_all_user_gift layout, whose RelativeLayout root holds four required child
 * views. inflate creates the tree and passes its root to bind. bind resolves each view by ID in
 * order and constructs the binding only if all four are present. A missing view ends bind with a
 * NullPointerException naming its ID.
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

import image.view.CircleWebImageProxyView;

public final class ItemSendAllUserGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the view carrying the avatar_layout ID must be an ImageView, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView avatarLayout;

  @NonNull
  public final CircleWebImageProxyView itemAvatar;

  @NonNull
  public final TextView itemSeatNum;

  @NonNull
  public final ImageView itemSelectedImg;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ItemSendAllUserGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarLayout, @NonNull CircleWebImageProxyView itemAvatar,
      @NonNull TextView itemSeatNum, @NonNull ImageView itemSelectedImg) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.itemAvatar = itemAvatar;
    this.itemSeatNum = itemSeatNum;
    this.itemSelectedImg = itemSelectedImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: the row is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static ItemSendAllUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendAllUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added below only when attachToParent is
    // true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_send_all_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendAllUserGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order avatar_layout, item_avatar, item_seat_num, item_selected_img. The
    // first null ends the block, and only that ID is reported.
    missingId: {
      id = R.id.avatar_layout;
      ImageView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      CircleWebImageProxyView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_seat_num;
      TextView itemSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (itemSeatNum == null) {
        break missingId;
      }

      id = R.id.item_selected_img;
      ImageView itemSelectedImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // after every child has been found.
      return new ItemSendAllUserGiftBinding((RelativeLayout) rootView, avatarLayout, itemAvatar,
          itemSeatNum, itemSelectedImg);
    }
    // id still holds the failing lookup's ID. For example, a missing item_seat_num yields a name
    // ending in id/item_seat_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
