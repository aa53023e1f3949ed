/*
 * Binds the item_chat_room_notice_seat layout to typed fields for a RelativeLayout, a circular
 * avatar view and an image button. inflate adds the inflated content directly into a
 * caller-supplied parent and then binds against that parent, so getRoot returns the parent rather
 * than a view of the layout's own.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomNoticeSeatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final CircleWebImageProxyView seatAvatar;

  @NonNull
  public final ImageButton selecteCheckbox;

  private ItemChatRoomNoticeSeatBinding(@NonNull View rootView, @NonNull RelativeLayout itemRoot,
      @NonNull CircleWebImageProxyView seatAvatar, @NonNull ImageButton selecteCheckbox) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.seatAvatar = seatAvatar;
    this.selecteCheckbox = selecteCheckbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomNoticeSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the content is attached to it and it becomes the binding's
    // root. A null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the parent, so the lookups in bind search the whole
    // parent, which may hold other children too.
    inflater.inflate(R.layout.item_chat_room_notice_seat, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChatRoomNoticeSeatBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the missing view. Lookups run in the order
    // item_root, seat_avatar, selecte_checkbox, so only the first absent one is reported.
    missingId: {
      id = R.id.item_root;
      RelativeLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.seat_avatar;
      CircleWebImageProxyView seatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (seatAvatar == null) {
        break missingId;
      }

      id = R.id.selecte_checkbox;
      ImageButton selecteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selecteCheckbox == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, because here it is whatever parent the
      // caller gave.
      return new ItemChatRoomNoticeSeatBinding(rootView, itemRoot, seatAvatar, selecteCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
