/*
 * Holds the views of the item_chat_room_delivery layout: the RelativeLayout root, a
 * CircleWebImageProxyView and an ImageButton. The inflate methods create the layout and pass its
 * root to bind, which finds the two children by id and throws on the first missing one. The root
 * is exposed twice, once through getRoot and once as rootLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CircleWebImageProxyView seatAvatar;

  @NonNull
  public final ImageButton selecteCheckbox;

  private ItemChatRoomDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull CircleWebImageProxyView seatAvatar,
      @NonNull ImageButton selecteCheckbox) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.seatAvatar = seatAvatar;
    this.selecteCheckbox = selecteCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_room_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is the root, so it is cast directly and can never be missing. This cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.seat_avatar;
      CircleWebImageProxyView seatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (seatAvatar == null) {
        break missingId;
      }

      // If seat_avatar was found but this lookup fails, id now holds selecte_checkbox, and the
      // throw below names it.
      id = R.id.selecte_checkbox;
      ImageButton selecteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selecteCheckbox == null) {
        break missingId;
      }

      return new ItemChatRoomDeliveryBinding((RelativeLayout) rootView, rootLayout, seatAvatar,
          selecteCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
